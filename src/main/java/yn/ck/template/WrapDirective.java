/*
 * Base for template directives that carry a template path and can recover the servlet request
 * passed in their parameters.
 */
package yn.ck.template;

import freemarker.template.TemplateDirectiveModel;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public abstract class WrapDirective implements TemplateDirectiveModel {
	private String templatePath;

	public String getTemplatePath() {
		return templatePath;
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	public HttpServletRequest getRequest(Map param) {
		Object o = param.get("req");
		if (o == null) {
			return null;
		}
		if (!(o instanceof RequestModel)) {
			return null;
		}
		return ((RequestModel) o).getRequest();
	}

	/**
	 * Returns a copy of param with each request parameter's first value added over any same-named
	 * entry, and "req" put again as a new RequestModel of the same request.
	 */
	public Map copyRequestParamToMap(Map param) {
		Map mp = new HashMap();
		mp.putAll(param);
		HttpServletRequest req = getRequest(param);
		if (req == null) {
			return mp;
		}
		Enumeration<String> ns = req.getParameterNames();
		String n = "";
		while (ns.hasMoreElements()) {
			n = ns.nextElement();
			mp.put(n, req.getParameter(n));
		}
		mp.put("req", new RequestModel(req));
		return mp;
	}
}
