/*
 * Shows the user's account page: a header with avatar, name and balance, or login and register
 * links when nobody is logged in, plus rows that each open a feature activity. Views are bound in
 * init and released in onDestroyView. Each onResume refreshes the header from BaseApplication's
 * login state and cached customer info. setListener maps each row to its target activity, and the
 * back button, wired through the view binder, returns HomeActivity's static pager to its first
 * page.
 */
package com.quaberio.chargepoint.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.balance.MyBalanceActivity;
import com.quaberio.chargepoint.activity.balance.RechargeFeeActivity;
import com.quaberio.chargepoint.activity.card.CardListActivity;
import com.quaberio.chargepoint.activity.chargeOrder.ChargeOrderListActivity;
import com.quaberio.chargepoint.activity.collection.CollectionActivity;
import com.quaberio.chargepoint.activity.feedback.FeedbackActivity;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.activity.guest.RegisterActivity;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.MyInvoiceActivity;
import com.quaberio.chargepoint.activity.personal.PersonalActivity;
import com.quaberio.chargepoint.activity.setting.SettingActivity;
import com.quaberio.chargepoint.activity.subscribe.SubscribeListActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.module.mvp.model.ICallBack;

/**
 * 我的资料
 */
public class MyFileFragment extends ChargeFragment {

    //我的余额
    @Bind(R.id.rl_my_balance)
    CardView mRlMyBalance;
    //我的充电卡
    @Bind(R.id.rl_my_charge_card)
    RelativeLayout mRlMyChargeCard;
    //我的预约
    @Bind(R.id.rl_my_appointment)
    RelativeLayout mRlMyAppointment;
    //充电订单
    @Bind(R.id.rl_charge_order)
    RelativeLayout mRlChargeOrder;
    //我的收藏
    @Bind(R.id.rl_my_collection)
    RelativeLayout mRlMyCollection;
    //我的反馈
    @Bind(R.id.rl_my_feedback)
    RelativeLayout mRlMyFeedback;
    //设置
    @Bind(R.id.rl_setting)
    RelativeLayout mRlSetting;
    //头像
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    //登录区域
    @Bind(R.id.ll_login_area)
    LinearLayout mLlLoginArea;
    //余额总值
    @Bind(R.id.rl_balance_value)
    TextView mRlBalanceValue;
    //名字
    @Bind(R.id.tv_name)
    TextView mTvName;
    //登录
    @Bind(R.id.tv_login_area)
    TextView mTvLoginArea;
    //注册
    @Bind(R.id.tv_register_area)
    TextView mTvRegisterArea;
    //我的发票
    @Bind(R.id.rl_my_invoice)
    RelativeLayout mRlMyInvoice;
    //返回按钮
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    //标题
    @Bind(R.id.tv_title)
    TextView tvTitle;
    //退款及余额充值
    @Bind(R.id.rl_refund_balance)
    RelativeLayout mRlRefundBalance;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Unlike the map fragment, no views are bound here; binding happens in init.
        setContentView(R.layout.fragment_my_file);
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void loadData() {

    }

    /**
     * 检测是否登录(更新用户信息等)
     */
    @Override
    public void onResume() {
        // Logged-out branch: shows the login area, hides and clears the name, requests the avatar
        // with the default picture as both placeholder and error image, and empties the balance.
        if (BaseApplication.getInstance().noLogin()) {
            mLlLoginArea.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
            mTvName.setText("");
            PicassoUtil.with(BaseApplication.getInstance()).load("").placeholder(R.mipmap.my_pic_moren).error(R.mipmap.my_pic_moren).into(mIvHead);
            mRlBalanceValue.setText("");
        } else {
            mLlLoginArea.setVisibility(View.GONE);
            // The logged-in branch hides the login links at once, but the avatar, name and balance
            // are filled only when initCusInfo calls back.
            mTvName.setVisibility(View.VISIBLE);

            initCusInfo(new ICallBack<String, String>() {
                @Override
                public void onSuccess(String rs) {
                    // Values come from BaseApplication.getCusInfo(), not from the rs string passed
                    // to this callback.
                    PicassoUtil.with(BaseApplication.getInstance()).load(BaseApplication.getInstance().getCusInfo().getPhoto()).placeholder(R.mipmap.my_pic_moren).error(R.mipmap.my_pic_moren).into(mIvHead);
                    mTvName.setText(BaseApplication.getInstance().getCusInfo().getName());
                    // Appending "" turns the remaining balance into its string form for setText.
                    mRlBalanceValue.setText(BaseApplication.getInstance().getCusInfo().getRemainderMoney() + "");
                    //联盟用户在名字后显示标识
                    if (BaseApplication.getInstance().getCusInfo().getUnion().intValue() == 1) {
                        mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getResources().getDrawable(R.mipmap.my_ico_league), null);
                    }
                }

                @Override
                public void onFail(String error) {
                    // On failure the name is blanked and the balance shows "0.0" instead of being
                    // left empty.
                    PicassoUtil.with(BaseApplication.getInstance()).load("").placeholder(R.mipmap.my_pic_moren).error(R.mipmap.my_pic_moren).into(mIvHead);
                    mTvName.setText("");
                    mRlBalanceValue.setText("0.0");
                }
            });
        }
        // super.onResume runs only after the header has been updated or the customer info request
        // has been started.
        super.onResume();
    }

    @Override
    public void init() {
        // Binding uses the content view set in onCreateView, so the view fields stay null until
        // init has run.
        ButterKnife.bind(this, getContentView());
        tvTitle.setText("我的");
    }

    @Override
    public void initView() {

    }

    /**
     * Each listener only launches its activity with goToActivity and stages no bundle.
     */
    @Override
    public void setListener() {
        //登录
        mTvLoginArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(LoginActivity.class);
            }
        });

        //注册
        mTvRegisterArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(RegisterActivity.class);
            }
        });

        //头像
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar and the name both open PersonalActivity.
                goToActivity(PersonalActivity.class);
            }
        });

        //姓名
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(PersonalActivity.class);
            }
        });

        //余额查询
        mRlMyBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(MyBalanceActivity.class);
            }
        });

        //我的充电卡
        mRlMyChargeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(CardListActivity.class);
            }
        });

        //我的预约
        mRlMyAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(SubscribeListActivity.class);
            }
        });

        //我的充电订单
        mRlChargeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(ChargeOrderListActivity.class);
            }
        });

        //我的收藏
        mRlMyCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(CollectionActivity.class);
            }
        });

        //我的发票
        mRlMyInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(MyInvoiceActivity.class);
            }
        });

        //我的反馈
        mRlMyFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(FeedbackActivity.class);
            }
        });

        //设置
        mRlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(SettingActivity.class);
            }
        });

        //退款及余额充值
        mRlRefundBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(RechargeFeeActivity.class);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so code touching these views after this
        // point finds them null.
        ButterKnife.unbind(this);
    }

    /**
     * This handler is reached through the view binder's debounced listener on ib_back.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        // Moves HomeActivity's static pager to page 0 with smooth scrolling turned off.
        HomeActivity.mVpHomePager.setCurrentItem(0, false);
    }
}
