package com.dallavo.universal.app;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of the app's Glide module, as Glide's annotation processor makes it.
 */
public final class GlideOptions extends RequestOptions {
}
