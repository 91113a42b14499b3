/*
 * Builds the station pager from one SiteInfo: the detail fragment gets the whole object, the
 * review fragment only its id, and page titles come from the caller's array by index.
 */
package com.quaberio.chargepoint.adapter.site;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.quaberio.chargepoint.fragment.site.EvaluationFragment;
import com.quaberio.chargepoint.fragment.site.SiteDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A station's two pages: 0 its details, 1 the drivers' reviews of it.
 */
public class SitePagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;

    private List<Fragment> mFragments;

    public SitePagerAdapter(FragmentManager fm, String[] titles, SiteInfo siteInfo) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = new ArrayList<>();
        // siteInfo must not be null, as getId() is called on it below; with the page count fixed
        // at two, titles needs at least two entries.
        mFragments.add(SiteDetailFragment.newInstance(siteInfo));
        mFragments.add(EvaluationFragment.newInstance(siteInfo.getId()));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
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
