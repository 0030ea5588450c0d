/*
 * Two-page pager adapter for InvoicePreviewActivity. Page 0 is a FirstPageHolder and page 1 an
 * OnlineFragment, titled from the pdf and online_version string resources. Each getItem call for
 * those indices creates a fresh fragment and stores it in the activity through its static setters.
 * It also appends a PageChangeListener2 for that position to pageListeners, which other code reads
 * through listenersOf. Any other index yields null for both item and title.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class PdfOnlinePagerAdapter extends FragmentPagerAdapter {

    /**
     * Grows by one on each getItem call for page 0 or 1. Nothing in this class removes entries, so
     * a recreated page adds another listener.
     */
    public ArrayList<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    public final InvoicePreviewActivity owner;

    public PdfOnlinePagerAdapter(InvoicePreviewActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = activity;
    }

    /**
     * The value from getFirstPage or getSecondPage is used here as a CompletionListener2 and also
     * returned as the Fragment.
     */
    private ViewPager.OnPageChangeListener createPageListener(CompletionListener2 completionListener2, int position) {
        return new PageChangeListener2(this, position, completionListener2);
    }

    private ArrayList<ViewPager.OnPageChangeListener> getPageListeners() {
        return this.pageListeners;
    }

    public static ArrayList listenersOf(PdfOnlinePagerAdapter adapter) {
        return adapter.getPageListeners();
    }

    @Override
    public int getCount() {
        // Fixed at two, so getItem and getPageTitle are only asked for positions 0 and 1.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            InvoicePreviewActivity.setFirstPage(this.owner, new FirstPageHolder());
            this.pageListeners.add(this.createPageListener(InvoicePreviewActivity.getFirstPage(this.owner), position));
            return InvoicePreviewActivity.getFirstPage(this.owner);
        }
        if (position == 1) {
            InvoicePreviewActivity.setSecondPage(this.owner, new OnlineFragment());
            this.pageListeners.add(this.createPageListener(InvoicePreviewActivity.getSecondPage(this.owner), position));
            return InvoicePreviewActivity.getSecondPage(this.owner);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position != 0) {
            if (position != 1) {
                return null;
            }
            return this.owner.getString(R.string.online_version);
        }
        return this.owner.getString(R.string.pdf);
    }
}
