// Stand-in for the outside Titanium swipe-to-refresh module: it has nothing to set up at app start.
package com.rkam.swiperefreshlayout;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class SwiperefreshlayoutModule extends KrollModule
{
	public static void onAppCreate(TiApplication app) {}
}
