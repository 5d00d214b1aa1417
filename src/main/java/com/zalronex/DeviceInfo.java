/*
 * Static helpers that read device details: the secure Android ID, the build brand, model and OS
 * release, and the Wi-Fi MAC address.
 */
package com.zalronex;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
	public static String androidid(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String brand() {
		return Build.BRAND;
	}

	public static String model() {
		return Build.MODEL;
	}

	public static String osversion() {
		return Build.VERSION.RELEASE;
	}

	public static String getMacAdress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// Under Robolectric the tests receive 02:00:00:00:00:00 from this call.
		return wifi.getConnectionInfo().getMacAddress();
	}
}
