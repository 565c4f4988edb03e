/* Stand-in for the Getui push SDK (com.igexin), which is not rebuilt: holds the application context. */
package com.igexin.base.api;

import android.content.Context;

public class GTBase {
    public static Context context;
}
