// Stand-in for the outside Titanium swipe-to-refresh module binding: its native registration belongs to the script
// engine, which does not run here.
package com.rkam.swiperefreshlayout;

import org.appcelerator.kroll.KrollExternalModule;

public class SwiperefreshlayoutBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap() {}
}
