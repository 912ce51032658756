/*
 * Turns beans and bean lists into JSON strings and parses JSON back into a given class, using
 * json-lib. Output is shaped by the per-instance JsonConfig built in the constructor. Input
 * conversion of dates and hex byte strings relies on morphers that the constructor adds to
 * json-lib's process-wide registry, so each new instance registers them there again.
 */
package yn.ck.util.pack;

import java.util.Date;
import java.util.List;

import net.sf.ezmorph.object.DateMorpher;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;
import net.sf.json.util.JSONUtils;
import net.sf.json.util.PropertyFilter;

/**
 * 使用Json Morpher的bean 转化，对bean字段中的一些特殊类型进行转化，比如弱类型设置，日期
 * 类型的格式化。
 * 
 * 
 */

public class SFJsonPacking implements BeanPacking {

	private JsonConfig config = new JsonConfig();

	public SFJsonPacking() {
		config.registerJsonValueProcessor(Date.class,
				new JsonDateProcessor("yyyy-MM-dd"));
		// False keeps json-lib's default excluded property names in effect.
		config.setIgnoreDefaultExcludes(false);
		// LENIENT writes a reference cycle as an empty object or array instead of raising an
		// error.
		config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
		config.registerJsonValueProcessor(Float.class,
				new JsonFloatProcessor());
		config.registerJsonValueProcessor(byte[].class,
				new JsonByteArrProcessor());
		// Fields marked @Reject are left out of the JSON.
		config.setJsonPropertyFilter(new PropertyFilter() {
			public boolean apply(Object source, String name, Object value) {
				// getDeclaredField only sees one class, so the hierarchy is walked and the first
				// class that declares the name decides. For example, a @Reject field "pwd"
				// declared in a superclass is found there. A property with no backing field is
				// kept.
				for (Class<?> c = source.getClass(); c != null; c = c.getSuperclass()) {
					try {
						return c.getDeclaredField(name).isAnnotationPresent(Reject.class);
					} catch (NoSuchFieldException e) {
					}
				}
				return false;
			}
		});
		// Incoming date strings are tried against these patterns in order, full timestamp first.
		String[] dateFormats = new String[] { "yyyy-MM-dd HH:mm:ss",
				"yyyy-MM-dd" };
		JSONUtils.getMorpherRegistry().registerMorpher(
				new DateMorpher(dateFormats));
		// hex strings back to byte[]
		JSONUtils.getMorpherRegistry().registerMorpher(new ByteMoper());
	}

	/**
	 * The return type is narrowed to String, and the config's processors and filter are applied.
	 */
	@Override
	public String packBean(Object beanobject) {
		return JSONObject.fromObject(beanobject, config).toString();
	}

	@Override
	public String packBeanList(List<? extends Object> beanlist) {
		return JSONArray.fromObject(beanlist, config).toString();
	}

	@Override
	public Object praseToObject(String s, Class<?> clz) {
		// toBean gets no config, so field conversion relies on the globally registered morphers.
		return JSONObject.toBean(JSONObject.fromObject(s, config), clz);
	}
}
