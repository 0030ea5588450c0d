/*
 * Paged layout that keeps its own current-page index, centerIndex, in step with the paging calls
 * of PagedSwipeLayout. setPage stores the index before paging, and scrollToNext and
 * scrollToPrevious move it by one after the base scroll. Pages must be supplied with setChildViews
 * before layoutChildViews adds them as children. The several current-page accessors are aliases of
 * getCurrentPage and setPage.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StackLayout extends PagedSwipeLayout {

    public StackLayout(Context context) {

        super(context);
        this.centerIndex = 0;
    }

    public StackLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.centerIndex = 0;
    }

    public StackLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.centerIndex = 0;
    }

    public int getCurrentPage() {
        return centerIndex;
    }

    public int getCurrent() {
        return getCurrentPage();
    }

    public void setCurrentPage(int page) {
        setPage(page);
    }

    public void setCurrent(int page) {
        setPage(page);
    }

    public void setCurrentChild(int page) {
        setPage(page);
    }

    /** Adds the pages given by setChildViews as this layout's children. */
    public void layoutChildViews() {
        detachView();
    }

    public void addPageListener(ViewEventListener listener) {
        addScrollListener(listener);
    }

    @Override
    public void setPage(int page) {
        this.centerIndex = page;
        super.setPage(page);
    }

    @Override
    public void scrollToNext() {
        super.scrollToNext();
        // Updated after the base scroll by exactly one per call; no bounds are applied here.
        this.centerIndex += 1;
    }

    @Override
    public void scrollToPrevious() {
        super.scrollToPrevious();
        this.centerIndex -= 1;
    }

    public void setChildViews(View[] views) {
        // The array is copied, so later changes to the caller's array do not alter the stored
        // pages.
        this.pages = new View[views.length];
        System.arraycopy(views, 0, this.pages, 0, views.length);
        // pageCount holds the last page index, not the count: three views give 2, and an empty
        // array gives -1.
        this.pageCount = views.length - 1;
    }

    @Override
    public void detachView() {
        // On a first call with pages set, each page is added in order and then the base detachView
        // runs. A call with no pages, or with detached already set, throws AppException.
        if (!this.detached) {
            if (this.pages != null) {
                for (int i = 0; i < this.pages.length; i++) {
                    addView(this.pages[i]);
                }
            } else {
                String message = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff81a5));
                throw new AppException(message);
            }
            // Runs after the pages are added, so the base step sees the full set of children.
            super.detachView();
        } else {
            short key = (short) (RandomSource.nextInt() ^ 0xffffbe64);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(cp);
                chars[n] = unit.decodeChar(key + n + unit.cipherKey(cp));
                n++;
            }
            String message = new String(chars, 0, n);
            throw new AppException(message);
        }
    }
}
