/*
 * Stand-in for the outside file-system layer (package FS) that this library calls and that no
 * registry serves: only the members that yn.ck.template calls. FSFactory hands the work to
 * Hadoop's FileSystem, so file: and hdfs: URIs both work.
 */
package FS;

import java.io.IOException;
import java.net.URI;

/**
 * The file or folder at one URI.
 */
public interface IFSOption {

	/**
	 * Reads the whole file, for toByte.
	 */
	void read() throws IOException;

	/**
	 * The bytes that the last read gave.
	 */
	byte[] toByte();

	/**
	 * Removes the path and all below it.
	 */
	void delete();

	/**
	 * Copies the local file or folder src to this URI, and deletes src when delSrc is true.
	 */
	void copyFromLocal(URI src, boolean delSrc);
}
