/*
 * Hooks the wifi module into the runtime by handing bootstrap to a native method.
 */
package de.lannetix.wifi;

import org.appcelerator.kroll.KrollExternalModule;

public class WifimoduleAndroidBootstrap implements KrollExternalModule
{

	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
