package com.dallavo.utils;

import android.util.Base64;

import com.dallavo.universal.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a store request: the content JSON, encrypted with 3DES in ECB mode under the key that
 * NativeUtils.getSecret(1) gives, Base64-encoded and URL-encoded for the sign query parameter.
 */
public class SignUtil {

    public static String encodeEncryptThreeDESECB(JSONObject content) throws JSONException, UnsupportedEncodingException {
        try {
            byte[] key = Arrays.copyOf(NativeUtils.getSecret(1).getBytes(StandardCharsets.UTF_8), 24);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            byte[] encrypted = cipher.doFinal(content.toString().getBytes(StandardCharsets.UTF_8));
            return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP), "UTF-8");
        } catch (java.security.GeneralSecurityException e) {
            throw new JSONException("sign failed: " + e.getMessage());
        }
    }
}
