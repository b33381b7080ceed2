// Stand-in for the Titanium SDK's TiApplication: keeps the app instance and its app info, and
// follows the activities to know the root one and the current one.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class TiApplication extends Application implements Application.ActivityLifecycleCallbacks
{
	private static TiApplication instance;
	protected ITiAppInfo appInfo;
	private Activity rootActivity, currentActivity;

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
	}

	/** Titanium hands the app info on to its analytics; nothing here takes it. */
	protected void postAppInfo() {}

	protected void postOnCreate() {}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	/** The activity in front, or null when none is. */
	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	public Activity getRootOrCurrentActivity()
	{
		return (rootActivity != null) ? rootActivity : currentActivity;
	}

	public abstract void verifyCustomModules(TiRootActivity rootActivity);

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
		if (activity instanceof TiRootActivity) {
			rootActivity = activity;
		}
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		currentActivity = activity;
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
		if (rootActivity == activity) {
			rootActivity = null;
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {}

	@Override
	public void onActivityStopped(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
