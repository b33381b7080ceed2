/*
 * Forwards the Kroll module bootstrap call straight to a native method implemented outside Java.
 */
package de.syromex.ewearena.unity;

import org.appcelerator.kroll.KrollExternalModule;

@SuppressWarnings("all")
public class EweArenaUnityModuleBootstrap implements KrollExternalModule {

	@Override
	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();

}
