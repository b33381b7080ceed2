// Stand-in for the Titanium SDK's TiRHelper: finds the app's resource R.type.name from "type.name".
package org.appcelerator.titanium.util;

import org.appcelerator.titanium.TiApplication;

/**
 * Reads R$type.name by reflection; any failure, even a missing dot, throws
 * ResourceNotFoundException.
 */
public class TiRHelper
{
	public static class ResourceNotFoundException extends Exception
	{
		public ResourceNotFoundException(String resource)
		{
			super("Resource not found: " + resource);
		}
	}

	public static int getApplicationResource(String path) throws ResourceNotFoundException
	{
		int dot = path.indexOf('.');
		try {
			Class<?> type = Class.forName(TiApplication.getInstance().getPackageName() + ".R$" + path.substring(0, dot));
			return type.getField(path.substring(dot + 1)).getInt(null);
		} catch (Exception e) {
			throw new ResourceNotFoundException(path);
		}
	}
}
