// Stand-in for the Titanium SDK's KrollObject: the script engine's side of a proxy.
package org.appcelerator.kroll;

public abstract class KrollObject {}
