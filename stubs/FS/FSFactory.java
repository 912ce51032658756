/*
 * Stand-in for the outside file-system layer (package FS) that this library calls and that no
 * registry serves: only the members that yn.ck.template calls, handed to Hadoop's FileSystem.
 */
package FS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URI;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IOUtils;

public class FSFactory {

	/**
	 * The file system of the URI's scheme (file:, hdfs:, ...). One that Hadoop cannot make for it
	 * throws MalformedURLException.
	 */
	public static IFSOption getInstance(URI uri) throws MalformedURLException {
		try {
			FileSystem fs = FileSystem.get(uri, new Configuration());
			// no .crc files beside what is written to a local folder
			fs.setWriteChecksum(false);
			return new HadoopOption(fs, new Path(uri));
		} catch (IOException e) {
			MalformedURLException m = new MalformedURLException(uri + ": " + e.getMessage());
			m.initCause(e);
			throw m;
		}
	}

	private static class HadoopOption implements IFSOption {
		private final FileSystem fs;
		private final Path path;
		private byte[] bytes;

		HadoopOption(FileSystem fs, Path path) {
			this.fs = fs;
			this.path = path;
		}

		public void read() throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = fs.open(path);
			try {
				IOUtils.copyBytes(in, out, 4096, false);
			} finally {
				in.close();
			}
			bytes = out.toByteArray();
		}

		public byte[] toByte() {
			return bytes;
		}

		public void delete() {
			try {
				fs.delete(path, true);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}

		public void copyFromLocal(URI src, boolean delSrc) {
			try {
				fs.copyFromLocalFile(delSrc, new Path(src), path);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
