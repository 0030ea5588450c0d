/*
 * A horizontal RecyclerView that speaks page announcements as accessibility events and records
 * announced text through PageAnnouncer. Every constructor fixes a 250 ms delay and calls init,
 * which installs the layout manager and an IdleScrollListener. The XML constructors first read the
 * announcement attribute. Replacing the adapter posts a delayed runnable that stores the given
 * text after the new adapter is in place.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AnnouncingRecyclerView extends SnappingRecyclerView {
    /**
     * Milliseconds between setting an adapter and storing its announcement text.
     */
    private final long delay;
    private IdleListener pageListener;
    private String announcement;

    class AnnounceRunnable implements Runnable {
        private final String text;

        AnnounceRunnable(String str) {
            this.text = str;
        }

        @Override
        public void run() {
            AnnouncingRecyclerView.this.storeAnnouncement(this.text);
        }
    }

    public AnnouncingRecyclerView(Context context) {
        super(context);
        this.delay = 250;
        init();
    }

    public AnnouncingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.delay = 250;
        readAttributes(context, attributeSet);
        init();
    }

    public AnnouncingRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.delay = 250;
        readAttributes(context, attributeSet);
        init();
    }

    public static IdleListener getPageListener(AnnouncingRecyclerView view) {
        return view.pageListener;
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ResourceIds2.styleable, 0, 0);
        try {
            this.announcement = obtainStyledAttributes.getString(ResourceIds2.announcementAttr);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws. The
            // one-argument constructor never calls this, so announcement stays null there.
            obtainStyledAttributes.recycle();
        }
    }

    private void init() {
        setupLayoutManager();
        addOnScrollListener(new IdleScrollListener(this));
        setAccessibilityDelegate(null);
    }

    private void storeAnnouncement(String str) {
        PageAnnouncer.setAnnouncement(this, str);
    }

    private void setupLayoutManager() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public String getAnnouncement() {
        return this.announcement;
    }

    public void announce(String str) {
        if (str != null) {
            // Speaks the text as decorated by describeWithTitle but stores the undecorated string.
            // A null text does nothing.
            announceForAccessibility(PageAnnouncer.describeWithTitle(this, str));
            storeAnnouncement(str);
        }
    }

    public void flushAnnouncement() {
        String describePosition = PageAnnouncer.describePosition(this);
        if (describePosition != null) {
            announceForAccessibility(describePosition);
            // The stored text is cleared only after a position was spoken. When describePosition
            // returns null, nothing is spoken or cleared.
            storeAnnouncement(null);
        }
    }

    public void setAdapterWithAnnouncement(RecyclerView.Adapter adapter, String str) {
        super.setAdapter(adapter);
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the UI thread. The text, even null, is stored 250 ms later.
        new Handler().postDelayed(new AnnounceRunnable(str), this.delay);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Plain adapter changes take the delayed path too, storing null after 250 ms.
        setAdapterWithAnnouncement(adapter, null);
    }

    public void setPageListener(IdleListener onPageListener) {
        this.pageListener = onPageListener;
    }
}
