/*
 * Paging state made of a zero-based page index, a page size and a total row count. From these it
 * derives the total page count, the one-based number shown to users and the previous and next
 * indexes. setRowTotalCount checks the index against the page count, so the page size and index
 * should be set before the total.
 */
package yn.ck.util.page;

/**
 * 分页信息
 * 
 * 
 */
public class PageBean {

	private int currentPageIndex;//从0开始的

	private int rowCountPerPage;
	private int rowTotalCount;

	public int getCurrentPageIndex() {
		return currentPageIndex;
	}

	public void setCurrentPageIndex(int currentPageIndex) {
		this.currentPageIndex = currentPageIndex;
	}

	public int getRowCountPerPage() {
		return rowCountPerPage;
	}

	public void setRowCountPerPage(int rowCountPerPage) {
		this.rowCountPerPage = rowCountPerPage;
	}

	public int getRowTotalCount() {
		return rowTotalCount;
	}

	public void setRowTotalCount(int rowTotalCount) {
		this.rowTotalCount = rowTotalCount;
		if (rowTotalCount <= 0)// 结果为为空
			currentPageIndex = 0;
		// For example, with size 10 and total 25 there are 3 pages. An index of 5 gives a view
		// number of 6, which is greater than 3, so the index resets to 0.
		if (getTotalPageCount() < getCurrentPageForView()) {
			currentPageIndex = 0;
		}
	}

	public int getPrePageIndex() {
		return currentPageIndex - 1;
	}

	/**
	 * 获取下一页面的索引
	 * 
	 * @return
	 */
	public int getNextPageIndex() {
		return currentPageIndex + 1;
	}

	/**
	 * 是否包含前一页面
	 * 
	 * @return
	 */
	public boolean ishavePrePage() {
		// Any nonzero index, even a negative one, counts as having a previous page.
		if (currentPageIndex == 0) {
			return false;
		} else
			return true;
	}

	/**
	 * 是否有下一页面
	 * 
	 * @return
	 */
	public boolean ishaveNextPage() {
		if (currentPageIndex + 1 >= getTotalPageCount()) {
			return false;
		} else
			return true;
	}

	/**
	 * 获取总页数
	 * 
	 * @return
	 */
	public int getTotalPageCount() {
		// Ceiling division: 25 rows at 10 per page gives 2 remainder 5, so 3 pages. A page size of
		// 0 throws ArithmeticException.
		if (rowTotalCount % rowCountPerPage == 0)
			return rowTotalCount / rowCountPerPage;
		else
			return rowTotalCount / rowCountPerPage + 1;
	}

	/**
	 * 获取中用于界面显示的当前页序号
	 * 
	 * @return
	 */
	public int getCurrentPageForView() {
		// With no rows this shows 0 rather than 1.
		if (getTotalPageCount() == 0)
			return 0;
		return currentPageIndex + 1;

	}

}
