/*
 * Hosts a Unity player view inside a layout resolved by name through Titanium resources, with an
 * HTML intro overlay, a close button and a gallery button. onCreate builds the screen: it fills
 * the intro WebView from the intent's CONTENT extra, wires the three buttons and adds the Unity
 * view to its container. The lifecycle callbacks, configuration and focus changes, and key and
 * motion input are all forwarded to the same UnityPlayer. Two static helpers look up resource IDs
 * by name and choose a power-of-two bitmap sample size.
 */
package de.syromex.ewearena.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.util.TiRHelper;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
	
	private View overlay;
	private View closeOverlay;

	private Activity myActivity;
	// Setup activity layout
	@Override 
	protected void onCreate (Bundle savedInstanceState)
	{
		System.out.println("onCreate");
		Log.w("UnityPlayerActivity","onCreate");
		// The theme is set before super.onCreate, which reads the window style from it.
		this.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		myActivity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// Resources are looked up by name at runtime; if the lookup fails, the stack trace is
			// printed and onCreate carries on.
			setContentView(TiRHelper.getApplicationResource("layout.activity_main"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			
			WebView introBox = (WebView) findViewById(TiRHelper.getApplicationResource("id.intro"));
			
			// The single %s receives the CONTENT extra through String.format, so a missing extra
			// is rendered as the text "null".
			String htmlContainer = "<!DOCTYPE HTML><html><head><title>test</title><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"/><style>@font-face { font-family: \"TitilliumWeb-Regular\"; src: url(\"file:///android_asset/Resources/web/fonts/TitilliumWeb-Regular.ttf\"); } @font-face { font-family: \"TitilliumWeb-SemiBold\"; src: url(\"file:///android_asset/Resources/web/fonts/TitilliumWeb-SemiBold.ttf\"); }* {font-family: TitilliumWeb-Regular;font-size:15px;}body { margin: 0px; padding:0px; }a:not(.clickAllowed) { pointer-events: none; cursor: default; color: black; text-decoration: none; }ul { margin-left: 0px; padding-left: 0px; list-style: square; }li { margin-left: 18px; padding-left: 0px; }h1 { font-family: TitilliumWeb-SemiBold; font-size:24px; }h2 { font-family: TitilliumWeb-SemiBold; font-size:18px; }h3 { font-family: TitilliumWeb-SemiBold; font-size15px; }strong { font-family: TitilliumWeb-SemiBold; }</style></head><body><div style=\"padding:10px;\"> %s </div></body></html>";
			String introContent = getIntent().getStringExtra("CONTENT");
			System.out.println("introContent: "+introContent);
			System.out.println("String.format(htmlContainer, introContent): "+String.format(htmlContainer, introContent));

			// With the asset folder as the base URL, relative references in the content resolve
			// against bundled assets.
			introBox.loadDataWithBaseURL("file:///android_asset/",
					String.format(htmlContainer, introContent), "text/html", "utf-8", null);
			overlay = findViewById(TiRHelper.getApplicationResource("id.startOverlay"));
			// The confirm button is searched inside the overlay; clicking it hides the overlay
			// with GONE, so the overlay no longer takes up layout space.
			closeOverlay = overlay.findViewById(TiRHelper.getApplicationResource("id.confirmButton"));
			closeOverlay.setOnClickListener(getCloseOverlayListener());

			FrameLayout unityContainer = (FrameLayout) findViewById(TiRHelper.getApplicationResource("id.unityContainer"));
			View closeBtn = findViewById(TiRHelper.getApplicationResource("id.closeButton"));
			closeBtn.setOnClickListener(getCloseBtnListener());
			View assetBtn = findViewById(TiRHelper.getApplicationResource("id.galleryButton"));
			assetBtn.setOnClickListener(getAssetBtnListener());
			
			getWindow().setFormat(PixelFormat.RGBX_8888);

			// Any exception before this line skips creating the player, because the whole setup
			// shares one try block.
			mUnityPlayer = new UnityPlayer(this);
			View unityView = mUnityPlayer.getView();
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

			unityContainer.addView(unityView, l);
			// Focus goes to the Unity view so that input reaches the player first.
			mUnityPlayer.requestFocus();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Button.OnClickListener getCloseBtnListener()
	{
		return new Button.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				// The player is stopped before the activity is finished, matching the back-key
				// path in onKeyDown.
				mUnityPlayer.quit();
				finish();
			}
		};
	}

	private Button.OnClickListener getCloseOverlayListener()
	{
		return new Button.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				overlay.setVisibility(View.GONE);
			}
		};
	}

	private Button.OnClickListener getAssetBtnListener()
	{
		return new Button.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				System.out.println("onClick ------------------");
				Log.w("UnityPlayerActivity","onClick ------------------");
				Intent intent = new Intent(UnityPlayerActivity.this, GalleryActivity.class);
				// The gallery opens with no transition and sits on top of this activity, which
				// receives onPause and pauses Unity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				UnityPlayerActivity.this.startActivity(intent);
			}
		};
	}

	@Override protected void onDestroy ()
	{
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass multiple-key events to Unity
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to Unity here; down and up events take the
		// normal dispatch route to onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Every key-up, including Back, goes to Unity.
		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{ 
		// Back is handled here by quitting the player and closing the activity instead of passing
		// the key to Unity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mUnityPlayer.quit();
			finish();
			return true;
		}
		else {
			return mUnityPlayer.injectEvent(event);
		}
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onTouchEvent(MotionEvent event)     { return mUnityPlayer.injectEvent(event); }
	/**
	 * Generic motion events, such as joystick or mouse input, go to Unity just like touch events.
	 */
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	/**
	 * On a failed lookup the stack trace is printed and 0 is returned, so callers get 0 rather
	 * than an exception.
	 */
	public static int getResourceId(String res)
	{
		int resource = 0;
		try {
			System.out.println("getResourceId: "+res);
			resource = TiRHelper.getApplicationResource(res);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resource;
	}

	/**
	 * Expects options.outWidth and outHeight to be filled already. For a 4000x3000 image and a
	 * 1000x750 target, the halves are 2000x1500: size 1 passes, giving 2; size 2 gives 1000x750,
	 * which still passes, giving 4; size 4 gives 500, so the loop stops and the result is 4.
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// An image already within both requested bounds keeps a sample size of 1.
		if (height > reqHeight || width > reqWidth) {

			// Double the sample size while both halved dimensions stay at or above the requested size
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while ((halfHeight/inSampleSize >= reqHeight) && (halfWidth/inSampleSize >= reqWidth)) {
				inSampleSize *= 2;
			}
		}  

		return inSampleSize;
	}



}
