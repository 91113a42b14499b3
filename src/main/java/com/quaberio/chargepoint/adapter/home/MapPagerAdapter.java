package com.quaberio.chargepoint.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaberio.chargepoint.fragment.home.map.ListModeFragment;
import com.quaberio.chargepoint.fragment.home.map.MapModeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The map tab's two modes: 0 the map, 1 the list. getItem returns the instances built here, so
 * HomeMapFragment can ask the list page for its current sub-page.
 */
public class MapPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public MapPagerAdapter(FragmentManager fm) {
        super(fm);
        // Both pages are built up front, so getCount is always 2, and FragmentPagerAdapter keeps
        // each page's fragment in the FragmentManager once created.
        mFragments = new ArrayList<>();
        mFragments.add(new MapModeFragment());
        mFragments.add(new ListModeFragment());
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
