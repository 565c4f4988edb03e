/*
 * Builds a request as two maps: a header filled automatically on construction and a content map
 * filled by callers. toString renders both as JSON through Gson. The constructor creates both maps
 * before setHeadInformation runs, because that method writes into header. The header gathers
 * values from a class loaded by name through reflection, device build details when a privacy flag
 * is true, fixed encryption flags, a timestamp, an access key and an eight-character nonce.
 */
package com.dallavo.universal.bean;

import android.os.Build;

import com.google.gson.Gson;
import com.dallavo.universal.net.AESUtils;
import com.dallavo.universal.utils.NativeUtils;

import java.util.HashMap;

public class RequestBody {
    private HashMap<String, Object> header;
    private HashMap<String, Object> content;

    public RequestBody() {
        this.header = new HashMap<>();
        this.content = new HashMap<>();
        setHeadInformation();
    }

    /**
     * Returns the live map, so entries added through it end up in the serialized body.
     */
    public HashMap<String, Object> getHeader() {
        return header;
    }

    public HashMap<String, Object> getContent() {
        return content;
    }


    public void put(String key, Object value) {
        content.put(key, value);
    }


    public void header(String key, Object value) {
        header.put(key, value);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Gson serializes the object's two fields into JSON shaped like
        // {"header":{...},"content":{...}}. The timestamp and nonce were set at construction, so
        // repeated calls on the same body repeat them.
        return gson.toJson(this);
    }

    /**
     * Shorthand for a body with one content entry; its header is filled just as the constructor
     * fills it.
     */
    public static RequestBody create(String key, Object value) {
        RequestBody body = new RequestBody();
        body.put(key, value);
        return body;
    }

    /**
     * Any exception, such as the class or one of its methods not being found, is caught and
     * printed. The header then keeps only the entries added before the failure: a missing
     * getChannel, for example, also leaves out version, the encryption flags, timestamp, accessKey
     * and nonce.
     */
    private void setHeadInformation() {
        try {
            Class<?> clazz = Class.forName("com.lorvonor.entity.MRequestBody");
            Object obj = clazz.newInstance();
            // getDeclaredMethod finds only methods declared on that class itself. String.valueOf
            // turns a null result into the text "null" rather than failing.
            String sonySelectId = String.valueOf(clazz.getDeclaredMethod("getSonySelectId").invoke(obj));
            header.put("sonySelectId", sonySelectId);
            String imei = String.valueOf(clazz.getDeclaredMethod("getPhoneImei").invoke(obj));
            header.put("imei", imei);
            String channel = String.valueOf(clazz.getDeclaredMethod("getChannel").invoke(obj));
            header.put("channel", channel);
            String version = String.valueOf(clazz.getDeclaredMethod("getAppVersion").invoke(obj));
            header.put("version", version);

            // Device details are only sent once the privacy terms are accepted
            boolean privacyStatus = Boolean.parseBoolean(String.valueOf(clazz.getDeclaredMethod("getPrivacyStatus").invoke(obj)));
            // Boolean.parseBoolean is true only for the text "true" in any letter case, so a null
            // or other result leaves the three build entries out.
            if (privacyStatus) {
                String model = Build.PRODUCT;
                header.put("model", model);
                int sdkNo = Build.VERSION.SDK_INT;
                header.put("sdkNo", sdkNo);
                String manufacturer = Build.BRAND;
                header.put("manufacturer", manufacturer);
            }

            header.put("signEncryption", true);
            header.put("contentEncryption", true);
            // Taken once, at construction, in milliseconds since the epoch.
            header.put("timestamp", System.currentTimeMillis());
            header.put("accessKey", NativeUtils.getAccessKey());
            header.put("nonce", AESUtils.getRandomString(8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
