// Stand-in for the Titanium SDK's TiBaseFile: a file the script names.
package org.appcelerator.titanium.io;

import java.io.File;

public class TiBaseFile
{
	private final File file;

	public TiBaseFile(File file)
	{
		this.file = file;
	}

	public File getNativeFile()
	{
		return file;
	}
}
