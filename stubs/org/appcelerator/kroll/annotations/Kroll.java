// Stand-in for the Titanium SDK's Kroll annotations, which mark what the app's script may reach.
package org.appcelerator.kroll.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public @interface Kroll
{
	@Retention(RetentionPolicy.RUNTIME)
	public @interface module
	{
		String name();
		String id();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface proxy
	{
		Class<?> creatableInModule();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface method {}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface getProperty {}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface setProperty {}
}
