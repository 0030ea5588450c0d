package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

// The search screens' result list: it keeps its own scroll listener and tracks how far the list has scrolled.
public class ContactListView4 extends ListView {
    private AbsListView.OnScrollListener scrollListener;
    private HeaderClickListener3 headerClickListener;
    private int scrollOffset;
    private ListAdapter observedAdapter;
    private final AdapterChangeObserver adapterObserver = new AdapterChangeObserver(this, null);
    // The section header pinned over the top of the list, with its adapter position and row id.
    private View pinnedHeader;
    private int pinnedHeaderPosition = INVALID_POSITION;
    private long pinnedHeaderId = INVALID_ROW_ID;

    public ContactListView4(Context context) {
        super(context);
        init();
    }

    public ContactListView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactListView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnScrollListener(new ScrollForwarder2(this, null));
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    // The screen's callback for taps on a section header of the list.
    public void setOnHeaderClickListener(HeaderClickListener3 listener) {
        headerClickListener = listener;
        attachHeaderClick();
    }

    // Pins the given section header (null unpins); a tap on it goes to the header callback.
    public void setPinnedHeader(View header, int position, long id) {
        if (pinnedHeader != null && pinnedHeader != header) {
            pinnedHeader.setOnClickListener(null);
            pinnedHeader.setClickable(false);
        }
        pinnedHeader = header;
        pinnedHeaderPosition = header == null ? INVALID_POSITION : position;
        pinnedHeaderId = header == null ? INVALID_ROW_ID : id;
        attachHeaderClick();
    }

    private void attachHeaderClick() {
        if (pinnedHeader == null) {
            return;
        }
        if (headerClickListener != null) {
            pinnedHeader.setOnClickListener(new HeaderClickListener(this));
        } else {
            pinnedHeader.setOnClickListener(null);
            pinnedHeader.setClickable(false);
        }
    }

    public void setItemListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    // Pixels scrolled past the top, estimated from the first visible row's height.
    public int getScrollOffset() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        return getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    public int getCurrentOffset() {
        return scrollOffset;
    }

    public void notifyDataChanged() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    // A change of the rows moves them under the same scroll position: measure the offset again.
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    public static void refreshList(ContactListView4 list) {
        list.scrollOffset = list.getScrollOffset();
    }

    public static HeaderClickListener3 getHeaderClickListener(ContactListView4 list) {
        return list.headerClickListener;
    }

    public static AbsListView.OnScrollListener getScrollListener(ContactListView4 list) {
        return list.scrollListener;
    }

    public static ContactListView4 getListState(ContactListView4 list) {
        return list;
    }

    public static void applyScrollOffset(ContactListView4 list, int offset) {
        list.scrollOffset = offset;
    }

    public static View getHeaderView(ContactListView4 list) {
        return list.pinnedHeader;
    }

    public static int getHeaderPosition(ContactListView4 list) {
        return list.pinnedHeaderPosition;
    }

    public static long getHeaderId(ContactListView4 list) {
        return list.pinnedHeaderId;
    }

    // The pinned header as ContainerDrawer paints it over the rows.
    public static View getContent(ContactListView4 list) {
        return list.pinnedHeader;
    }

    // With clipToPadding the header must not paint over the list's top padding.
    public static boolean shouldClip(ContactListView4 list) {
        return list.getClipToPadding() && list.getPaddingTop() > 0;
    }

    public static int getClipTop(ContactListView4 list) {
        return list.getPaddingTop();
    }

    public static void drawClipped(ContactListView4 list, Canvas canvas, View child, long drawingTime) {
        list.drawChild(canvas, child, drawingTime);
    }

    public static void drawUnclipped(ContactListView4 list, Canvas canvas, View child, long drawingTime) {
        list.drawChild(canvas, child, drawingTime);
    }
}
