/*
 * Looks up named urls and fills a static, process-wide cache from the urls.json asset on a miss;
 * it also pulls the return url out of a merchant order JSON string. getUrl returns a cached
 * non-empty entry directly. Otherwise it reads and parses the whole asset and caches every
 * name-url pair it lists before answering. Both parsers pass their input through JsonSanitizer
 * before Gson, and on a parse error both log it and return an empty string rather than throw.
 */
package com.huawei.petalpaysdk;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.json.JsonSanitizer;
import com.huawei.petalpaysdk.entity.pay.MercOrderApply;
import com.huawei.petalpaysdk.entity.webpay.UrlBean;
import com.huawei.petalpaysdk.entity.webpay.WebUrlBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 从urls.json读取并缓存url
 */
public class UrlManager {

    private static final String TAG = "UrlUtil";

    private static final String URL_FILE = "urls.json";

    // 缓存url
    public static Map<String, String> urlCache = new ConcurrentHashMap<>();

    /**
     * lazy init instance
     */
    private static class SingletonHolder {
        private static final UrlManager INSTANCE = new UrlManager();
    }

    /**
     *  Constructor for UrlManager
     */
    private UrlManager() {
    }

    /**
     * get instance of UrlManager
     */
    public static UrlManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 根据名称从缓存或urls.json中获取url
     */
    public String getUrl(Gson gson, Activity activity, String urlId) {
        // A miss, or a cached empty value, falls through to re-reading the asset, even when other
        // names are already cached.
        if (!urlCache.isEmpty()) {
            String url = urlCache.get(urlId);
            if (!TextUtils.isEmpty(url)) {
                PayLog.log(TAG, "getUrl in cache", false);
                return urlCache.get(urlId);
            }
        }
        AssetManager assetManager = activity.getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            String line;
            bufferedReader =
                    new BufferedReader(new InputStreamReader(assetManager.open(URL_FILE), "UTF-8"));
            // Lines are joined without separators, which JSON tolerates since a newline between
            // tokens is only whitespace.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException ex) {
            PayLog.error(TAG, "parse url occur IOException", null, false);
        } finally {
            PayUtils.closeQuietly(bufferedReader);
        }

        String fileString = stringBuilder.toString();
        if (TextUtils.isEmpty(fileString)) {
            PayLog.error(TAG, "parse url, string is empty", null, false);
            return "";
        }

        String url = "";

        try {
            UrlBean urlBean = gson.fromJson(JsonSanitizer.sanitize(fileString),
                    UrlBean.class);
            if (urlBean == null) {
                return url;
            }
            List<WebUrlBean> webUrls = urlBean.getWebUrls();
            if (webUrls == null || webUrls.isEmpty()) {
                return "";
            }
            for (WebUrlBean webUrlBean : webUrls) {
                // ConcurrentHashMap rejects null keys and values, so each entry needs a name and a
                // url; a later entry with the same name overwrites an earlier one.
                urlCache.put(webUrlBean.getName(), webUrlBean.getUrl());
            }
            // Null when the file does not list urlId, so callers can get null here as well as an
            // empty string.
            url = urlCache.get(urlId);
        } catch (JsonIOException | JsonSyntaxException ex) {
            PayLog.error(TAG, "parse url exception occur ; exception name is :" + ex.getClass().getSimpleName(), null, false);
        }

        finally {
            PayLog.log(TAG, "url is empty " + TextUtils.isEmpty(url), false);
        }
        return url;
    }

    public String obtainReturnUrl(String orderStr, Gson gson) {
        if (TextUtils.isEmpty(orderStr)) {
            return "";
        }

        String returnUrl = "";
        try {
            MercOrderApply mercOrderApply = gson.fromJson(JsonSanitizer.sanitize(orderStr), MercOrderApply.class);
            if (mercOrderApply == null) {
                return "";
            }
            returnUrl = mercOrderApply.getReturnUrl();
        } catch (JsonIOException | JsonSyntaxException ex) {
            PayLog.error(TAG, "obtainReturnUrl exception occur ; exception name is :" + ex.getClass().getSimpleName(), null, false);
        }
        return returnUrl;
    }
}
