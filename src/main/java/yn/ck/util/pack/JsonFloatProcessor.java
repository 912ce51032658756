/*
 * Turns Float values into a BigDecimal built from their printed text: 1.1f prints as "1.1" and so
 * becomes exactly 1.1. Null stays null, and the key is ignored.
 */
package yn.ck.util.pack;

import java.math.BigDecimal;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * 将Float字段转化为其打印形式的数字，如1.1f为1.1
 */
public class JsonFloatProcessor implements JsonValueProcessor {

	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return value == null ? null : new BigDecimal(value.toString());
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return processArrayValue(value, jsonConfig);
	}
}
