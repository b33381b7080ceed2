/*
 * Defines a Titanium view proxy, creatable from EweArenaUnityModule, whose view is a plain
 * composite layout arranged by the proxy's layout property. createView builds the inner view and
 * makes it fill its parent in both directions. The message property and printMessage only log or
 * return fixed text.
 */
package de.syromex.ewearena.unity;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule = EweArenaUnityModuleModule.class)
public class ExampleProxy extends TiViewProxy {

	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	private class ExampleView extends TiUIView{

		public ExampleView(TiViewProxy proxy) {
			super(proxy);

			// Pick the layout arrangement from the proxy's "layout" property
			LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
			// Only the exact horizontal and vertical values switch the arrangement; a missing or
			// other value keeps DEFAULT.
			if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
				String layoutProperty = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
				if (layoutProperty.equals(TiC.LAYOUT_HORIZONTAL)) {
					arrangement = LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals(TiC.LAYOUT_VERTICAL)) {
					arrangement = LayoutArrangement.VERTICAL;
				}
			}
			
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));

		}

		@Override
		public void processProperties(KrollDict d) {
			super.processProperties(d);
		}
	}

	@Override
	public void handleCreationDict(KrollDict options) {

		super.handleCreationDict(options);

		// The creation option "message" is only logged; nothing keeps it.
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}					

	}

	// Methods defined with the @Kroll.method annotation are accessible from your
	// Titanium application.
	@Kroll.method
	public void printMessage(String message) {
		Log.d(LCAT, "printing message: " + message);
	}

	// Properties are accessed using getter and setter methods, as shown in the
	// following message property.
	@Kroll.getProperty
	public String getMessage() {
		// Always the same text; setMessage doesn't change what this returns.
		return "Hello World from my module";
	}

	@Kroll.setProperty
	public void setMessage(String message) {
		Log.d(LCAT, "Tried setting module message to: " + message);		
	}

	@Override
	public TiUIView createView(Activity activity) {	
		TiUIView view = new ExampleView(this);
		// Both flags make the view fill its parent rather than wrap its content.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}
}
