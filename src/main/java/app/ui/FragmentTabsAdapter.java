/*
 * Supplies a pager with one LearnMorePageFragment per position, and the page count is the length
 * of the icons array. The constructor stores the context and the icon, label and id arrays in
 * static fields that the static getters return, so each new adapter replaces them for every
 * reader.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentTabsAdapter extends FragmentPagerAdapter {
    private static Context context;
    private static int icons[], labels[], tabids[];

    public FragmentTabsAdapter(Context c, FragmentManager fm, int icon[], int label[], int[] id) {
        super(fm);
        icons=icon;
        labels=label;
        tabids=id;
        context=c;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Fragment getItem(int position) {
        return LearnMorePageFragment.newInstance(position);
    }

    public static Context getAppContext() {
        return context;
    }

    public static int[] getIcons() {
        return icons;
    }

    public static int[] getLabels() {
        return labels;
    }

    public static int[] getTabIds() {
        return tabids;
    }



}
