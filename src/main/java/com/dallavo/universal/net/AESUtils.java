/*
 * Helpers for request signing, signed URLs and AES string encryption. getContentString joins a
 * request's content values in sorted key order with the header's timestamp, accessKey and nonce,
 * and hmacsha256 signs that text with HMAC-SHA256 and returns lowercase hex. authEncrypt rewrites
 * a URL to carry a minute stamp and an MD5 hash of key, stamp and path. encrypt and decrypt apply
 * AES/CBC/PKCS5Padding and use Base64 text. Caught failures are printed and turned into an empty
 * string or null rather than thrown.
 */
package com.dallavo.universal.net;

import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.utils.Base64;
import com.dallavo.universal.utils.NativeUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {


    private static final String CHARSET = "UTF-8";
    public static final String Y = "YOUR_HMAC_KEY_SUFFIX";
    /**
     * Set once, from getAesSecret, when the class loads.
     */
    public static final String AES_SERCRET = getAesSecret();

    /**
     * @MethodName: getContentString
     * @Description: 将content转为字符串
     * @Param: [requestBody]
     * @Return: java.lang.String
     **/
    public static String getContentString(RequestBody requestBody) {

        HashMap content = requestBody.getContent();
        HashMap header = requestBody.getHeader();

        Set<String> key = content.keySet();
        List<String> keys = new ArrayList<String>();
        keys.addAll(key);
        // Sorting makes the output independent of HashMap iteration order; with content {b=2, a=1}
        // the values join as "12".
        Collections.sort(keys);
        String str = "";
        for (int i = 0; i < keys.size(); i++) {
            // Null values are skipped, and only values are joined, with no keys or separators
            // between them.
            if (content.get(keys.get(i)) != null) {
                str = str + content.get(keys.get(i)).toString();
            }
        }

        // A missing header entry is appended as the text "null" by string concatenation.
        str = str + header.get("timestamp") + header.get("accessKey") + header.get("nonce");
        return str;
    }


    /**
     * @MethodName: hmacsha256
     * @Description: 使用 HMAC-SHA256 进行消息签名
     * @Param: [requestBody]
     * @Return: java.lang.String
     **/
    public static String hmacsha256(RequestBody requestBody) {

        String data = getContentString(requestBody);
        // 密钥内容
        String key = NativeUtils.getY() + Y;
        // 使用HMAC-SHA256进行消息签名
        String cipher = "HmacSHA256";
        String hash = "";
        try {
            // Key and data are both encoded as UTF-8 before signing.
            Key sk = new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), cipher);
            Mac mac = Mac.getInstance(sk.getAlgorithm());
            mac.init(sk);
            final byte[] hmac = mac.doFinal(data.getBytes(Charset.forName("UTF-8")));
            hash = byteArrayToHexString(hmac);
            System.out.println(hash);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return hash;
    }


    /**
     * @MethodName: byteArrayToHexString
     * @Description: 字节数组转16进制字符串
     * @Param: [b]
     * @Return: java.lang.String
     **/
    private static String byteArrayToHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; b != null && i < b.length; i++) {
            // Masking with 0xff maps a negative byte to 0-255, so -1 becomes 255 and then "ff"; a
            // one-digit result such as 10 → "a" gets a leading zero to make "0a".
            String hex = Integer.toHexString(b[i] & 0xff);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toLowerCase();
    }

    /**
     * @MethodName: getRandomString
     * @Description: 生成指定位数的随机字符串
     * @Param: [length]
     * @Return: java.lang.String
     **/
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // 62 is the alphabet's length (26 + 26 + 10), so every index is valid; a length of 0
            // or less gives an empty string.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }


    /**
     * @MethodName: authEncrypt
     * @Description: URL加密
     * @Param: [url, authKey]
     * @Return: java.lang.String
     **/
    public static String authEncrypt(String uri, String authKey) {
        String path = "";
        URL url = null;
        try {
            url = new URL(uri);
            // getFile keeps the query string along with the path, and both go into the hash and
            // the result.
            path = url.getFile();
            String head = url.getProtocol() + "://" + url.getAuthority();
            final String pattern = "yyyyMMddHHmm";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // 设置时区
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Calendar cal = Calendar.getInstance();
            // The stamp is taken five minutes before now, in GMT+08, to minute precision, giving a
            // 12-digit string.
            cal.add(Calendar.MINUTE, -5);
            String rawTimeStr = sdf.format(cal.getTime());
            String rawAuthKey = authKey + rawTimeStr + path;
            String encrypedAuthKey = getMD5String(rawAuthKey);
            return head + "/" + rawTimeStr + "/" + encrypedAuthKey + path;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * @MethodName: getMD5String
     * @Description: get MD5
     * @Param: [s]
     * @Return: java.lang.String
     **/
    public static String getMD5String(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        // getBytes here uses the platform default charset, unlike the explicit UTF-8 in
        // hmacsha256.
        digest.update(s.getBytes());
        byte[] md5 = digest.digest();
        return byteArray2HexString(md5);
    }

    /**
     * 用于建立十六进制字符的输出的小写字符数组
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String byteArray2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The high nibble is masked before shifting, so negative bytes still give 0-15; byte
            // 0xA5 becomes "a5".
            sb.append(HEX_DIGITS[(b & 0xf0) >> 4]);
            sb.append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * @MethodName: encrypt
     * @Description: 加密
     * @Param: [sSrc, key, ivParameter]
     * @Return: java.lang.String
     **/
    public static String encrypt(String sSrc, String key, String ivParameter) {

        byte[] encrypted = null;
        try {
            // AES needs a 16, 24 or 32 byte key and CBC a 16 byte IV, counted in default-charset
            // bytes; other lengths make the cipher setup throw, which is caught below.
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            byte[] iv = ivParameter.getBytes();
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            encrypted = cipher.doFinal(sSrc.getBytes(CHARSET));
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        String encyptString = Base64.getEncoder().encodeToString(encrypted);
        return encyptString;
    }


    /**
     * @MethodName: decrypt
     * @Param: [sSrc, key, iv]
     * @Return: java.lang.String
     **/
    public static String decrypt(String sSrc, String key, String iv) {
        String decyptString;
        byte[] decrypted = null;
        try {
            // Reverses encrypt: the Base64 text is decoded, then deciphered under the same key and
            // IV rules; any exception from decoding or deciphering ends in an empty string.
            byte[] encrypted = Base64.getDecoder().decode(sSrc);
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            byte[] ivByte = iv.getBytes();
            IvParameterSpec ivSpec = new IvParameterSpec(ivByte);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            decrypted = cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        try {
            // The plaintext bytes are read back as UTF-8, the charset that encrypt used.
            decyptString = new String(decrypted, CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

        return decyptString;
    }


    private static String getAesSecret() {
        String secret = "YOUR_AES_SECRET";
        return secret;
    }

}
