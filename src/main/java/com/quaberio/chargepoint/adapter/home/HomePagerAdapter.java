/*
 * Gives a ViewPager two fragments built once in the constructor, so getItem hands back the same
 * instance for a position each time and getCount is always two.
 */
package com.quaberio.chargepoint.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaberio.chargepoint.fragment.home.HomeMapFragment;
import com.quaberio.chargepoint.fragment.home.MyFileFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The two pages of the home screen: 0 the map tab, 1 the "my" tab.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        // List order is page order, so swapping these adds swaps which fragment each tab shows.
        mFragments = new ArrayList<>();
        mFragments.add(new HomeMapFragment());
        mFragments.add(new MyFileFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
