/*
 * Stand-in for AndroidVideoCache (com.danikula), which no registry serves: hands the player the
 * address to stream from. This stand-in keeps no cache, so the player streams the origin address.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
