/*
 * Supplies the two pages of the group request amount screen. Position 0 is a new
 * IndividualAmountFragment titled with the amount-per-person string. Position 1 is a new
 * GroupRequestSplitTotalFragment, stored on the host through setTouchInterceptor and read back
 * from there, titled with the split-total string. Any other position gives null for both the item
 * and the title.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyterex.apps.pingit.R;

public class SplitPagerAdapter extends FragmentPagerAdapter {
    private static final int TAB_COUNT_UNUSED = 1;
    private static final int TAB_FIRST_UNUSED = 0;
    public final GroupRequestAmountActivity host;
    private final int tabCount;

    public SplitPagerAdapter(GroupRequestAmountActivity groupRequestAmountActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.host = groupRequestAmountActivity;
        this.tabCount = 2;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter, androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return 2;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        if (position != 0) {
            if (position != 1) {
                return null;
            }
            // FragmentPagerAdapter calls getItem only when it holds no fragment for the position,
            // so the host's reference is replaced each time this page is recreated.
            GroupRequestAmountActivity.setTouchInterceptor(this.host, new GroupRequestSplitTotalFragment());
            return GroupRequestAmountActivity.getTouchInterceptor(this.host);
        }
        return new IndividualAmountFragment();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public CharSequence getPageTitle(int position) {
        if (position != 0) {
            if (position != 1) {
                return null;
            }
            return this.host.getString(R.string.split_total);
        }
        return this.host.getString(R.string.amount_per_person);
    }
}
