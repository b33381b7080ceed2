/*
 * Serves the app's script and config files by path from one static byte block to the Titanium
 * asset loader. A fixed table maps each path to an offset and length in that block. readAsset
 * first stops the process if a production build has a debugger attached. It then looks up the path
 * and passes the block and range by reflection to a framework method, returning that method's
 * bytes as a String.
 */
package de.syromex.ewearena;

import android.os.Debug;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Implements the framework's asset hook, so the Titanium runtime calls readAsset for bundled files
 * instead of reading them from disk.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{

	/**
	 * ISO-8859-1 turns each char from 0 to 255 into exactly one byte, so the char positions that
	 * the ranges count match byte positions in this array.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * Built once when the class loads and made unmodifiable, so lookups from readAsset need no
	 * locking.
	 */
	private static final Map<String, Range> assets = initAssets();
	
	/**
	 * A slice of assetsBytes; offset is the first byte and length the byte count.
	 */
	private static class Range {
		public Range(int offset,int length) { this.offset=offset; this.length=length; }
		int offset,length;
	}
	
	/**
	 * The ranges are contiguous and in order: each offset equals the previous offset plus its
	 * length, e.g. 0+1536 gives 1536 for PrivateFunctions.js, with no gaps or overlaps.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> assets = new HashMap<String, Range>();
		assets.put("app/classes/ODB_Date.js", new Range(0,1536));
		assets.put("app/classes/PrivateFunctions.js", new Range(1536,3408));
		assets.put("app/classes/PushMessages.js", new Range(4944,3680));
		assets.put("app/classes/classAsset.js", new Range(8624,9408));
		assets.put("app/classes/classCalendar.js", new Range(18032,1360));
		assets.put("app/classes/classCoupons.js", new Range(19392,1760));
		assets.put("app/classes/classCropFunction.js", new Range(21152,1984));
		assets.put("app/classes/classElaineAPI.js", new Range(23136,7008));
		assets.put("app/classes/classEvents.js", new Range(30144,6640));
		assets.put("app/classes/classGameDataManager.js", new Range(36784,1040));
		assets.put("app/classes/classImage.js", new Range(37824,192));
		assets.put("app/classes/classLocationManager.js", new Range(38016,5456));
		assets.put("app/classes/classPlayer.js", new Range(43472,1344));
		assets.put("app/classes/classVoucherManager.js", new Range(44816,5488));
		assets.put("app/components/Aktion_Details.js", new Range(50304,240));
		assets.put("app/components/Aktionen.js", new Range(50544,1776));
		assets.put("app/components/B2BKundendaten.js", new Range(52320,13200));
		assets.put("app/components/B2BKundendatenCheck.js", new Range(65520,6400));
		assets.put("app/components/B2BWindow.js", new Range(71920,3840));
		assets.put("app/components/Booking.js", new Range(75760,2672));
		assets.put("app/components/ContentWindow.js", new Range(78432,8816));
		assets.put("app/components/Coupon.js", new Range(87248,2608));
		assets.put("app/components/Coupons.js", new Range(89856,8896));
		assets.put("app/components/CropWindow.js", new Range(98752,2528));
		assets.put("app/components/DeleteEvent.js", new Range(101280,3936));
		assets.put("app/components/Event.js", new Range(105216,6096));
		assets.put("app/components/Events.js", new Range(111312,19568));
		assets.put("app/components/Feedback.js", new Range(130880,3488));
		assets.put("app/components/FirstRun.js", new Range(134368,6912));
		assets.put("app/components/GameData.js", new Range(141280,12528));
		assets.put("app/components/GroupWindow.js", new Range(153808,4672));
		assets.put("app/components/Hallen.js", new Range(158480,2176));
		assets.put("app/components/HomePage.js", new Range(160656,5760));
		assets.put("app/components/HtmlView.js", new Range(166416,1632));
		assets.put("app/components/Liga.js", new Range(168048,3184));
		assets.put("app/components/MVP_History.js", new Range(171232,1968));
		assets.put("app/components/MVP_List.js", new Range(173200,2688));
		assets.put("app/components/MVP_Player.js", new Range(175888,3232));
		assets.put("app/components/MainWindow.js", new Range(179120,12800));
		assets.put("app/components/Mehr.js", new Range(191920,720));
		assets.put("app/components/Profil.js", new Range(192640,2128));
		assets.put("app/components/Profil_Interessen.js", new Range(194768,3840));
		assets.put("app/components/Profil_MeineDaten.js", new Range(198608,12608));
		assets.put("app/components/ScaledImageView.js", new Range(211216,976));
		assets.put("app/components/Site_Anfahrt.js", new Range(212192,272));
		assets.put("app/components/Site_Couponing.js", new Range(212464,288));
		assets.put("app/components/Site_Datenschutz.js", new Range(212752,288));
		assets.put("app/components/Site_EWE_Baskets.js", new Range(213040,6048));
		assets.put("app/components/Site_Festsaele.js", new Range(219088,272));
		assets.put("app/components/Site_GrosseEweArena.js", new Range(219360,944));
		assets.put("app/components/Site_Impressum.js", new Range(220304,272));
		assets.put("app/components/Site_KleineEweArena.js", new Range(220576,944));
		assets.put("app/components/Site_Konferenzraeume.js", new Range(221520,288));
		assets.put("app/components/Site_Kongresshalle.js", new Range(221808,288));
		assets.put("app/components/Site_Messehalle.js", new Range(222096,272));
		assets.put("app/components/Site_Nutzungshinweise.js", new Range(222368,304));
		assets.put("app/components/Site_Thema_Energiekonzept.js", new Range(222672,304));
		assets.put("app/components/Site_Wlan_Info.js", new Range(222976,816));
		assets.put("app/components/Spieltag.js", new Range(223792,4560));
		assets.put("app/components/UpdaterWindow.js", new Range(228352,18928));
		assets.put("app/components/WEH_ListView.js", new Range(247280,1600));
		assets.put("app/components/Wlan.js", new Range(248880,3776));
		assets.put("app/config/config.js", new Range(252656,4912));
		assets.put("app.js", new Range(257568,3824));
		assets.put("fly/Fly.js", new Range(261392,192));
		assets.put("fly/classes/Asset.js", new Range(261584,4368));
		assets.put("fly/classes/Db.js", new Range(265952,2608));
		assets.put("fly/classes/HttpClient.js", new Range(268560,3248));
		assets.put("fly/classes/NavigationController.js", new Range(271808,1296));
		assets.put("fly/classes/Odb.js", new Range(273104,9872));
		assets.put("fly/classes/PublicFunctions.js", new Range(282976,848));
		assets.put("fly/classes/RadioBoxGroup.js", new Range(283824,816));
		assets.put("fly/classes/SlidingDrawer.js", new Range(284640,1456));
		assets.put("fly/components/FlyButton.js", new Range(286096,624));
		assets.put("fly/components/FlyLabel.js", new Range(286720,432));
		assets.put("fly/components/ImageView.js", new Range(287152,1072));
		assets.put("fly/components/TabGroup.js", new Range(288224,448));
		assets.put("fly/config/config.js", new Range(288672,800));
		assets.put("fly/core/BaseClass.js", new Range(289472,1216));
		assets.put("fly/core/Component.js", new Range(290688,3376));
		assets.put("fly/core/Core.js", new Range(294064,6096));
		assets.put("fly/core/Observable.js", new Range(300160,4032));
		assets.put("fly/lib/underscore.js", new Range(304192,13344));
		// Last range: 317536+224 ends at 317760, the full size of assetsBytes, so no range runs
		// past the array.
		assets.put("_app_props_.json", new Range(317536,224));
		return Collections.unmodifiableMap(assets);
	}


	/**
	 * The app's asset data is not part of this source; this holds no text, only as many chars
	 * as the ranges above span (317760), so every range fits inside assetsBytes.
	 */
	private static String initAssetsBytes() {
		return new String(new char[317760]);
	}

	/**
	 * Returns null for a path not in the table, and an empty string if the reflective call fails,
	 * so callers can tell an unknown path from a failed load.
	 */
	@Override
	public String readAsset(String path) {
		// getInstance can return null here; the ternary below then compares "production" with
		// false, which never matches, so the debugger check is skipped.
		TiApplication app = TiApplication.getInstance();
		// Refuse to serve assets in production builds while a debugger is attached
		if ("production".equals(app!=null ? app.getAppInfo().getDeployType() : false) && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			// Ends the whole process, not just this call, so no asset is returned once this branch
			// runs.
			System.exit(1);
		}
		Range r = assets.get(path);
		// Example: "app.js" maps to Range(257568,3824), so filterDataInRange gets that offset and
		// length. new String(byte[]) decodes with the platform default charset.
		return (r!=null) ? new String(filterDataInRange(assetsBytes, r.offset, r.length)):null;
	}

	/**
	 * Looks up TiVerify by name at run time, so this class compiles without a direct reference to
	 * it. The lookup needs the exact signature (byte[], int, int) to find the method.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length) {
		try {
			Class<?> clazz = Class.forName("org.appcelerator.titanium.TiVerify");
			// The method is invoked with the Class object as its receiver. If the method is
			// static, Java ignores that receiver.
			return (byte[]) clazz.getMethod("filterDataInRange", new Class[] { data.getClass(), Integer.TYPE, Integer.TYPE }).invoke(clazz, data, offset, length);
		}
		catch (Exception ex) {
			// Any lookup, access or invocation failure, including a null result that fails the
			// cast, ends up here and is only logged.
			Log.e("AssetCryptImpl", "Unable to load asset data.", ex);
		}
		// Reached only after an exception, because the try block either returns or throws.
		return new byte[0];
	}

}
