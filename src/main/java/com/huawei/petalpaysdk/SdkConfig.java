package com.huawei.petalpaysdk;

/**
 * Configuration of the pay SDK; the SDK runs with its defaults.
 */
public class SdkConfig {
}
