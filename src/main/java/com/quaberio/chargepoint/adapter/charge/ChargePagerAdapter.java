/*
 * Backs a ViewPager with two ScanChargeFragment pages, both built in the constructor for the same
 * gun info, one with second argument 1 and one with 2. Page titles are read from the caller's
 * array by position, so it needs at least two entries.
 */
package com.quaberio.chargepoint.adapter.charge;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.quaberio.chargepoint.fragment.charge.ScanChargeFragment;

import java.util.ArrayList;
import java.util.List;

public class ChargePagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;

    private List<Fragment> mFragments;

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so fewer titles than pages throws
        // ArrayIndexOutOfBoundsException.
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

    public ChargePagerAdapter(FragmentManager fm, String[] titles, GunInfo gunInfo) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = new ArrayList<>();
        // Each page fragment is created once here and the same instance is returned by getItem.
        ScanChargeFragment chargeFragment1 = ScanChargeFragment.newInstance(gunInfo, 1);
        ScanChargeFragment chargeFragment2 = ScanChargeFragment.newInstance(gunInfo, 2);
        mFragments.add(chargeFragment1);
        mFragments.add(chargeFragment2);
    }
}
