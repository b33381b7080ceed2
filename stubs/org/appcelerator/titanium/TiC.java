// Stand-in for the Titanium SDK's TiC: names of properties and their values.
package org.appcelerator.titanium;

public class TiC
{
	public static final String PROPERTY_LAYOUT = "layout";
	public static final String LAYOUT_HORIZONTAL = "horizontal";
	public static final String LAYOUT_VERTICAL = "vertical";
}
