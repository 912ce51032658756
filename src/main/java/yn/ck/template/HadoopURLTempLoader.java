/*
 * A FreeMarker template loader that turns a template name into a URI string under the working
 * directory and reads the whole template into memory through an FSFactory option.
 */
package yn.ck.template;

import FS.FSFactory;
import FS.IFSOption;

import freemarker.cache.TemplateLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;

import yn.ck.syscfg.SysRecourceM;

/**
 * FreeMarker的URL资源加载类，通过hadoop的fs对象读取模板
 * 
 * 
 */
public class HadoopURLTempLoader implements TemplateLoader {
	/**
	 * File.toURI of an existing directory ends in a slash, so this is like file:/opt/app/bin/.
	 */
	private String fileAddress = new SysRecourceM("").getResourceFile()
			.toURI().toString();
	Reader reader;

	public void closeTemplateSource(Object templateSource) throws IOException {

	}

	/**
	 * Strips every "bin" folder from the stored address and keeps that change for later calls,
	 * then appends the name without a separator check.
	 */
	public Object findTemplateSource(String name) throws IOException {
		// Example: file:/opt/app/bin/ becomes file:/opt/app/, and the name x.ftl then gives
		// file:/opt/app/x.ftl.
		fileAddress = fileAddress.replace("/bin/", "/");
		return fileAddress + name;
	}

	public long getLastModified(Object templateSource) {
		return 0;
	}

	public Reader getReader(Object templateSource, String encoding)
			throws IOException {
		System.out.println(templateSource.toString());
		try {
			IFSOption option = FSFactory.getInstance(new URI(templateSource
					.toString()));
			option.read();
			byte[] bb = option.toByte();
			reader = new InputStreamReader(new ByteArrayInputStream(bb), encoding);
			return reader;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// Reached only on a bad URI; returns whatever reader an earlier call left in the field, or
		// null.
		return reader;
	}

	public String getFileAddress() {
		return fileAddress;
	}

	public void setFileAddress(String fileAddress) {
		this.fileAddress = fileAddress;
	}
}
