/*
 * ezmorph morpher that turns a value's string form from hex into a byte array through
 * StringProcess.
 */
package yn.ck.util.pack;

import net.sf.ezmorph.object.AbstractObjectMorpher;

import yn.ck.util.stringutil.StringProcess;

public class ByteMoper extends AbstractObjectMorpher {
	
	public Object morph(Object value) {
		return StringProcess.hexStringToBytes(value.toString());
	}

	public Class<?> morphsTo() {
		return byte[].class;
	}
}
