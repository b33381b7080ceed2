/*
 * Checks under Robolectric that the application starts with its six external modules registered in
 * a fixed order and opens its root activity. It then drives each native module as the app's script
 * would: the asset reader, the WiFi name, the image size reader, the example views' layouts and
 * the AR start. The launch and png helpers are shared with the Start runner and the AR screen
 * tests.
 */
package de.syromex.ewearena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import de.lannetix.imagetools.EweArenaImagetoolsModule;
import de.lannetix.wifi.WifimoduleAndroidModule;
import de.syromex.ewearena.unity.EweArenaUnityModuleModule;
import de.syromex.ewearena.unity.UnityPlayerActivity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiFileProxy;
import org.appcelerator.titanium.io.TiBaseFile;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowWifiInfo;

/** The app start and the jobs of the native modules, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a black RGB image of the given size as PNG, creating the parent folders first, so a
	 * test has a real file whose header holds known dimensions.
	 */
	public static File png(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	/**
	 * Takes the launch intent from the package manager, so the activity built is the one the
	 * manifest marks for launch; setup carries it through create, start and resume, and the resume
	 * makes it the application's current activity.
	 */
	static Activity launch() {
		TiApplication app = TiApplication.getInstance();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(EweArenaActivity.class, launcher).setup().get();
	}

	@Test
	public void appStartRegistersModulesAndOpensTheRootActivity() {
		TiApplication app = TiApplication.getInstance();
		assertTrue(app instanceof EweArenaApplication);
		assertEquals("de.syromex.ewearena", app.getAppInfo().getId());
		assertEquals("2.1.6", app.getAppInfo().getVersion());
		assertEquals("production", app.getAppInfo().getDeployType());

		// Order matters: list equality compares position by position, and the runtime keeps its
		// modules in a LinkedHashMap, so insertion order is what is compared.
		List<String> ids = Arrays.asList("de.lannetix.imagetools", "de.syromex.ewearena.unity", "ti.cloudpush",
				"com.activate.gcm", "de.lannetix.wifi", "com.rkam.swiperefreshlayout");
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertEquals(ids, new ArrayList<String>(runtime.getExternalModules().keySet()));
		List<KrollModuleInfo> infos = KrollModule.getCustomModuleInfoList();
		List<String> infoIds = new ArrayList<String>();
		// The info list is static and only appended to, so earlier entries may come before these;
		// only the last six are compared.
		for (KrollModuleInfo info : infos.subList(infos.size() - 6, infos.size())) {
			infoIds.add(info.getId());
		}
		assertEquals(ids, infoIds);

		Activity root = launch();
		// getRootOrCurrentActivity prefers the root activity over the current one, so this holds
		// even once another activity is in front.
		assertSame(root, app.getRootOrCurrentActivity());
		// app.js is listed, but its data is not in this source: it comes through as "".
		assertEquals("", runtime.getLastSource());
	}

	@Test
	public void assetsAnswerOnlyForListedPaths() {
		AssetCryptImpl crypt = new AssetCryptImpl();
		// A listed path answers with a string; unlisted paths, including the Resources one, give
		// null.
		assertEquals("", crypt.readAsset("app/components/Wlan.js"));
		assertNull(crypt.readAsset("app/components/Missing.js"));
		assertNull(crypt.readAsset("Resources/app.js"));
	}

	@Test
	public void wifiNameLosesItsQuotesAndIsEmptyWithoutActivity() {
		WifimoduleAndroidModule wifi = new WifimoduleAndroidModule();
		// Asked before any activity is launched, the name is expected to be empty.
		assertEquals("", wifi.getCurrentWiFiName());

		Activity activity = launch();
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The platform reports the SSID wrapped in double quotes; the module is expected to strip
		// them.
		shadowOf(info).setSSID("\"Arena\"");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("Arena", wifi.getCurrentWiFiName());
	}

	@Test
	public void imageSizeReadsTheHeaderAndAnswersEmptyOnError() throws Exception {
		// Only a Kroll method is open to the app's script.
		assertTrue(EweArenaImagetoolsModule.class.getMethod("getImageSize", TiFileProxy.class).isAnnotationPresent(Kroll.method.class));
		EweArenaImagetoolsModule tools = new EweArenaImagetoolsModule();
		KrollDict size = tools.getImageSize(new TiFileProxy(new TiBaseFile(png(folder.newFile("a.png"), 40, 30))));
		assertEquals(40, size.get("width"));
		assertEquals(30, size.get("height"));
		// Robolectric's decodeFile reads no mime type, where a device gives image/png.
		assertTrue(size.containsKey("mime"));

		// As on a device, a file that decodes to nothing gives no made-up size.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		size = tools.getImageSize(new TiFileProxy(new TiBaseFile(new File(folder.getRoot(), "missing.png"))));
		assertEquals(-1, size.get("width"));
		assertEquals(-1, size.get("height"));
		assertNull(size.get("mime"));

		// A null file proxy gives an empty dictionary, not the -1 entries.
		assertTrue(tools.getImageSize(null).isEmpty());
	}

	@Test
	public void exampleViewsTakeTheirArrangementFromLayout() {
		launch();
		for (TiViewProxy proxy : new TiViewProxy[] { new de.lannetix.imagetools.ExampleProxy(),
				new de.lannetix.wifi.ExampleProxy(), new de.syromex.ewearena.unity.ExampleProxy() }) {
			// Each proxy is tried with each layout name, and the layout is passed as the assert
			// message so a failure names it.
			for (String layout : new String[] { "vertical", "horizontal", "composite" }) {
				KrollDict options = new KrollDict();
				options.put("layout", layout);
				proxy.handleCreationDict(options);
				TiUIView view = proxy.createView(proxy.getActivity());
				assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);

				ViewGroup group = (ViewGroup) view.getNativeView();
				for (int i = 0; i < 2; i++) {
					group.addView(new View(proxy.getActivity()), new ViewGroup.LayoutParams(10, 20));
				}
				int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
				group.measure(exactly, exactly);
				group.layout(0, 0, 100, 100);
				View second = group.getChildAt(1);
				// Worked case with two 10 by 20 children: horizontal puts the second one right of
				// the first at left 10, top 0; vertical puts it below at left 0, top 20; composite
				// leaves both at the origin.
				assertEquals(layout, layout.equals("horizontal") ? 10 : 0, second.getLeft());
				assertEquals(layout, layout.equals("vertical") ? 20 : 0, second.getTop());
			}
		}
	}

	@Test
	public void startArModusOpensThePlayerWithContentAndTheExtras() {
		Activity root = launch();
		// An extra set on the root's intent is expected to be copied onto the player's intent
		// beside CONTENT.
		root.getIntent().putExtra("user", "x");

		new EweArenaUnityModuleModule().startArModus("<p>Hallo</p>", null);
		// The root activity records the start, so the module starts the player from that activity.
		Intent started = shadowOf(root).getNextStartedActivity();
		assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("<p>Hallo</p>", started.getStringExtra("CONTENT"));
		assertEquals("x", started.getStringExtra("user"));
	}
}
