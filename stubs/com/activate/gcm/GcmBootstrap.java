// Stand-in for the outside Titanium push (GCM) module binding: its native registration belongs to the script
// engine, which does not run here.
package com.activate.gcm;

import org.appcelerator.kroll.KrollExternalModule;

public class GcmBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap() {}
}
