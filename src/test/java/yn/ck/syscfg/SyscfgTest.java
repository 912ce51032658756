/*
 * Checks configuration reading and path lookup against the files under src/test/work, the working
 * folder. It covers the shipped web service address, resources found by relative path as files and
 * as streams, and the jar list that AppBusJARConfig gives as paths and as file URLs.
 */
package yn.ck.syscfg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.junit.Test;

import yn.ck.loader.AppBusJARConfig;
import yn.ck.util.sys.SysRecourseInfo;

/**
 * Runs in src/test/work.
 */
public class SyscfgTest {

	@Test
	public void shippedSettings() {
		assertEquals("http://localhost:8080/ws", ConfigResource.getInstance().getWsAddress());
	}

	@Test
	public void pathsUnderTheWorkingDirectoryAndClassPath() throws Exception {
		SysRecourceM m = new SysRecourceM("META-INF/AppBus.xml");
		assertTrue(m.getResourceFile().isFile());
		m.getResourceInputStream().close();
		// A resource that does not exist gives a null stream rather than an exception.
		assertNull(new SysRecourceM("META-INF/none.xml").getResourceInputStream());
		// The path is joined to "template/hello.ftl" with no separator added, so getAppPathP is
		// expected to end with one.
		assertTrue(new File(SysRecourseInfo.getAppPathP() + "template/hello.ftl").isFile());
		SysRecourseInfo.getFileInputStream("template/hello.ftl").close();
		assertTrue(new File(SysRecourseInfo.getAppPath()).isDirectory());
		assertTrue(new File(SysRecourseInfo.getAppPath(SyscfgTest.class)).isDirectory());
	}

	@Test
	public void jarsListedInAppBus() throws Exception {
		assertArrayEquals(new String[] { "lib/extra.jar" }, AppBusJARConfig.getJARLoadPath());
		// The listed path becomes the URL of that path, taken relative to the working folder.
		assertArrayEquals(new URL[] { new File("lib/extra.jar").toURI().toURL() }, AppBusJARConfig.getJARLoadURL());
	}
}
