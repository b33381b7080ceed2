/*
 * Reports the SSID of the currently connected Wi-Fi network to scripts. It reaches the system
 * Wi-Fi service through the application that onAppCreate stored, so onAppCreate has to run before
 * the property is read.
 */
package de.lannetix.wifi;

import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="wifimoduleAndroid", id="de.lannetix.wifi")
public class WifimoduleAndroidModule extends KrollModule
{
	/**
	 * Set in onAppCreate. getCurrentWiFiName reads it without a null check.
	 */
	private static TiApplication APP = null;
	
	// Standard Debugging variables
	private static final String LCAT = "de.lannetix.wifi";
	private static final boolean DBG = TiConfig.LOGD;
	
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		APP = app;
    }
	
	@Kroll.getProperty @Kroll.method
	public String getCurrentWiFiName() {
		String ssid = "";
		Activity activity = APP.getRootOrCurrentActivity();
		// When there is no root or current activity, the empty string is returned.
		if (activity != null) {
			WifiManager wifi_service = (WifiManager) activity.getSystemService(android.content.Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifi_service.getConnectionInfo();
			ssid = wifiInfo.getSSID();
			// the SSID is reported in double quotes
			ssid = (ssid == null) ? "" : ssid.replaceAll("\"", "");
		}
		return ssid;
	}
}
