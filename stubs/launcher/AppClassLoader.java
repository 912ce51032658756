/*
 * Stand-in for Java 8's system class loader, a URLClassLoader over the class path, which Java 9
 * and later no longer have: JarLoader.addPath casts the system class loader to URLClassLoader and
 * calls its addURL. A JVM takes it as its system class loader when started with
 * -Djava.system.class.loader=launcher.AppClassLoader and, for addPath's reflective addURL,
 * --add-opens java.base/java.net=ALL-UNNAMED.
 */
package launcher;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class AppClassLoader extends URLClassLoader {

	/**
	 * The JVM hands in its own application class loader; the platform loader above it becomes
	 * the parent, so the class path is loaded here.
	 */
	public AppClassLoader(ClassLoader parent) throws MalformedURLException {
		super(classPath(), parent.getParent());
	}

	private static URL[] classPath() throws MalformedURLException {
		String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[paths.length];
		for (int i = 0; i < paths.length; i++) {
			urls[i] = new File(paths[i]).toURI().toURL();
		}
		return urls;
	}
}
