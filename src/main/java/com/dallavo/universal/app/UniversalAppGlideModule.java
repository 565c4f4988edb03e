/*
 * Registers an application-wide Glide module for annotation processing and adds no settings of its
 * own.
 */
package com.dallavo.universal.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class UniversalAppGlideModule extends AppGlideModule {
}
