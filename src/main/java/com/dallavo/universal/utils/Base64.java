package com.dallavo.universal.utils;

/**
 * Base64 without line breaks, in the form of java.util.Base64, for the Android versions that lack
 * it.
 */
public class Base64 {
    private static final Encoder ENCODER = new Encoder();
    private static final Decoder DECODER = new Decoder();

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static class Encoder {
        public String encodeToString(byte[] src) {
            return android.util.Base64.encodeToString(src, android.util.Base64.NO_WRAP);
        }
    }

    public static class Decoder {
        public byte[] decode(String src) {
            return android.util.Base64.decode(src, android.util.Base64.NO_WRAP);
        }
    }
}
