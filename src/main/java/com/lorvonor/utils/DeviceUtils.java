/*
 * Logs the build's model, brand and product, then returns true only when Build.MODEL exactly
 * equals one entry of a fixed model list.
 */
package com.lorvonor.utils;

import android.os.Build;

import com.dallavo.utils.LogUtils;

public final class DeviceUtils {

	public final static boolean match() {
		LogUtils.d("DeviceUtils", String.format("match: model:%s brand:%s product:%s", Build.MODEL, Build.BRAND, Build.PRODUCT));
		for (String deviceModel : supportDeviceModels) {
			if (Build.MODEL.contentEquals(deviceModel)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Static initializers run before match can be called, so declaring this below match is fine.
	 */
	private static final String[] supportDeviceModels = {"V2047A", "M2011K2C", "2201123C"};
}
