/*
 * Converts byte[] values for json-lib into upper-case hex, two digits per byte, so {0, 15, -1}
 * becomes "000FFF". Null stays null, and the key is ignored, so fields and array entries convert
 * alike.
 */
package yn.ck.util.pack;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

import yn.ck.util.stringutil.StringProcess;

/**
 * 将byte[]字段转化为十六进制字符串，由ByteMoper转回
 */
public class JsonByteArrProcessor implements JsonValueProcessor {

	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return value == null ? null : StringProcess.bytesToHexString((byte[]) value);
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return processArrayValue(value, jsonConfig);
	}
}
