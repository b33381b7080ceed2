// Stand-in for the Titanium SDK's KrollProxy: a Java object the script sees, with its properties.
package org.appcelerator.kroll;

public class KrollProxy
{
	protected KrollDict properties = new KrollDict();

	public void handleCreationDict(KrollDict options)
	{
		properties.putAll(options);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	/** The script engine's object for this proxy; no engine runs here, so none is bound. */
	public KrollObject getKrollObject()
	{
		return null;
	}
}
