// Stand-in for the Titanium SDK's KrollDict: the dictionary that passes between script and Java.
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object> {}
