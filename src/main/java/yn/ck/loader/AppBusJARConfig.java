/*
 * Parses an XML resource into its AppBus elements and turns each element's jarpath attribute into
 * either a string array or an array of file URLs. Each public call reads and parses the resource
 * again.
 */
package yn.ck.loader;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import yn.ck.util.sys.SysRecourseInfo;

/**
 * Reads the jar paths to load from META-INF/AppBus.xml
 *
 */

public class AppBusJARConfig {
	private static String CONFFILE = "META-INF/AppBus.xml";
	private static Document dom;

	public static List<Element> getSubElements() {
		try {
			SAXReader sax = new SAXReader();
			InputStream ins = SysRecourseInfo.getFileInputStream(CONFFILE);
			dom = sax.read(ins);
			ins.close();
			return dom.selectNodes("AppBusList/AppBus");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any read or parse failure, including a missing resource, ends here as an empty list, so
		// callers get zero-length arrays.
		return new ArrayList();
	}

	public static String[] getJARLoadPath() {
		List<Element> list = getSubElements();
		String[] patharr = new String[list.size()];
		int i = 0;
		for (Element e : list) {
			patharr[i] = e.attributeValue("jarpath");
			i++;
		}
		return patharr;
	}

	public static URL[] getJARLoadURL() throws MalformedURLException {
		List<Element> list = getSubElements();
		URL[] urlarr = new URL[list.size()];
		int i = 0;
		for (Element e : list) {
			// A missing jarpath gives null, which File rejects with NullPointerException; a
			// relative path resolves against the working directory, so lib/a.jar becomes
			// file:<cwd>/lib/a.jar.
			File f = new File(e.attributeValue("jarpath"));
			URL u = f.toURI().toURL();
			urlarr[i] = u;
			System.out.println("==" + u.getPath());
			i++;
		}
		return urlarr;
	}
}
