/*
 * Wraps an HttpServletRequest as a TemplateModel so it can travel in directive parameters under
 * "req", where WrapDirective unwraps it.
 */
package yn.ck.template;

import freemarker.template.TemplateModel;

import javax.servlet.http.HttpServletRequest;

/**
 * HttpRequestModel 用户在指令内获取 HttpServletReqeust 对象
 * 
 * 
 */
public class RequestModel implements TemplateModel {
	private HttpServletRequest req;

	public RequestModel(HttpServletRequest req) {
		this.req = req;
	}

	public HttpServletRequest getRequest() {
		return req;
	}
}
