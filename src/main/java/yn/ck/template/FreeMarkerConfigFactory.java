/*
 * Builds one shared FreeMarker Configuration on first request, loading templates from the
 * directory named by the path node of the template config XML.
 */
package yn.ck.template;

import freemarker.template.Configuration;

import java.io.File;
import java.io.IOException;

import org.dom4j.DocumentException;

import yn.ck.syscfg.SysRecourceM;
import yn.ck.util.XMLDocOP;

/**
 * FreeMarker配置文件工厂类
 * 
 *
 */
public class FreeMarkerConfigFactory {
	private static Configuration cfg = null;
	static String ConfigURL = new SysRecourceM("template/tempalte_config.xml")
			.getResourcePath();
	static String fileURL = null;

	private static void createConfig() throws DocumentException {
		System.out.println(ConfigURL);
		fileURL = getFileURL();
		cfg = new Configuration();
		try {
			// If this fails, cfg stays set without a template directory and getCfg keeps returning
			// it.
			cfg.setDirectoryForTemplateLoading(new File(fileURL));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static Configuration getCfg() throws DocumentException {
		if (cfg == null) {
			createConfig();
		}
		return cfg;
	}

	private static String getFileURL() throws DocumentException {
		return new XMLDocOP(ConfigURL).getSingleNoteText("path");
	}
}
