/*
 * Holds one mutable global flag, which stays false until some code sets it.
 */
package com.dallavo.universal.utils;

public class ServiceChangeUtils {
    public static boolean IS_MIRROR = false;
}
