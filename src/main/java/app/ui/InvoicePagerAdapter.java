/*
 * Supplies the three tabs of the invoice screen: open, closed and draft invoices. Each time the
 * pager asks for a page, a fresh fragment is created and stored on the activity through its static
 * setters. A PageVisibilityListener bound to that fragment and page position is added to
 * pageListeners, which other code reads through listenersOf. Page titles come from three string
 * resources in the same order.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class InvoicePagerAdapter extends FragmentPagerAdapter {

    /**
     * Gains one entry per getItem call for positions 0 to 2 and is never pruned. Repeated calls
     * add extra listeners.
     */
    public ArrayList<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    public final InvoiceActivity activity;

    public InvoicePagerAdapter(InvoiceActivity activity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = activity;
    }

    private ViewPager.OnPageChangeListener createPageListener(Execution execution, int i) {
        return new PageVisibilityListener(this, i, execution);
    }

    private ArrayList<ViewPager.OnPageChangeListener> getPageListeners() {
        return pageListeners;
    }

    public static ArrayList listenersOf(InvoicePagerAdapter pagerAdapter) {
        return pagerAdapter.getPageListeners();
    }

    @Override
    public int getCount() {
        // Fixed at three pages. getItem and getPageTitle cover exactly positions 0, 1 and 2.
        return 3;
    }

    @Override
    public Fragment getItem(int i) {
        // Each branch replaces the activity's stored fragment for that tab before registering the
        // listener. The listener and the returned fragment are therefore the same new instance.
        if (i == 0) {
            InvoiceActivity.setOpenFragment(activity, new OpenInvoicesFragment());
            pageListeners.add(createPageListener(InvoiceActivity.getOpenFragment(activity), i));
            return InvoiceActivity.getOpenFragment(activity);
        } else if (i == 1) {
            InvoiceActivity.setClosedFragment(activity, new ClosedInvoiceFragment());
            pageListeners.add(createPageListener(InvoiceActivity.getClosedFragment(activity), i));
            return InvoiceActivity.getClosedFragment(activity);
        } else if (i != 2) {
            return null;
        } else {
            InvoiceActivity.setDraftFragment(activity, new DraftInvoiceFragment());
            pageListeners.add(createPageListener(InvoiceActivity.getDraftFragment(activity), i));
            return InvoiceActivity.getDraftFragment(activity);
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i == 0) {
            return activity.getString(R.string.invoice_title_1);
        }
        if (i == 1) {
            return activity.getString(R.string.invoice_title_2);
        }
        // Any position other than 0, 1 or 2 has no title.
        if (i != 2) {
            return null;
        }
        return activity.getString(R.string.invoice_title_3);
    }
}
