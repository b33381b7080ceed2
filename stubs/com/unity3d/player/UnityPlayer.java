// Stand-in for Unity's player, the AR engine: a plain placeholder view that takes the calls the
// hosting activity makes; quit takes it off the screen.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Activity activity)
	{
		super(activity);
		setBackgroundColor(Color.DKGRAY);
	}

	public View getView()
	{
		return this;
	}

	public void quit()
	{
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	public void pause() {}

	public void resume() {}

	public void configurationChanged(Configuration newConfig) {}

	public void windowFocusChanged(boolean hasFocus) {}

	public boolean injectEvent(KeyEvent event)
	{
		return false;
	}

	public boolean injectEvent(MotionEvent event)
	{
		return false;
	}
}
