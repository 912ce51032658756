/*
 * Formats Date values for json-lib as text in the pattern given at construction. Null stays null.
 * The object callback ignores the key and hands the value to the array callback, so fields and
 * array entries come out the same.
 */
package yn.ck.util.pack;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * 将Date字段按指定格式转化为字符串
 */
public class JsonDateProcessor implements JsonValueProcessor {
	private String pattern;

	public JsonDateProcessor(String pattern) {
		this.pattern = pattern;
	}

	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		// A new SimpleDateFormat is made on every call, so no formatter state is shared between
		// calls or threads.
		return value == null ? null : new SimpleDateFormat(pattern).format((Date) value);
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return processArrayValue(value, jsonConfig);
	}
}
