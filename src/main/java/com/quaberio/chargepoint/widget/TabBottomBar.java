/*
 * Provides a three-tab bottom bar (home, scan, my) that highlights the chosen tab and reports each
 * choice to a single listener. Both constructors inflate the tab layout into this LinearLayout,
 * bind the fields through ButterKnife, select the home tab and attach click handlers, in that
 * order. Clicks map home to 0, my to 1 and scan to 2. Each click restyles the tabs with
 * onTermToggle and then calls onItemChooseListener, but only once setOnTabChooseListener has
 * supplied a listener. onTermToggle is public, so a caller can change the highlight without a
 * callback.
 */
package com.quaberio.chargepoint.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

/**
 * description: 底部tab
 */
public class TabBottomBar extends LinearLayout {

    @Bind(R.id.iv_home)
    ImageView mIvHome;
    @Bind(R.id.tv_home)
    TextView mTvHome;
    @Bind(R.id.ll_home)
    LinearLayout mLlHome;
    @Bind(R.id.iv_scan)
    ImageView mIvScan;
    @Bind(R.id.tv_scan)
    TextView mTvScan;
    @Bind(R.id.ll_scan)
    LinearLayout mLlScan;
    @Bind(R.id.iv_my)
    ImageView mIvMy;
    @Bind(R.id.tv_my)
    TextView mTvMy;
    @Bind(R.id.ll_my)
    LinearLayout mLlMy;
    private tabClickListener mTabClickListener;

    public TabBottomBar(Context context) {
        super(context);
        // The layout is inflated with no parent, so its root's own layout attributes are not
        // applied; the explicit MATCH_PARENT width and WRAP_CONTENT height are used instead.
        addView(LayoutInflater.from(context).inflate(R.layout.widget_tab_bottom_bar,null),new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
        setListener();
    }

    @SuppressLint("InflateParams")
    public TabBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(LayoutInflater.from(context).inflate(R.layout.widget_tab_bottom_bar,null), new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
        setListener();
    }


    private void init() {
        // Binding searches this view's children, so it must follow addView; it must also precede
        // setListener, which dereferences the bound fields.
        ButterKnife.bind(TabBottomBar.this);
        initView();
    }

    private void initView() {
        onTermToggle(0);

    }

    /**
     * 设置监听
     */
    private void setListener() {
        mLlHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the click is ignored entirely, including the highlight
                // change.
                if (mTabClickListener!=null){
                    onTermToggle(0);
                    mTabClickListener.onItemChooseListener(0);
                }
            }
        });

        mLlMy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTabClickListener!=null){
                    onTermToggle(1);
                    mTabClickListener.onItemChooseListener(1);
                }
            }
        });

        // Scan reports position 2, while my reports 1.
        mLlScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTabClickListener!=null){
                    onTermToggle(2);
                    mTabClickListener.onItemChooseListener(2);
                }
            }
        });
    }

    public void setOnTabChooseListener(tabClickListener tabClickListener) {
        mTabClickListener = tabClickListener;
    }

    /**
     * 从外部切换tab图标
     */
    public void onTermToggle(int position) {
        // Cases 0 and 1 each set all three icons and text colors, so the result does not depend on
        // the previous state. Position 2, or any value other than 0 or 1, changes nothing and
        // leaves the current highlight in place.
        switch (position) {
            case 0:
                mIvHome.setBackgroundResource(R.mipmap.ic_tab_home_selected);
                mTvHome.setTextColor(getResources().getColor(R.color.puerto_rico));
                mIvScan.setBackgroundResource(R.mipmap.ic_tab_scan_normal);
                mTvScan.setTextColor(getResources().getColor(R.color.grey_700));
                mIvMy.setBackgroundResource(R.mipmap.ic_tab_my_normal);
                mTvMy.setTextColor(getResources().getColor(R.color.grey_700));
                break;
            case 1:
                mIvHome.setBackgroundResource(R.mipmap.ic_tab_home_normal);
                mTvHome.setTextColor(getResources().getColor(R.color.grey_700));
                mIvScan.setBackgroundResource(R.mipmap.ic_tab_scan_normal);
                mTvScan.setTextColor(getResources().getColor(R.color.grey_700));
                mIvMy.setBackgroundResource(R.mipmap.ic_tab_my_selected);
                mTvMy.setTextColor(getResources().getColor(R.color.puerto_rico));
                break;
            case 2:
                break;
        }
    }

    public interface  tabClickListener{
        void onItemChooseListener(int position);
    }
}
