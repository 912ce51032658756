/*
 * Tests JarLoader's loading of classes from jar files. A helper compiles a one-class source with
 * the system Java compiler and packs the class into a jar. The tests check that loading the same
 * path returns the same class until the jar is rewritten, and that getUClass creates an object
 * from a class name. In a child JVM whose system class loader is launcher.AppClassLoader, they
 * check that getUClass sees a folder's jars only after addAllClassPath is given that folder.
 */
package yn.ck.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import yn.ck.util.MutualByte_IO_Base64Convertion;
import yn.ck.util.page.PageBean;

public class JarLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A jar that holds only plug.Plug, whose toString gives the text.
	 */
	private File jar(File jar, String text) throws Exception {
		// Each call compiles into a new temporary folder, so no class file from an earlier text
		// can end up in the jar.
		File dir = tmp.newFolder();
		File src = new File(dir, "Plug.java");
		// The text goes into a Java string literal as it stands, so it must hold no quote or
		// backslash.
		new FileWriter(src).append("package plug; public class Plug { public String toString() { return \""
				+ text + "\"; } }").close();
		// The compiler's run returns 0 on success; any other result fails the test here, before a
		// jar is written.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), src.getPath()));
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		// The entry name has to follow the package path, or plug.Plug would not be found in the
		// jar.
		out.putNextEntry(new ZipEntry("plug/Plug.class"));
		out.write(Files.readAllBytes(new File(dir, "plug/Plug.class").toPath()));
		out.close();
		return jar;
	}

	@Test
	public void classFromAJarUntilTheJarChanges() throws Exception {
		String path = jar(new File(tmp.getRoot(), "plug.jar"), "one").getPath();
		Class<?> c = JarLoader.getInstance().LoadJarClass(path, "plug.Plug");
		assertEquals("one", c.newInstance().toString());
		assertSame(c, JarLoader.getInstance().LoadJarClass(path, "plug.Plug"));
		// Rewrites the same file with a class that prints "two"; the next load of this path must
		// notice the change and give a new class.
		jar(new File(path), "two");
		Class<?> changed = JarLoader.getInstance().LoadJarClass(path, "plug.Plug");
		assertNotSame(c, changed);
		assertEquals("two", changed.newInstance().toString());
	}

	@Test
	public void objectByClassName() throws Exception {
		assertTrue(JarLoader.getUClass("yn.ck.util.page.PageBean") instanceof PageBean);
	}

	/**
	 * Run by addedJarsOnTheSystemClassPath in a JVM of its own.
	 */
	public static void main(String[] args) throws Exception {
		// First line of output, "from lib", comes from loading the jar by its path, without
		// touching the class path.
		System.out.println(JarLoader.getInstance().LoadJarClass(args[0] + "/plug.jar", "plug.Plug").newInstance());
		// A folder that does not exist adds nothing, so getUClass cannot find plug.Plug and "not
		// found" is printed.
		JarLoader.addAllClassPath(args[0] + "/missing");
		try {
			JarLoader.getUClass("plug.Plug");
		} catch (ClassNotFoundException e) {
			System.out.println("not found");
		}
		JarLoader.addAllClassPath(args[0]);
		// Once the lib folder is added, getUClass finds plug.Plug there and prints its object,
		// "from lib" again.
		System.out.println(JarLoader.getUClass("plug.Plug"));
	}

	@Test
	public void addedJarsOnTheSystemClassPath() throws Exception {
		File lib = tmp.newFolder("lib");
		jar(new File(lib, "plug.jar"), "from lib");
		// The child runs main above with the same class path and the lib folder as its argument;
		// its system class loader is replaced and java.net is opened to unnamed modules, as the
		// class path additions need.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Djava.system.class.loader=launcher.AppClassLoader", "--add-opens", "java.base/java.net=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path"), JarLoaderTest.class.getName(), lib.getPath())
				.redirectErrorStream(true).start();
		// The child's output, with errors merged in, is read to the end before waitFor, so a full
		// pipe cannot hold the child up.
		String out = new String(new MutualByte_IO_Base64Convertion().changeToByte(p.getInputStream()));
		assertEquals(0, p.waitFor());
		// With (?s), .* spans lines: "from lib" must stand on a line of its own, "not found" must
		// come after it, and the output must end with "from lib". Anything else, such as log
		// lines, may come before. On failure the message is the whole output.
		assertTrue(out, out.matches("(?s).*\nfrom lib\n.*not found.*\nfrom lib\\s*"));
	}
}
