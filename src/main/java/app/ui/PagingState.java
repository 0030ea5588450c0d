package app.ui;

public class PagingState {

    /**
     * Current page index
     */
    private int pageIndex;

    private int pageCount;

    /**
     * Setter for pageIndex. Sets the pageIndex with the specified value.
     * 
     * @param pageIndex
     *            the pageIndex to set
     */

    public void setPageIndex(final int pageIndex) {
	this.pageIndex = pageIndex;
    }

    /**
     * Getter for pageIndex.
     * 
     * @return the pageIndex
     */

    public int getPageIndex() {
	return pageIndex;
    }

    /**
     * Setter for pageCount. Sets the pageCount with the specified value.
     * 
     * @param pageCount
     *            the pageCount to set
     */

    public void setPageCount(final int pageCount) {
	this.pageCount = pageCount;
    }

    /**
     * Getter for pageCount.
     * 
     * @return the pageCount
     */

    public int getPageCount() {
	return pageCount;
    }
}
