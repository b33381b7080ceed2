package de.syromex.ewearena;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import de.lannetix.imagetools.EweArenaImagetoolsModule;
import de.lannetix.wifi.WifimoduleAndroidModule;
import de.syromex.ewearena.unity.EweArenaUnityModuleModule;
import de.syromex.ewearena.unity.ExampleProxy;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiFileProxy;
import org.appcelerator.titanium.io.TiBaseFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The start: the Android host (Robolectric) creates the application from the manifest and
 * launches its launcher activity. No script engine runs here, so this then does what app.js
 * would with the native modules, with the inputs given as -Dssid, -Dimage, -Dlayout and -Dintro.
 * Kept out of the test run; run it alone with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		TiApplication app = TiApplication.getInstance();
		Activity root = AppTest.launch();
		System.out.println("Started " + app.getAppInfo().getName() + " " + app.getAppInfo().getVersion()
				+ " (" + app.getClass().getSimpleName() + "), opened " + root.getClass().getSimpleName());

		// The device's WiFi reports its SSID in double quotes.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("\"" + System.getProperty("ssid", "") + "\"");
		shadowOf((WifiManager) root.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		System.out.println("currentWiFiName: " + new WifimoduleAndroidModule().getCurrentWiFiName());

		File image = new File(System.getProperty("image", ""));
		System.out.println("getImageSize(" + image + "): "
				+ new EweArenaImagetoolsModule().getImageSize(new TiFileProxy(new TiBaseFile(image))));

		ExampleProxy example = new ExampleProxy();
		KrollDict options = new KrollDict();
		options.put("layout", System.getProperty("layout", ""));
		example.handleCreationDict(options);
		ViewGroup view = (ViewGroup) example.createView(root).getNativeView();
		for (int i = 0; i < 3; i++) {
			view.addView(new View(root), new ViewGroup.LayoutParams(10, 10));
		}
		view.measure(0, 0);
		view.layout(0, 0, 100, 100);
		String at = "";
		for (int i = 0; i < 3; i++) {
			at += " (" + view.getChildAt(i).getLeft() + "," + view.getChildAt(i).getTop() + ")";
		}
		System.out.println("Example view, layout " + options.get("layout") + ": 10x10 children at" + at);

		new EweArenaUnityModuleModule().startArModus(System.getProperty("intro", ""), null);
		Intent started = shadowOf(root).getNextStartedActivity();
		System.out.println("startArModus opened " + started.getComponent().getShortClassName()
				+ " with CONTENT " + started.getStringExtra("CONTENT"));
	}
}
