/*
 * Compound view that inflates a layout holding a tab strip, a view pager and a title, and exposes
 * the tab strip and pager for callers to wire up. Constructors given attributes also read a title
 * from the styled attributes and apply it, while the plain constructor leaves the title untouched
 * until setTitle is called.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabbedPagerView extends LinearLayout {

    private Context context;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AccessibleTextView titleView;


    public TabbedPagerView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TabbedPagerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        readAttributes(attributeSet);
    }

    public TabbedPagerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        readAttributes(attributeSet);
    }


    private void initViews() {
        inflate(this.context, ResourceIds15.tabbedPagerView, this);
        this.tabLayout = (TabLayout) findViewById(ReviewResourceIds.tabLayout);
        this.viewPager = (ViewPager) findViewById(ReviewResourceIds.viewPager);
        this.titleView = (AccessibleTextView) findViewById(ReviewResourceIds.titleView);
    }

    private void readAttributes(AttributeSet attributeSet) {
        initViews();
        // The TypedArray is recycled in the finally block, so it is released even if setTitle
        // throws.
        TypedArray obtainStyledAttributes = this.context.getTheme().obtainStyledAttributes(attributeSet, ResourceIds2.tabbedPagerView, 0, 0);
        try {
            setTitle(obtainStyledAttributes.getString(ResourceIds2.tabbedPagerViewTitle));
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    private void applyFont(AccessibleTextView textView) {
        // The typeface is rebuilt from the asset path held in resources on every call.
        textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), getResources().getString(ResourceIds10.fontPath)));
    }

    public View getTabLayout() {
        return this.tabLayout;
    }

    public View getViewPager() {
        return this.viewPager;
    }

    public void setTitle(String str) {
        // An empty or null title hides the view with GONE so it takes no layout space; otherwise
        // the title is shown, and its spoken description is the title with the string from
        // StringDecryptor.decode appended.
        if (!TextUtils.isEmpty(str)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(str);
            this.titleView.setContentDescription(str + StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffd2bc), (short) (RandomSource.nextInt() ^ 0xffffd6f5)));
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        // The font is applied even when the title is hidden.
        applyFont(this.titleView);
    }
}
