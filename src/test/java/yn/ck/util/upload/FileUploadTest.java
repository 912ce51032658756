/*
 * Tests FileUploadImpl on a multipart request built with Requests. Form values are found by name,
 * and repeated names keep their values in order. A file part's parameter is its file name, and its
 * content is read as text. The parsed result also serves as the invocation handler of a request
 * proxy: it answers parameter calls from the parts and other calls such as getMethod from the
 * request. A request that is not multipart answers through the request itself.
 */
package yn.ck.util.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import yn.ck.Requests;

public class FileUploadTest {

	private static HttpServletRequest multipart() throws Exception {
		// The boundary xyz must match the Content-Type set below. Each part ends with CRLF before
		// the next boundary, and the last boundary ends with "--".
		String body = "--xyz\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\n张三\r\n"
				+ "--xyz\r\nContent-Disposition: form-data; name=\"tag\"\r\n\r\na\r\n"
				+ "--xyz\r\nContent-Disposition: form-data; name=\"tag\"\r\n\r\nb\r\n"
				+ "--xyz\r\nContent-Disposition: form-data; name=\"doc\"; filename=\"a.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nhello\r\n--xyz--\r\n";
		// UTF-8, the same charset given as the request's encoding, so 张三 reads back intact; the
		// content length counts these bytes, not characters.
		byte[] bytes = body.getBytes("UTF-8");
		Map<String, Object> a = new HashMap<String, Object>();
		a.put("getMethod", "POST");
		a.put("getContentType", "multipart/form-data; boundary=xyz");
		a.put("getCharacterEncoding", "UTF-8");
		a.put("getContentLength", bytes.length);
		// An empty map, so every getHeader call answers null.
		a.put("getHeader", Collections.emptyMap());
		// A single stream object, so the body can be read only once.
		a.put("getInputStream", Requests.body(bytes));
		return Requests.of(a);
	}

	@Test
	public void valuesAndFilesByName() throws Exception {
		FileUploadImpl up = FileUploadImpl.fileParse(multipart());
		assertEquals("张三", up.getParameter("name"));
		assertArrayEquals(new String[] { "a", "b" }, up.getParameterValues("tag"));
		// For a file part, the plain parameter gives the file name and the file parameter gives
		// the content.
		assertEquals("a.txt", up.getParameter("doc"));
		assertEquals("hello", up.getFileParameter("doc").getString());
		assertEquals(new HashSet<Object>(Arrays.asList("name", "tag", "doc")),
				new HashSet<Object>(Collections.list(up.getParameterNames())));
	}

	@Test
	public void asTheHandlerOfARequestProxy() throws Exception {
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, FileUploadImpl.fileParse(multipart()));
		assertEquals("张三", req.getParameter("name"));
		assertArrayEquals(new String[] { "a", "b" }, req.getParameterValues("tag"));
		// Three distinct names make three map entries, with both tag values under one of them.
		assertEquals(3, req.getParameterMap().size());
		assertEquals("POST", req.getMethod());
	}

	@Test
	public void aRequestThatIsNotMultipartAnswersItself() throws Exception {
		Map<String, Object> a = new HashMap<String, Object>();
		a.put("getMethod", "GET");
		a.put("getParameter", Collections.singletonMap("q", "1"));
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, FileUploadImpl.fileParse(Requests.of(a)));
		assertEquals("1", req.getParameter("q"));
	}
}
