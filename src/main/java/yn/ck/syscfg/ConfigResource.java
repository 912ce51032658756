/*
 * Loads a properties resource once, at class initialization, and writes each key's value by
 * reflection into the same-named field of one shared instance.
 */
package yn.ck.syscfg;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 配置文件工具类
 * 
 */

public class ConfigResource {
	private String wsAddress;

	
	private ConfigResource() {
	}

	/**
	 * Must be declared before the static block, since init writes into this instance.
	 */
	private final static ConfigResource config = new ConfigResource();

	static {
		init();
	}

	private static void init() {
		Properties props = new Properties();
		InputStream in = null;
		try {
			in = ConfigResource.class
					.getResourceAsStream("/META-INF/AppConfig.proerties");
			if (in == null) {
				throw new Exception("con't find AppConfig.proerties file");
			} else {
				props.load(in);
				Enumeration<?> es = props.propertyNames();
				while (es.hasMoreElements()) {
					String key = (String) es.nextElement();
					// A key with no same-named field throws NoSuchFieldException, which ends the
					// loop, so later keys are not applied.
					Field field = ConfigResource.class.getDeclaredField(key);
					if (field != null) {
						field.set(config, props.get(key));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	public static ConfigResource getInstance() {
		return config;
	}

	public String getWsAddress() {
		return wsAddress;
	}

	public void setWsAddress(String wsAddress) {
		this.wsAddress = wsAddress;
	}

	
	
	
}
