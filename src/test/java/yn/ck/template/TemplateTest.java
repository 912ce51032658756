/*
 * Tests TemplateUtil's rendering of FreeMarker templates: by name from the local template folder,
 * and by path through the file-system layer. It also covers the failures for unlisted and unknown
 * templates, looking up directives by name, a directive's view of the servlet request, and
 * HadoopPut replacing a target folder. The expected texts depend on the templates and config under
 * src/test/work.
 */
package yn.ck.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import freemarker.core.Environment;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateModel;
import yn.ck.Requests;

/**
 * Runs in src/test/work, whose template/tempalte_config.xml names its template folder, while
 * file-system templates are named from the working folder.
 */
public class TemplateTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A directive that writes nothing, there only to be found by name: getDirectiveByName("echo")
	 * must return an instance of it.
	 */
	public static class EchoDirective extends WrapDirective {
		public void execute(Environment env, Map params, TemplateModel[] loopVars,
				TemplateDirectiveBody body) {
		}
	}

	private static Map<String, Object> params() {
		// A new immutable map on each call, so one test cannot change the parameters another sees.
		return Collections.<String, Object> singletonMap("name", "Ann");
	}

	@Test
	public void localTemplateWithItsImport() throws Exception {
		// hello.ftl's output goes beyond the name, so this also covers what the template's config
		// entry imports.
		assertEquals("Hello Ann: 2", new TemplateUtil().processLocalTemplate("hello.ftl", params()));
	}

	@Test
	public void importsThatFailOrAreMissing() throws Exception {
		// the import of a class that does not exist is left out
		assertEquals("Hello Ann", new TemplateUtil().processLocalTemplate("plain.ftl", params()));
		try {
			// A template with no config entry is expected to throw NullPointerException, which the
			// empty catch accepts.
			new TemplateUtil().processLocalTemplate("unlisted.ftl", params());
			fail("a template with no config entry");
		} catch (NullPointerException e) {
		}
	}

	@Test
	public void missingTemplate() throws Exception {
		try {
			// A missing template shows up as IOException on both routes, by local name and by
			// file-system path.
			new TemplateUtil().processLocalTemplate("none.ftl", params());
			fail();
		} catch (IOException e) {
		}
		try {
			new TemplateUtil().processHadoopTemplate("template/none.ftl", params());
			fail();
		} catch (IOException e) {
		}
	}

	@Test
	public void templateThroughTheFileSystemLayer() throws Exception {
		// Here the file-system loader's address is a file: URI, so processHadoopTemplate reads
		// local files in this run.
		assertTrue(new HadoopURLTempLoader().getFileAddress().startsWith("file:/"));
		// The same plain.ftl renders alike on both routes; the file-system route names it from the
		// working folder, the local route by its name inside the template folder.
		assertEquals("Hello Ann", new TemplateUtil().processHadoopTemplate("template/plain.ftl", params()));
		assertEquals("Hello Ann", new TemplateUtil().processLocalTemplate("plain.ftl", params()));
	}

	@Test
	public void directivesByNameSeeTheRequest() throws Exception {
		// loadDirective has to run before directives can be found by name.
		TemplateUtil.loadDirective();
		WrapDirective d = new TemplateUtil().getDirectiveByName("echo");
		assertTrue(d instanceof EchoDirective);
		// The directive carries the template path set for it in its config.
		assertEquals("template/plain.ftl", d.getTemplatePath());

		Map<String, Object> answers = new HashMap<String, Object>();
		// Requests.of answers getParameterNames with this enumeration, and getParameter through
		// the map keyed by its first argument, so the request holds only q=1. The enumeration can
		// be walked once only.
		answers.put("getParameterNames", Collections.enumeration(Arrays.asList("q")));
		answers.put("getParameter", Collections.singletonMap("q", "1"));
		Map<String, Object> param = new HashMap<String, Object>();
		// The request is handed over wrapped in RequestModel under the key "req", where
		// copyRequestParamToMap expects it.
		param.put("req", new RequestModel(Requests.of(answers)));
		Map<?, ?> mp = d.copyRequestParamToMap(param);
		assertEquals("1", mp.get("q"));
		// getRequest must recover a working request from the copied map.
		assertEquals("1", d.getRequest(mp).getParameter("q"));

		// After reloadDirective, the same name gives null.
		TemplateUtil.reloadDirective();
		assertNull(new TemplateUtil().getDirectiveByName("echo"));
	}

	@Test
	public void hadoopPutReplacesTheTarget() throws Exception {
		File src = tmp.newFolder("src");
		new File(src, "sub").mkdir();
		new FileWriter(new File(src, "sub/a.ftl")).append("A").close();
		File target = tmp.newFolder("target");
		new File(target, "old.ftl").createNewFile();
		// The target comes first and the source second, both as URIs. old.ftl is expected to be
		// gone and the source tree copied in, so target ends up holding just sub/a.ftl.
		HadoopPut.main(new String[] { target.toURI().toString(), src.toURI().toString() });
		assertEquals(Arrays.asList("sub"), Arrays.asList(target.list()));
		assertEquals(Arrays.asList("a.ftl"), Arrays.asList(new File(target, "sub").list()));
	}
}
