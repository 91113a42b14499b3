/*
 * Shows the station list as two tabs, nearest first and best rated second, each a child fragment
 * in a pager under a custom tab strip. init binds the views and builds the pager adapter from the
 * titles and fragments, so it has to run before initView, which attaches that adapter and builds
 * the strip. Titles and fragments are matched by index: 0 is the distance list and 1 is the score
 * list. Whenever the selected page changes, an event resets the search bar, and getVpItem tells
 * callers which list is showing.
 */
package com.quaberio.chargepoint.fragment.home.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.home.map.ListModePagerAdapter;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.event.EInitSearchBar;
import com.quaberio.chargepoint.fragment.site.SiteDistanceFragment;
import com.quaberio.chargepoint.fragment.site.SiteScoreFragment;
import com.quaberio.chargepoint.widget.NoScrollViewPager;
import com.widget.lib.magicindicator.MagicIndicator;
import com.widget.lib.magicindicator.ViewPagerHelper;
import com.widget.lib.magicindicator.buildins.UIUtil;
import com.widget.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.widget.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.widget.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.widget.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.widget.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.widget.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.widget.lib.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListModeFragment extends ChargeFragment {

    @Bind(R.id.mi_indicator)
    MagicIndicator mMiIndicator;
    @Bind(R.id.vp_mode)
    NoScrollViewPager mVpMode;

    private ListModePagerAdapter mAdapter;

    /**
     * Tab titles, in the same order as the fragments added in init.
     */
    private static final String[] CHANNELS = new String[]{"距离最近", "评分最高"};
    /**
     * A fixed-size view over CHANNELS that feeds the navigator's count and title text, so entries
     * cannot be added or removed.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    /**
     * Child pages for the adapter, and their index must line up with CHANNELS.
     */
    private List<Fragment> mFragments=new ArrayList<>();

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_list_mode);
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        // Fills mMiIndicator and mVpMode, which are null until this runs.
        ButterKnife.bind(this, getContentView());
        mFragments.add(new SiteDistanceFragment());
        mFragments.add(new SiteScoreFragment());
        // The child fragment manager keeps both list pages nested under this fragment rather than
        // under the activity.
        mAdapter = new ListModePagerAdapter(getChildFragmentManager(), CHANNELS, mFragments);
    }

    @Override
    public void initView() {
        mVpMode.setAdapter(mAdapter);
        initMagicIndicator();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        // setOnPageChangeListener replaces any listener set earlier through it, and only page
        // selection is acted on.
        mVpMode.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换列表重置搜索框
                postEvent(new EInitSearchBar(""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls both view fields, so getVpItem must not be called after this.
        ButterKnife.unbind(this);
    }

    /**
     * 自定义指示器
     */
    private void initMagicIndicator() {
        mMiIndicator.setBackgroundColor(getResources().getColor(R.color.grey_200));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the two CHANNELS entries this gives two tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shows gray normally and black when selected.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's click jumps the pager to its own page.
                        mVpMode.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 3dp tall and 25dp wide with 3dp rounded corners, converted to pixels
                // for the screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's start and end edges use separate interpolators.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#E30B20"));
                return indicator;
            }
        });
        mMiIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that pager scrolling and selection move the
        // indicator.
        ViewPagerHelper.bind(mMiIndicator, mVpMode);
    }

    /**
     * Returns the selected page index, 0 for the distance list and 1 for the score list.
     */
    public int getVpItem(){
        return mVpMode.getCurrentItem();
    }
}
