/*
 * Shows a station's details in two swipeable tabs and lets the user save it or remove the save
 * from the toolbar menu. loadData asks the presenter for the station by the id in the intent. On
 * success it builds the pager, picks the starting tab and sets the menu; on failure it shows an
 * error page with a retry. The loaded SiteInfo is the shared state: the menu handlers and
 * toggleMenu read its id and collected flag, where 1 means saved and 2 means removed on this
 * screen. On destroy, a station that was opened from a list position and then removed is reported
 * back to CollectionActivity through an event.
 */
package com.quaberio.chargepoint.activity.site;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.collection.CollectionActivity;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.adapter.site.SitePagerAdapter;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeFragmentActivity;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.site.impl.SiteDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.site.ISiteDetailView;

public class SiteActivity extends ChargeFragmentActivity implements ISiteDetailView {
    @Bind(R.id.tl_detail)
    TabLayout mTlDetail;
    @Bind(R.id.vp_detail)
    ViewPager mVpDetail;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;

    private SitePagerAdapter mAdapter;
    private SiteDetailPresenter mPresenter;
    /**
     * Set only when the detail request succeeds and null until then, yet the menu actions and
     * toggleMenu both dereference it.
     */
    private SiteInfo mSiteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before the parent onCreate runs, so the bound
        // fields are already filled for anything that call does with them.
        setContentView(R.layout.activity_site);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.inflateMenu(R.menu.menu_site);
        // loadData and the menu actions call the presenter, so it must be attached to this view
        // before either of them runs.
        mPresenter = new SiteDetailPresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void loadData() {
        showLoading();
        // A missing stationId extra is requested as 0.
        mPresenter.getSiteDetail(getIntent().getLongExtra("stationId", 0), new ICallBack<SiteInfo, String>() {
            @Override
            public void onSuccess(SiteInfo result) {
                showContent();
                mSiteInfo = result;
                // The second tab title carries the comment count; a count of 12 gives a title
                // ending in (12).
                String titles[] = new String[]{"站点详情", "车友评价(" + result.getCommentNum() + ")"};
                mAdapter = new SitePagerAdapter(getSupportFragmentManager(), titles, result);
                mVpDetail.setAdapter(mAdapter);
                // TabLayout builds its tabs from the pager's adapter, so this call must follow
                // setAdapter.
                mTlDetail.setupWithViewPager(mVpDetail);
                // detailType picks the starting tab: 0 or a missing extra opens details, and 1
                // opens comments.
                int position = getIntent().getIntExtra("detailType", 0);
                mVpDetail.setCurrentItem(position);
                // Moving to the page the pager is already on fires no page-change callback, so the
                // menu is set here directly. With detailType 0 on a fresh pager, nothing else
                // would set it.
                toggleMenu(position);
            }

            @Override
            public void onFail(String error) {
                // The error page offers a retry that reruns loadData; the snackbar repeats the
                // message.
                showError(error);
                showSnackbar(mToolbar, error);
            }
        });
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    // Without a login the user is sent to LoginActivity and no request is made;
                    // returning true marks the click handled.
                    case R.id.detail_favourite:
                        // 未登录则跳转到登录页
                        if (BaseApplication.getInstance().noLogin()) {
                            goToActivity(LoginActivity.class);
                            return true;
                        }
                        mPresenter.collectStation(mSiteInfo.getId(), new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The flag is updated so that toggleMenu and onDestroy agree with
                                // the successful call. The two items are swapped by hand here
                                // because toggleMenu is not called.
                                mSiteInfo.setIsCollected(1);
                                showSnackbar(mToolbar, "成功收藏");
                                // 切换收藏和取消收藏按钮
                                mToolbar.getMenu().findItem(R.id.detail_favourite).setVisible(false);
                                mToolbar.getMenu().findItem(R.id.detail_undo_favourite).setVisible(true);
                            }

                            @Override
                            public void onFail(String error) {
                                showSnackbar(mToolbar, error);
                            }
                        });
                        break;
                    case R.id.detail_scan:
                        // 扫一扫界面
                        processStart(SiteActivity.class, 10001);
                        break;
                    case R.id.detail_undo_favourite:
                        // 未登录则跳转到登录页
                        if (BaseApplication.getInstance().noLogin()) {
                            goToActivity(LoginActivity.class);
                            return true;
                        }
                        mPresenter.cancelCollectStation(mSiteInfo.getId(), new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Value 2 marks a removal made on this screen, and onDestroy
                                // checks for exactly this value.
                                mSiteInfo.setIsCollected(2);
                                showSnackbar(mToolbar, "已取消收藏");
                                // 切换收藏和取消收藏按钮
                                mToolbar.getMenu().findItem(R.id.detail_favourite).setVisible(true);
                                mToolbar.getMenu().findItem(R.id.detail_undo_favourite).setVisible(false);
                            }

                            @Override
                            public void onFail(String error) {
                                showSnackbar(mToolbar, error);
                            }
                        });
                        break;
                }
                // Every item, including ids that no case matches, is reported handled.
                return true;
            }
        });
        mVpDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                toggleMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the scan item and exactly one of save and unsave, chosen by the collected flag. Both
     * tab positions end in the same visibility; for example, a flag of 2 leaves save visible and
     * unsave hidden. mSiteInfo must already be loaded.
     */
    private void toggleMenu(int position) {
        if (position == 0) {
            mToolbar.getMenu().findItem(R.id.detail_scan).setVisible(true);
            if (mSiteInfo.getIsCollected() == 1) {
                mToolbar.getMenu().findItem(R.id.detail_favourite).setVisible(false);
                mToolbar.getMenu().findItem(R.id.detail_undo_favourite).setVisible(true);
            } else {
                mToolbar.getMenu().findItem(R.id.detail_favourite).setVisible(true);
                mToolbar.getMenu().findItem(R.id.detail_undo_favourite).setVisible(false);
            }
        } else {
            // In this branch the save item is made visible first and then set again by the flag
            // check below.
            mToolbar.getMenu().findItem(R.id.detail_favourite).setVisible(true);
            mToolbar.getMenu().findItem(R.id.detail_scan).setVisible(true);
            if (mSiteInfo.getIsCollected() == 1) {
                mToolbar.getMenu().findItem(R.id.detail_favourite).setVisible(false);
                mToolbar.getMenu().findItem(R.id.detail_undo_favourite).setVisible(true);
            } else {
                mToolbar.getMenu().findItem(R.id.detail_favourite).setVisible(true);
                mToolbar.getMenu().findItem(R.id.detail_undo_favourite).setVisible(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 如果当前站点曾被收藏，则当返回我的收藏时，需要将该收藏信息更新
        int position = getIntent().getIntExtra("position", -1);
        // For example, opened with position 3, the user removes the save, the flag becomes 2, and
        // an ERefreshActivity for CollectionActivity carrying position 3 is posted. A save made
        // here (flag 1) or a failed load (null mSiteInfo) posts nothing.
        if (position != -1 && mSiteInfo != null && mSiteInfo.getIsCollected() == 2) {
            ERefreshActivity erefresh = new ERefreshActivity(CollectionActivity.class);
            erefresh.setParams("position", position);
            postEvent(erefresh);
        }
        super.onDestroy();
    }

    @Override
    public void initView() {

    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showError(String error) {
        // The icon is tinted with the accent colour and an empty offsets list is passed to the
        // error view.
        IconDrawable drawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        ArrayList<Integer> offsets = new ArrayList<>();
        mProgressBar.showError(drawable, "数据加载失败", error, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, offsets);
    }

    private void showContent() {
        mProgressBar.showContent();
    }

    /**
     * Smooth-scrolls to the comments tab, after which onPageSelected updates the menu.
     */
    public void toComment() {
        mVpDetail.setCurrentItem(1, true);
    }
}
