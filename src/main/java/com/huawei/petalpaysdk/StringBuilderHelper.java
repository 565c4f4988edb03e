package com.huawei.petalpaysdk;

/**
 * StringBuilderHelper
 *
 */
public class StringBuilderHelper {
    /**
     * Creates a StringBuilder that starts with the given text
     *
     * @param str initial text
     * @return StringBuilder
     */
    public static StringBuilder startBuilder(String str) {
        StringBuilder builder = new StringBuilder();
        builder.append(str);
        return builder;
    }
}
