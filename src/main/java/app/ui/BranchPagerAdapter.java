/*
 * Supplies pager pages from three int arrays given to the constructor and held in static fields.
 * The static getters therefore return whatever arrays the most recently built adapter received.
 * The page count is the length of the titles array, and each page is a fragment built from its
 * position alone.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class BranchPagerAdapter extends FragmentPagerAdapter {

    // Variables needed to customise layout
    private static int[] pageTitles;
    private static int [] pageIcons;
    private static int [] pageIds;

    public BranchPagerAdapter(FragmentManager fm, int[]pageTitles, int[]pageIcons, int[] pageIds) {
        super(fm);
        BranchPagerAdapter.pageTitles = pageTitles;
        BranchPagerAdapter.pageIcons = pageIcons;
        BranchPagerAdapter.pageIds = pageIds;
    }


    public static int[] getPageIds()
    {
        return pageIds;
    }

    public static int[] getPageIcons()
    {
        return pageIcons;
    }

    public static int[] getPageTitles()
    {
        return pageTitles;
    }

    @Override
    public Fragment getItem(int position)
    {
        return BmbPagerFragment.newInstance(position);
    }

    @Override
    public int getCount() {
       return pageTitles.length;
    }
}
