/*
 * Pager adapter that serves fragments straight from a list, either an empty list created here or
 * one the caller passes in. Page count and items both come from that list. Only indices 0 and 1
 * get titles, each built by StringDecryptor with a key derived from a seed; any other index gets
 * an empty title.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList<>();
    }

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        // The caller's list object is kept, so later changes to it alter what getCount and getItem
        // report.
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount, or List.get throws.
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int pageIndex) {
        switch (pageIndex) {
            case 0: {
                return StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 0x3D3B));
            }
            case 1: {
                return StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x32A3));
            }
        }
        return "";
    }
}
