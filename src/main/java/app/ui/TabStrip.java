/*
 * Horizontally scrolling row of tab views built from a ViewPager's adapter, one per page, placed
 * inside a TabStripContainer. setViewPager clears old tabs, registers a TabPageChangeListener and
 * rebuilds the tabs, reading the layout resource, the fill-width flag and the custom titles at
 * that moment, so those setters must be called first. Each tab is tagged with its page index and
 * shares one PagerClickListener. Static accessors give helper classes the host context, pager and
 * container.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabStrip extends HorizontalScrollView {
    private static final int MEDIUM_TEXT_SIZE = 12;
    private static final int PADDING_DP = 16;
    private static final int SMALL_SPACING = 10;
    private static final int TEXT_SIZE_SP = 14;
    private Context context;
    private boolean fillWidth;
    /**
     * Per-page content descriptions keyed by page index; when set, these override any description
     * computed in populateTabs.
     */
    private SparseArray<String> tabTitles = new SparseArray<>();
    private final TabStripContainer tabContainer;
    /**
     * When nonzero, tabs are inflated from this layout, and tabTitleId names the TextView inside
     * it that receives the page title.
     */
    private int tabLayoutRes;
    private int tabTitleId;
    private ViewPager viewPager;

    public TabStrip(Context context) {
        this(context, null);
        this.context = context;
    }

    public TabStrip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        this.context = context;
    }

    public TabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport lets the container stretch to the scroll view's width when the tabs are
        // narrower than the screen.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        this.context = context;
        tabContainer = new TabStripContainer(context);
        // Both -1 values are MATCH_PARENT for width and height.
        addView(tabContainer, -1, -1);
    }

    /**
     * Fallback tab used when no custom layout is set: centred white 14sp text with the theme's
     * selectable background for touch feedback.
     */
    private TextView createTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Letter spacing is only available from API 21.
            textView.setLetterSpacing(0.05f);
        }
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        textView.setBackgroundResource(typedValue.resourceId);
        textView.setAllCaps(false);
        // Converts 16dp to pixels for all four sides; at density 2.0 this gives 32px.
        int i = (int) (getResources().getDisplayMetrics().density * 16.0f);
        textView.setPadding(i, i, i, i);
        return textView;
    }

    /**
     * Requires a pager with an adapter; builds one view per adapter page in index order and
     * appends each to the container.
     */
    private void populateTabs() {
        PagerAdapter adapter = this.viewPager.getAdapter();
        PagerClickListener pagerClickListener = new PagerClickListener(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            View view;
            TextView textView;
            if (this.tabLayoutRes != 0) {
                view = LayoutInflater.from(getContext()).inflate(this.tabLayoutRes, this.tabContainer, false);
                textView = (TextView) view.findViewById(this.tabTitleId);
            } else {
                view = null;
                textView = null;
            }
            // Covers both cases where no view was inflated, so every page ends up with a tab.
            if (view == null) {
                view = createTabView(getContext());
            }
            // A tab that is itself a TextView is used as the title view when no separate title
            // view was found.
            if (textView == null && TextView.class.isInstance(view)) {
                textView = (TextView) view;
            }
            // The cast relies on the view carrying LinearLayout params, as createTabView's views
            // do; a weight of 1 on every tab makes them share the strip's width evenly.
            if (this.fillWidth) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.weight = 1.0f;
            }
            if (textView != null) {
                textView.setText(adapter.getPageTitle(i));
            }
            // Inside InvoiceActivity, the first tab is full white and the second and third are
            // white at 70% opacity; other indexes keep their default colour.
            if (this.context instanceof InvoiceActivity) {
                if (i == 0) {
                    textView.setTextColor(Color.WHITE);
                } else if (i == 1) {
                    textView.setTextColor(this.context.getResources().getColor(com.cyterex.apps.pingit.R.color.white_with_70opacity));
                } else if (i == 2) {
                    textView.setTextColor(this.context.getResources().getColor(com.cyterex.apps.pingit.R.color.white_with_70opacity));
                }
            }
            if (this.context instanceof InvoicePreviewActivity) {
                if (i == 0) {
                    // Inside InvoicePreviewActivity, the first two tabs get the page title plus a
                    // decoded suffix as their accessibility description.
                    StringBuilder builder = new StringBuilder().append(adapter.getPageTitle(i));
                    // Decode the obfuscated description suffix
                    short key = (short) (SeedProvider.seed() ^ 0x4a07);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        // Each code point's codec value is reduced by the key plus its index.
                        codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
                        count++;
                    }
                    view.setContentDescription(builder.append(new String(codes, 0, count)).toString());
                } else if (i == 1) {
                    view.setContentDescription(adapter.getPageTitle(i)
                            + StringDecryptor.decrypt("", (short) (SeedProvider.seed() ^ 0x6916)));
                }
            }
            // The index tag is what tells apart tabs that share one click listener.
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(pagerClickListener);
            String str = this.tabTitles.get(i, null);
            // Applied after the InvoicePreviewActivity branch, so a title from setTabTitle
            // replaces the computed description.
            if (str != null) {
                view.setContentDescription(str);
            }
            this.tabContainer.addView(view);
            // Marks only the pager's current page as selected when the tabs are built.
            if (i == this.viewPager.getCurrentItem()) {
                view.setSelected(true);
            }
        }
    }

    public static Context getHostContext(TabStrip strip) {
        return strip.context;
    }

    public static ViewPager getViewPager(TabStrip strip) {
        return strip.viewPager;
    }

    public static TabStripContainer getTabContainer(TabStrip tabStrip) {
        return tabStrip.tabContainer;
    }

    /**
     * Takes effect on the next setViewPager call, because titles are applied only while tabs are
     * built.
     */
    public void setTabTitle(int i, String str) {
        this.tabTitles.put(i, str);
    }

    public void setFillWidth(boolean z) {
        this.fillWidth = z;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first so repeated calls never stack duplicate tabs; passing null
        // leaves the strip empty.
        this.tabContainer.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
            populateTabs();
        }
    }

    /**
     * Forwarded unchanged to the container.
     */
    public void setIndicatorWidths(int... iArr) {
        this.tabContainer.setIndicatorWidths(iArr);
    }

    /**
     * The first argument is the tab layout and the second the id of the title TextView inside it;
     * it must be set before setViewPager.
     */
    public void setTabLayoutRes(int i, int i2) {
        this.tabLayoutRes = i;
        this.tabTitleId = i2;
    }
}
