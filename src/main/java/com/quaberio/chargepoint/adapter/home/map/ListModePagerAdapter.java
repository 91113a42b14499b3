/*
 * Pairs a title array with a fragment list, both passed in by the caller and kept by reference, so
 * page i shows fragment i under title i.
 */
package com.quaberio.chargepoint.adapter.home.map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The list mode's pages (nearest, best rated), titled by the given channels.
 */
public class ListModePagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;

    private List<Fragment> mFragments;

    public ListModePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the fragment list alone, so titles needs at least as many
        // entries, or this throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
