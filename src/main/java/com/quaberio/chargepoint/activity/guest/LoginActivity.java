/*
 * Hosts the two login pages in a ViewPager with tabs. init builds both fragments once, each with
 * the same processFlag read from the intent. initView serves them through a FragmentPagerAdapter
 * whose page titles come from mTitles at the same index. setupWithViewPager then builds the tabs
 * from those titles.
 */
package com.quaberio.chargepoint.activity.guest;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.fragment.guest.AuthCodeFragment;
import com.quaberio.chargepoint.fragment.guest.PasswordFragment;

/**
 * 登录: two pages, by password and by SMS code. The "processFlag" extra of the flow that asked
 * for the login (10001 charge, 10002 reserve, ...; -1 none) is handed to both pages, which go on
 * with that flow, or with the screen waiting in PermissionsMgr's stack, and close this screen.
 */
public class LoginActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tl_login)
    TabLayout mTlLogin;
    @Bind(R.id.vp_login)
    ViewPager mVpLogin;

    /**
     * Index-matched to mFragments: entry i titles page i, so the two arrays must keep the same
     * order and length.
     */
    private final String[] mTitles = new String[]{"密码登录", "验证码登录"};
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("登录");
        setSupportActionBar(mToolBar);

        int processFlag = getIntent().getIntExtra("processFlag", -1);
        // -1 when no flag was passed; both pages get the same value.
        mFragments = new Fragment[]{PasswordFragment.newInstance(processFlag), AuthCodeFragment.newInstance(processFlag)};
    }

    @Override
    public void initView() {
        mVpLogin.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Tabs are linked only after the adapter is set, since setupWithViewPager takes its tab
        // list from the adapter's page titles.
        mTlLogin.setupWithViewPager(mVpLogin);
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
