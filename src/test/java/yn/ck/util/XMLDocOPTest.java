/*
 * Tests XMLDocOP on a small shop document. It covers queries by element name and by a parent's
 * attribute, edits that add, rename and remove elements and attributes, writing the result to a
 * file and reading it back, and asking to remove more elements than exist.
 */
package yn.ck.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UncheckedIOException;

import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLDocOPTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Shelf a holds pen and ink with a comment between them, shelf b holds cup, and name has two
	 * attributes.
	 */
	private static final String XML = "<shop><name a=\"1\" b=\"2\">cmall</name>"
			+ "<shelf id=\"a\"><item kind=\"x\">pen</item><!--note--><item kind=\"y\">ink</item></shelf>"
			+ "<shelf id=\"b\"><item kind=\"z\">cup</item></shelf></shop>";

	private XMLDocOP doc() throws Exception {
		return new XMLDocOP(new ByteArrayInputStream(XML.getBytes("UTF-8")));
	}

	@Test
	public void queries() throws Exception {
		XMLDocOP x = doc();
		assertEquals("cmall", x.getSingleNoteText("name"));
		assertEquals(3, x.getElementsForNode("item").size());
		// Only items under the shelf whose id is b count here, so the single result is cup.
		assertEquals("cup", x.getElementsForNode("item", "shelf", "id", "b").get(0).getText());
	}

	@Test
	public void editsAndWritesOut() throws Exception {
		XMLDocOP x = doc();
		// Each shelf gains a mug item, which is why two mugs appear in the count below.
		x.addNewElment("shelf", "item", "kind", "n", "new", "mug");
		x.addCertainlyEl("id", "-", "pen", "tag", "k", "v", "sale");
		// name becomes title, with lang="en" as its one attribute and "Cmall" as its text.
		x.modifyOneElment("name", "title", "lang", "en", "Cmall");
		// Afterwards the first shelf is expected to have no attributes left.
		x.removeOneElements("shelf", "id", true);
		// The 1 removes the first item in document order, the pen.
		x.removeOneElements("item", 1);
		File out = new File(tmp.getRoot(), "shop.xml");
		x.formatFile(out.getPath());

		XMLDocOP y = new XMLDocOP(new FileInputStream(out));
		assertNull(y.getSingleNoteText("name"));
		Element title = y.getElementsForNode("title").get(0);
		assertEquals("Cmall", title.getText());
		assertEquals(1, title.attributeCount());
		assertEquals("en", title.attributeValue("lang"));
		// the pen went with the first item; ink, mug, cup and mug remain
		assertEquals(4, y.getElementsForNode("item").size());
		assertEquals("ink", y.getElementsForNode("item").get(0).getTextTrim());
		assertEquals(0, y.getElementsForNode("shelf").get(0).attributeCount());
		// of the tags for each shelf's id and for the pen's text, the pen's went with it
		assertEquals(2, y.getElementsForNode("tag").size());
		// Read from the path this time; the comment between the items is expected not to appear in
		// the written file.
		assertEquals(0, new XMLDocOP(out.getPath()).getElementsForNode("shelf").get(0).selectNodes("comment()").size());
		try {
			// Writing into a folder that does not exist must throw UncheckedIOException.
			x.formatFile(new File(tmp.getRoot(), "none/shop.xml").getPath());
			fail("a folder that does not exist");
		} catch (UncheckedIOException e) {
		}
	}

	@Test
	public void removingMoreThanThereAreRemovesNothing() throws Exception {
		XMLDocOP x = doc();
		try {
			// Four removals asked of three items must throw and leave all three, so the count is
			// checked before anything is removed.
			x.removeOneElements("item", 4);
			fail();
		} catch (Exception e) {
		}
		assertEquals(3, x.getElementsForNode("item").size());
		// With no count given, every item is removed.
		x.removeOneElements("item");
		assertEquals(0, x.getElementsForNode("item").size());
	}
}
