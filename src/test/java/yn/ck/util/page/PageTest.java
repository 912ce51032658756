/*
 * Tests PageBean from PageContext with ten rows per page. It covers the page count, the 1-based
 * page number for display, the neighbouring pages, and how an index past the last page, an empty
 * result or a non-number index resets to the first page.
 */
package yn.ck.util.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PageTest {

	private static PageBean page(String index, int rows) {
		PageBean p = PageContext.newInstance().getPage(index);
		p.setRowCountPerPage(10);
		p.setRowTotalCount(rows);
		return p;
	}

	@Test
	public void countAndNeighbours() {
		// 25 rows at 10 per page make 3 pages; 0-based index 1 is the middle page, shown as 2,
		// with pages 0 and 2 on either side.
		PageBean p = page("1", 25);
		assertEquals(3, p.getTotalPageCount());
		assertEquals(2, p.getCurrentPageForView());
		assertTrue(p.ishavePrePage());
		assertTrue(p.ishaveNextPage());
		assertEquals(0, p.getPrePageIndex());
		assertEquals(2, p.getNextPageIndex());
		assertFalse(page("2", 25).ishaveNextPage());
		assertFalse(page("0", 25).ishavePrePage());
	}

	@Test
	public void indexResets() {
		// With 25 rows, index 3 is past the three pages and resets to 0; with 30 rows, index 2 is
		// still the last page and stays.
		assertEquals(0, page("3", 25).getCurrentPageIndex());
		assertEquals(2, page("2", 30).getCurrentPageIndex());
		PageBean empty = page("2", 0);
		// With no rows, both the index and the displayed page number are 0.
		assertEquals(0, empty.getCurrentPageIndex());
		assertEquals(0, empty.getCurrentPageForView());
		assertEquals(0, page("x", 25).getCurrentPageIndex());
	}
}
