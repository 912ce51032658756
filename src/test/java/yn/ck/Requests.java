package yn.ck;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/**
 * The host's servlet request, as a proxy: a call is answered with the entry of its method's name,
 * or with that entry's value for the first argument when the entry is a Map.
 */
public class Requests {

	public static HttpServletRequest of(final Map<String, Object> answers) {
		return (HttpServletRequest) Proxy.newProxyInstance(Requests.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						Object a = answers.get(m.getName());
						// An absent method or key gives null, which the proxy turns into
						// NullPointerException for primitive returns; a Map entry needs an
						// argument.
						return a instanceof Map ? ((Map<?, ?>) a).get(args[0]) : a;
					}
				});
	}

	public static ServletInputStream body(byte[] bytes) {
		final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		return new ServletInputStream() {
			public int read() {
				return in.read();
			}

			public boolean isFinished() {
				// Stays false even after read has returned -1 at the end.
				return false;
			}

			public boolean isReady() {
				return true;
			}

			public void setReadListener(ReadListener l) {
			}
		};
	}
}
