// Stand-in for the Titanium SDK's KrollExternalModule: a module's binding into the script engine.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
