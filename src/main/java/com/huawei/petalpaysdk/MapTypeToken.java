package com.huawei.petalpaysdk;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type of a string-to-string map.
 */
public class MapTypeToken extends TypeToken<HashMap<String, String>> {
}
