/*
 * Exposes one script-callable method that reads an image file's width, height and MIME type from
 * its header without decoding the pixels, and returns them as a dictionary. The property setter
 * only logs the value it receives.
 */
package de.lannetix.imagetools;

import android.graphics.BitmapFactory;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiFileProxy;

@Kroll.module(name = "eweArenaImagetools", id = "de.lannetix.imagetools")
public class EweArenaImagetoolsModule extends KrollModule {

	// Standard Debugging variables
	private static final String LCAT = "EweArenaImagetoolsModule";
	private static final boolean DBG = TiConfig.LOGD;

	@Kroll.method
	public KrollDict getImageSize(TiFileProxy file) {
		KrollDict d = new KrollDict();

		try {
			// only read the image header, the pixels are not decoded
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			String filename = file.getBaseFile().getNativeFile().getCanonicalPath();
			BitmapFactory.decodeFile(filename, options);

			// If the file can't be decoded, BitmapFactory leaves outWidth and outHeight at -1 and
			// outMimeType null, and those values are returned as they are, with no error raised.
			int width = options.outWidth;
			int height = options.outHeight;
			String type = options.outMimeType;

			d.put("width", width);
			d.put("height", height);
			d.put("mime", type);

		} catch (Exception e) {
			// A failure before the puts, such as an error while resolving the canonical path, is
			// logged and an empty dictionary is returned.
			Log.e(LCAT, e.getMessage(), e);
		}

		return d;
	}
	
	public static void onAppCreate(TiApplication app) {
    }
	
	@Kroll.setProperty
	@Kroll.method
	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}
}
