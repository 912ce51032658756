/*
 * Loads a class from a given jar through its own URLClassLoader and caches that loader per
 * jar-and-class pair, reusing it until the jar's MD5 changes. Each new loader searches the system
 * class path, then the jar, then the jars AppBusJARConfig lists, with the system loader as parent.
 * Other helpers add URLs to the system loader itself.
 */
package yn.ck.loader;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import yn.ck.util.Encrypter;

public class JarLoader {
	/**
	 * Both maps share one key, the hashCode of JarPath concatenated with ClassName; JarHashes
	 * holds the jar's MD5 from when the loader was built.
	 */
	private static Map<Integer, URLClassLoader> Loaders = new HashMap<Integer, URLClassLoader>();
	private static Map<Integer, String> JarHashes = new HashMap<Integer, String>();
	private static JarLoader instance;

	private JarLoader() {
	}

	public static synchronized JarLoader getInstance() {
		if (instance == null) {
			instance = new JarLoader();
		}
		return instance;
	}

	private static String getFileMD5(File file) {
		return new Encrypter(file, Encrypter.MD5).getEncrypedString();
	}

	public Class LoadJarClass(String JarPath, String ClassName)
			throws Exception {
		if (Loaders.get((JarPath + ClassName).hashCode()) != null) {
			// Runs before the MD5 check, so the cached class is initialized even when a fresh
			// loader then replaces it.
			Class c = Class.forName(
					ClassName,
					true,
					Loaders.get((JarPath + ClassName).hashCode()));
			// reuse the cached class only while the jar file is unchanged
			if (JarHashes.get((JarPath + ClassName).hashCode()).equals(
					getFileMD5(new File(JarPath)))) {
				return c;
			}
			return loadClass(JarPath, ClassName);
		}
		return loadClass(JarPath, ClassName);
	}

	private Class loadClass(String JarPath, String ClassName) throws Exception {
		// When the system loader is a URLClassLoader, its URLs are reused with JarPath after them.
		ClassLoader base = ClassLoader.getSystemClassLoader();
		URL jar_url = new File(JarPath).toURI().toURL();
		URL[] urls;
		if (base instanceof URLClassLoader) {
			URL[] base_urls = ((URLClassLoader) base).getURLs();
			urls = Arrays.copyOf(base_urls, base_urls.length + 1);
			urls[base_urls.length] = jar_url;
		} else {
			urls = new URL[] { jar_url };
		}
		URL[] add_urls = AppBusJARConfig.getJARLoadURL();
		URL[] all_urls = new URL[urls.length + add_urls.length];
		System.arraycopy(urls, 0, all_urls, 0, urls.length);
		System.arraycopy(add_urls, 0, all_urls, urls.length, add_urls.length);
		for (URL u : all_urls) {
			System.out.println(";;;=" + u.getPath());
		}
		// Parent-first delegation means any class the system loader can see comes from it; only
		// classes absent there come from the jar. Example: system URLs [a, b], jar j and AppBus
		// [c] give [a, b, j, c].
		URLClassLoader loader = new URLClassLoader(all_urls, base);
		Class obj = Class.forName(
				ClassName,
				true, loader);
		// Stored only after forName succeeds, so a failed load leaves any earlier entry in place.
		Loaders.put((JarPath + ClassName).hashCode(), loader);
		JarHashes.put(
				(JarPath + ClassName).hashCode(),
				getFileMD5(new File(JarPath)));
		return obj;
	}

	public static void addPath(URL url) {
		try {
			// Throws ClassCastException when the system loader is not a URLClassLoader; that and
			// any reflection failure are caught and only printed.
			URLClassLoader urlLoader = (URLClassLoader) URLClassLoader
					.getSystemClassLoader();
			Class<URLClassLoader> sysclass = URLClassLoader.class;
			Method method = sysclass.getDeclaredMethod("addURL", URL.class);
			method.setAccessible(true);
			method.invoke(urlLoader, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object getUClass(String className) throws Exception {
		// Resolves through JarLoader's own loader, not the cached ones, and needs an accessible
		// no-argument constructor.
		return Class.forName(className).newInstance();
	}

	public static void addAllClassPath(String directory)
			throws MalformedURLException {
		File dic = new File(directory);
		if (!dic.exists()) {
			return;
		}
		if (!dic.isDirectory()) {
			return;
		}
		// Only plain files directly inside the directory are added; subdirectories are skipped,
		// not searched.
		for (File f : dic.listFiles()) {
			if (!f.isDirectory()) {
				addPath(f.toURI().toURL());
				System.out.println(f.toURI().toURL());
			}
		}
	}
}
