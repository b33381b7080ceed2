/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo. Every getter
 * returns a constant, and the constructor ignores its argument.
 */
package de.syromex.ewearena;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class EweArenaAppInfo implements ITiAppInfo {

	private static final String LCAT = "AppInfo";

	/**
	 * The application reference is not stored, and no getter depends on it.
	 */
	public EweArenaAppInfo(TiApplication app) {
	}

	@Override
	public String getDeployType() {
		return "production";
	}

	@Override
	public String getId() {
		return "de.syromex.ewearena";
	}

	@Override
	public String getName() {
		return "EWE Arena";
	}

	@Override
	public String getVersion() {
		return "2.1.6";
	}

	@Override
	public String getPublisher() {
		return "Example Publisher GmbH";
	}

	@Override
	public String getUrl() {
		return "http://www.publisher.example";
	}

	@Override
	public String getCopyright() {
		return "2016 by Example Publisher";
	}

	@Override
	public String getDescription() {
		return "EWE Arena";
	}

	@Override
	public String getIcon() {
		return "appicon.png";
	}

	@Override
	public boolean isAnalyticsEnabled() {
		return false;
	}

	@Override
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public String getBuildType() {
		// Returns an empty build type rather than null.
		return "";
	}
}
