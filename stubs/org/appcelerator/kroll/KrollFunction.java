// Stand-in for the Titanium SDK's KrollFunction: a script function handed to Java.
package org.appcelerator.kroll;

public interface KrollFunction {}
