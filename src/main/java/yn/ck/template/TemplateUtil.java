/*
 * Renders FreeMarker templates to strings and keeps a static registry of directives built from the
 * template config XML. loadDirective fills the registry, reloadDirective empties it, and
 * getDirectiveByName reads it. Local rendering uses the shared configuration and first seeds the
 * data model with objects listed as imports for the template. Hadoop rendering uses a fresh
 * configuration with HadoopURLTempLoader.
 */
package yn.ck.template;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.Element;

import yn.ck.syscfg.SysRecourceM;
import yn.ck.util.XMLDocOP;

public class TemplateUtil {
	static String ConfigURL = new SysRecourceM("template/tempalte_config.xml")
			.getResourcePath();
	public static Map<String, WrapDirective> direcMap = new HashMap<String, WrapDirective>();

	public static void loadDirective() {
		XMLDocOP xm = null;
		try {
			xm = new XMLDocOP(ConfigURL);
			List<Element> list = xm
					.getElementsForNode("DirectiveClassInfo");

			WrapDirective cmallDrec;
			// Each entry is instantiated from its src class name, and a later entry with the same
			// name replaces an earlier one. A checked failure ends the loop but keeps entries
			// already added; a class that is not a WrapDirective throws ClassCastException out of
			// the method.
			for (Element item : list) {
				String src = item.attributeValue("src");
				String name = item.attributeValue("name");
				String templatepath = item.attributeValue("templatepath");
				cmallDrec = Class.forName(src).asSubclass(WrapDirective.class)
						.newInstance();
				cmallDrec.setTemplatePath(templatepath);
				direcMap.put(name, cmallDrec);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	public static void reloadDirective() {
		// Only empties the map; loadDirective must run again to refill it.
		direcMap.clear();
	}

	public WrapDirective getDirectiveByName(String name) {
		return direcMap.get(name);
	}

	public String processHadoopTemplate(String templateName, Map params)
			throws DocumentException, IOException {
		// A Configuration of its own, so the shared one of getCfg keeps reading local templates.
		Configuration config = new Configuration();
		config.setTemplateLoader(new HadoopURLTempLoader());
		// Stops FreeMarker from trying locale-suffixed names such as page_en_US.ftl before
		// page.ftl.
		config.setLocalizedLookup(false);
		Template t = config.getTemplate(templateName, "UTF-8");
		Writer stw = new StringWriter();
		Map root = new HashMap();
		// params must be non-null; its entries are copied into a fresh root map.
		Iterator iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			root.put(entry.getKey(), entry.getValue());
		}
		try {
			t.process(root, stw);
		} catch (TemplateException e) {
			// A template error is only printed, and whatever was written before it is still
			// returned, trimmed.
			e.printStackTrace();
		}
		return stw.toString().trim();
	}

	public String processLocalTemplate(String templateName, Map params)
			throws DocumentException, IOException {
		Configuration config = FreeMarkerConfigFactory.getCfg();
		Template t = config.getTemplate(templateName, "UTF-8");
		StringWriter stw = new StringWriter();
		Map root = new HashMap();
		List<Element> importList = getImports(templateName);
		String src;
		String name;
		for (Element item : importList) {
			src = item.attributeValue("src");
			name = item.attributeValue("name");
			try {
				Class c = Class.forName(src);
				root.put(name, c.newInstance());
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Copied after the imports, so a param with an import's name replaces that import object.
		Iterator iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			root.put(entry.getKey(), entry.getValue());
		}
		try {
			t.process(root, stw);
		} catch (TemplateException e) {
			e.printStackTrace();
		}
		return stw.getBuffer().toString();
	}

	private static List<Element> getImports(String templateName)
			throws DocumentException {
		return new XMLDocOP(ConfigURL).getElementsForNode("import", "template",
				"name", templateName);
	}

	public static void main(String[] args) {
	}
}
