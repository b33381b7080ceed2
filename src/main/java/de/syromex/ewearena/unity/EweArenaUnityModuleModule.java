/*
 * Exposes a Kroll module method that stores the caller's intro content, callback and the module's
 * Kroll object in static fields, then launches UnityPlayerActivity from the app's current activity
 * with that content as the "CONTENT" extra. onAppCreate must run first, because startArModus takes
 * the current activity from the TiApplication that onAppCreate saved.
 */
package de.syromex.ewearena.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name = "EweArenaUnityModule", id = "de.syromex.ewearena.unity")
public class EweArenaUnityModuleModule extends KrollModule {

	private static final String LCAT = "EweArenaUnityModuleModule";
	private static final boolean DBG = TiConfig.LOGD;

	private static TiApplication mApp = null;
	private Activity mActivity = null;

	/**
	 * Static, so other classes in this package can reach the latest callback, Kroll object and
	 * content after startArModus returns; each call overwrites all three.
	 */
	protected static KrollFunction fbCallback = null;
	protected static KrollObject krollObject = null;
	protected static String introContent = null;

	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		mApp = app;
	}

	@Kroll.method
	public void startArModus(String introContent, KrollFunction callback) {
		EweArenaUnityModuleModule.introContent = introContent;
		System.out.println("EweArenaUnityModuleModule.introContent: " + EweArenaUnityModuleModule.introContent);
		fbCallback = callback;
		
		if (fbCallback == null) {
			System.out.println("------------------------ fbCallback == null ------------------------");
		}
		
		krollObject = getKrollObject();
		
		mActivity = mApp.getCurrentActivity();

		Intent intent = new Intent(mActivity, UnityPlayerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		// Extras of the current activity's own intent are carried over, so the launched screen
		// gets them plus CONTENT; a CONTENT key already among them is overwritten.
		Bundle extras = mActivity.getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		extras.putString("CONTENT", introContent);

		intent.putExtras(extras);
		mActivity.startActivity(intent);
	}
}
