// Stand-in for the Titanium SDK's TiViewProxy: the script's handle on a native view.
package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.TiUIView;

public abstract class TiViewProxy extends KrollProxy
{
	/** The activity in front, where the view will show. */
	public Activity getActivity()
	{
		return TiApplication.getInstance().getCurrentActivity();
	}

	public abstract TiUIView createView(Activity activity);
}
