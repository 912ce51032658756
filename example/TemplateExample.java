import java.util.HashMap;
import java.util.Map;

import yn.ck.loader.JarLoader;
import yn.ck.template.TemplateUtil;

/**
 * Renders template/example.ftl. Given a folder and a class name, it also adds the folder's jars
 * to the class path and prints the object that getUClass creates.
 */
public class TemplateExample {
	public static void main(String[] args) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", "world");
		params.put("password", "abc123");
		System.out.println(new TemplateUtil().processLocalTemplate("example.ftl", params));
		// Only with exactly two arguments, a jar folder then a class name; otherwise only the
		// template is rendered.
		if (args.length == 2) {
			JarLoader.addAllClassPath(args[0]);
			System.out.println(JarLoader.getUClass(args[1]));
		}
	}
}
