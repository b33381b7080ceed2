// Stand-in for the Titanium SDK's KrollRuntime, the script engine: it keeps what it is given and
// runs no script.
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime
{
	private static KrollRuntime instance;
	private String lastSource;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	public void runModule(String source, String filename)
	{
		lastSource = source;
	}

	public String getLastSource()
	{
		return lastSource;
	}
}
