package de.syromex.ewearena;

import org.appcelerator.titanium.TiRootActivity;

/**
 * Root Activity of the application, which uses a Titanium-based UI
 * and therefore extends TiRootActivity.
 */
public final class EweArenaActivity extends TiRootActivity
{
	
}
