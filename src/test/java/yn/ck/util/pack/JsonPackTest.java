/*
 * Tests the JSON packing from JsonPackFactory on a bean with a date, a Float, a byte array, a
 * field marked @Reject and a self reference. Dates come out in the yyyy-MM-dd pattern, the float
 * as 1.1, the bytes as hex, and the rejected field is left out. The JSON parses back to equal
 * values, and a list packs to a JSON array even when a bean refers to itself.
 */
package yn.ck.util.pack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class JsonPackTest {

	public static class Goods {
		private Date made;
		private Float price;
		private byte[] code;
		@Reject
		private String secret;
		/**
		 * Set to the bean itself in listToArrayAndCycles, to check that a cycle does not stop
		 * packing.
		 */
		private Goods self;

		public Date getMade() { return made; }
		public void setMade(Date made) { this.made = made; }
		public Float getPrice() { return price; }
		public void setPrice(Float price) { this.price = price; }
		public byte[] getCode() { return code; }
		public void setCode(byte[] code) { this.code = code; }
		public String getSecret() { return secret; }
		public void setSecret(String secret) { this.secret = secret; }
		public Goods getSelf() { return self; }
		public void setSelf(Goods self) { this.self = self; }
	}

	private static Goods goods() throws Exception {
		Goods g = new Goods();
		g.setMade(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-12"));
		g.setPrice(1.1f);
		g.setCode(new byte[] { 0, 15, -1 });
		g.setSecret("pin");
		return g;
	}

	@Test
	public void beanToJsonAndBack() throws Exception {
		BeanPacking pk = JsonPackFactory.getPackingInstance();
		String json = (String) pk.packBean(goods());
		assertTrue(json, json.contains("\"made\":\"2026-12-12\""));
		// The comma right after 1.1 checks that the number ends there and has no longer decimal
		// tail.
		assertTrue(json, json.contains("\"price\":1.1,"));
		// The bytes {0, 15, -1} give 00, 0F and FF.
		assertTrue(json, json.contains("\"code\":\"000FFF\""));
		assertFalse(json, json.contains("secret"));

		// The date round-trips equal because the source date has no time of day and the pattern
		// keeps the day.
		Goods back = (Goods) pk.praseToObject(json, Goods.class);
		assertEquals(goods().getMade(), back.getMade());
		assertEquals(Float.valueOf(1.1f), back.getPrice());
		assertArrayEquals(new byte[] { 0, 15, -1 }, back.getCode());
	}

	@Test
	public void listToArrayAndCycles() throws Exception {
		Goods g = goods();
		g.setSelf(g);
		// g refers to itself and the second bean does not; both go into one array.
		String json = (String) JsonPackFactory.getPackingInstance().packBeanList(Arrays.asList(g, goods()));
		assertTrue(json, json.startsWith("[{") && json.endsWith("}]"));
		assertFalse(json, json.contains("secret"));
		assertTrue(json, json.contains("\"made\":\"2026-12-12\""));
	}
}
