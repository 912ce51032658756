/*
 * Lazily creates one shared SFJsonPacking and returns it as the BeanPacking.
 */
package yn.ck.util.pack;

public class JsonPackFactory {
	private static SFJsonPacking sfjsonpk;

	/**
	 * 获取打包实例
	 */
	public static BeanPacking getPackingInstance() {

		if (sfjsonpk == null) {
			sfjsonpk = new SFJsonPacking();
		}
		return sfjsonpk;
	}
}
