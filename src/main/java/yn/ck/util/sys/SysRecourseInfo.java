/*
 * Locates application files. getAppPath resolves the classpath root once and caches it in static
 * fields. getAppPath(Class) does the same lookup through the given class without caching. Both
 * getFileInputStream overloads open a path relative to the working directory through getAppPathP.
 */
package yn.ck.util.sys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLDecoder;

/**
 * 与应用程序运行环境相关的资源的定位
 * 
 */
public class SysRecourseInfo {

	private static boolean isAppPathSetted = false;
	private static String appPath = null;

	/**
	 * 讲bin目录作为应用程序的根目录
	 * 
	 * @return
	 */
	public static String getAppPath() {
		System.out.println(SysRecourseInfo.class.getResource("log4j.properties"));
		// The path is recomputed if the flag is unset or the cached path is null.
		if (!isAppPathSetted || SysRecourseInfo.appPath == null) {
			System.out.println("efefefe");
			// URL paths percent-encode characters, so decoding restores them:
			// "/srv/my%20app/classes/" becomes "/srv/my app/classes/". If the root can't be
			// resolved, getResource returns null and getPath throws NullPointerException.
			appPath = URLDecoder.decode(SysRecourseInfo.class.getResource("/")
					.getPath());
			isAppPathSetted = true;
	 
		}
		return appPath;
	}
	
	
	/**
	 * Builds the path from the working directory, not the classpath, and appends "/", which Java
	 * takes on every system.
	 */
	public static String getAppPathP(){
		  File file=new File("");//当前工作目录
		  return file.getAbsolutePath()+"/";
	}
	
	
	public static String getAppPath(Class cls) {

		return URLDecoder.decode(cls.getResource("/").getPath());

	}

	/**
	 * 获取指定文件的输入流对象
	 * 
	 * @param filepath
	 *            其中filepath相对路径
	 * @return
	 * @throws FileNotFoundException 
	 */
	public static InputStream getFileInputStream(String filepath, Class cls)
			throws FileNotFoundException {
		System.out.println(SysRecourseInfo.getAppPathP()+filepath);
		// The relative path is appended directly: "conf/a.txt" under /srv/app opens
		// /srv/app/conf/a.txt. A missing file throws FileNotFoundException.
		return new FileInputStream(SysRecourseInfo.getAppPathP()+filepath);
	}
	
	public  static InputStream getFileInputStream(String filepath) throws FileNotFoundException{
		System.out.println(SysRecourseInfo.getAppPathP()+filepath);
		return new FileInputStream(SysRecourseInfo.getAppPathP()+filepath);
	}
}
