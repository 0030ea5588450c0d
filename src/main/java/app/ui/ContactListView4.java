package app.ui;

import android.content.Context;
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
    private int scrollOffset;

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

    public static AbsListView.OnScrollListener getScrollListener(ContactListView4 list) {
        return list.scrollListener;
    }

    public static ContactListView4 getListState(ContactListView4 list) {
        return list;
    }

    public static void applyScrollOffset(ContactListView4 list, int offset) {
        list.scrollOffset = offset;
    }
}
