/*
 * Resolves a relative path against the JVM working directory and hands it out as a string, a File
 * or an open FileInputStream.
 */
package yn.ck.syscfg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SysRecourceM {
	String path;

	public SysRecourceM(String relatePath) {
		File file = new File("");
		// Java takes "/" on every system. An empty relatePath leaves a trailing "/".
		path = file.getAbsolutePath() + "/" + relatePath;
	}

	public String getResourcePath() {
		return path;
	}

	public File getResourceFile() {
		return new File(path);
	}

	/**
	 * Returns null when the file can't be opened; the caller must close the stream.
	 */
	public InputStream getResourceInputStream() {
		try {
			return new FileInputStream(path);
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}
		return null;
	}
}
