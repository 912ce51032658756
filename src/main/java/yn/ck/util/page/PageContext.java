package yn.ck.util.page;

/**
 * 分页信息上下文管理器
 * 
 * 
 */
public class PageContext {

	public static PageContext newInstance() {
		return new PageContext();
	}

	private PageContext() {
	}

	/**
	 * A null or non-numeric value falls back to index 0, the first page.
	 */
	public PageBean getPage(String currentPageIndexValue) {
		PageBean page = new PageBean();
		try {
			page.setCurrentPageIndex(Integer.parseInt(currentPageIndexValue));
		} catch (Exception e) {
			page.setCurrentPageIndex(0);
		}
		return page;
	}
}
