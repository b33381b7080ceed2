// Stand-in for the Titanium SDK's KrollAssetHelper: reads the app's script assets through the
// app's AssetCrypt.
package org.appcelerator.kroll.util;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		String readAsset(String path);
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	/** Null where no AssetCrypt is set or it does not list the path. */
	public static String readAsset(String path)
	{
		return (assetCrypt != null) ? assetCrypt.readAsset(path) : null;
	}
}
