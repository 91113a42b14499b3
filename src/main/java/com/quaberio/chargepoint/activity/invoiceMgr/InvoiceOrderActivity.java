/*
 * Shows one charging station's invoiceable orders in a paged list, lets the user choose orders,
 * and sends that choice to request invoice application details. The station summary comes in
 * through the intent and is fetched again on each load. Orders arrive from the presenter in pages
 * of ten and collect in mDatas, a list the adapter shares. The selectType field drives the confirm
 * request, the count and amount line, and the pre-checking of new pages, so each handler reads it.
 * Objects built in init are used by every later callback.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.invoiceMgr.InvoiceOrderAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceApply;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceCollectInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrder;
import com.quaberio.chargepoint.bean.invoiceMgr.OrderType;
import com.quaberio.chargepoint.event.EFinishActivity;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.NumberUtil;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.impl.InvoicePresenter;
import mvp.cooldingsoft.chargepoint.view.invoiceMgr.IInvoiceView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * 开发票订单列表
 */
public class InvoiceOrderActivity extends ChargeAppCompatActivity implements IInvoiceView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;   //toolbar
    @Bind(R.id.tv_station_name)
    TextView mTvStationName;    //电站名称
    @Bind(R.id.tv_money)
    TextView mTvMoney;  //总额
    @Bind(R.id.cb_check)
    ImageView mCbCheck;    //选择框
    @Bind(R.id.rl_check_all)
    RelativeLayout mRlCheckAll; //全选
    @Bind(R.id.rlv_view)
    RefreshLoadView mRlvView;  //列表
    @Bind(R.id.tv_info)
    TextView mTvInfo;   //信息
    @Bind(R.id.btn_confirm)
    AppCompatButton mBtnConfirm;    //下一步

    private List<InvoiceOrder> mDatas;    //数据
    private InvoiceOrderAdapter mAdapter;    //adapter
    private InvoicePresenter mPresenter;    //Presenter
    private CompositeSubscription mSubscription;
    private InvoiceCollectInfo mBean;   //汇总详情
    /**
     * Server-reported order count for the station, not the number loaded. Comparing it with
     * mDatas.size() tells whether every page is present.
     */
    private int total = 0;  //总数据量
    /**
     * Mode 0 counts only checked orders, mode 1 counts every order including unloaded pages, and
     * mode 2 counts every order except the unchecked ones. The same value is sent as isAll.
     */
    private int selectType = 0; //0：全部不选中 1：全选 2：选择部分

    /**
     * 接收结束当前页事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EFinishActivity eFinishActivity) {
        // Null events are ignored. Only an event aimed at InvoiceApplyDetailActivity closes this
        // list, so getTargetCls must not return null here.
        if (null == eFinishActivity) {
            return;
        }
        Class<?> cls = eFinishActivity.getTargetCls();
        if (cls.equals(InvoiceApplyDetailActivity.class)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate so that base-class startup code finds the bound
        // fields already set.
        setContentView(R.layout.activity_invoice_order);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        // clear cancels any requests still running, and unsubscribe then shuts the container so
        // later adds are cancelled at once. This relies on init having created mSubscription.
        mSubscription.clear();
        mSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void init() {
        registerEventBus();
        mToolBar.setTitle(R.string.title_invoice_collect);  //设置标题
        //toolbar设置返回键
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        mSubscription = new CompositeSubscription();    // 初始化订阅器

        mDatas = new ArrayList<>(); //初始化数据
        mAdapter = new InvoiceOrderAdapter(mDatas); //初始化适配器
        mPresenter = new InvoicePresenter();    //初始化presenter
        mPresenter.attach(this, new DataInteractor());  // 绑定view和Interactor

        // The caller must supply this summary, because initView and getData read its station id
        // and amounts without null checks.
        mBean = (InvoiceCollectInfo) getIntent().getSerializableExtra("invoiceCollectInfo");  //获取传递过来的汇总数据

        mRlvView.setLayoutManager(new LinearLayoutManager(this));    //设置样式
        mRlvView.setAdapter(mAdapter);  //设置适配器

        // The info line shows zero orders and zero amount until countMoney fills in real values.
        mTvInfo.setText(Html.fromHtml(String.format(getString(R.string.invoice_info), "0", "0")));
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        //初始化电站名
        mTvStationName.setText(mBean.getStationName());
        // The next line treats server amounts as cents, so a totalMoney of 12345 shows as 123.45.
        // The minimum invoice amount is appended only when the summary has one.
        mTvStationName.setCompoundDrawables(null, null, null, null);
        //初始化金额
        mTvMoney.setText("可开发票订单总金额：" + NumberUtil.getDigits(mBean.getTotalMoney() * 0.01, 2) + "元" + (mBean.getInvoiceMinAmount() == null ? "" : "  最低开票金额：" + NumberUtil.format(mBean.getInvoiceMinAmount() * 0.01) + "元"));
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // The first load is a refresh of page 1, so the list is cleared and the refresh view's
        // paging starts over.
        getData(true, 1);
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        /**
         * 设置返回键监听
         */
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 设置刷新监听器
         */
        mRlvView.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int currentPage) {
                // Selection drops to mode 0 before reloading, so the replaced list starts with
                // nothing chosen.
                selectListenerChange(0);    //重新列表刷新刷新后不选择
                getData(true, currentPage);   //加载数据
            }

            @Override
            public void onLoadMore(int currentPage) {
                // Loading more keeps the current mode; getData pre-checks the new page in modes 1
                // and 2.
                getData(false, currentPage);  //加载数据
            }
        });


        /**
         * 设置按钮点击监听
         */
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final InvoiceApply apply = new InvoiceApply();
                List<OrderType> list = new ArrayList<>();
                // In mode 0 the list collects checked orders, and in mode 2 it collects unchecked
                // orders to exclude. In mode 1 it stays empty because every order is meant. For
                // example, five loaded orders with two unchecked in mode 2 give a list of two.
                apply.setIsAll(selectType);
                for (InvoiceOrder order : mDatas) {
                    if (selectType == 0 && order.getCheck()) {
                        OrderType orderType = new OrderType();
                        orderType.setType(order.getType());
                        orderType.setOrderId(order.getId());
                        list.add(orderType);
                    }
                    if (selectType == 2 && !order.getCheck()) {
                        OrderType orderType = new OrderType();
                        orderType.setType(order.getType());
                        orderType.setOrderId(order.getId());
                        list.add(orderType);
                    }
                }
                apply.setOrders(list);
                // An empty list is rejected in mode 0, where nothing was picked, and in mode 2,
                // where nothing was excluded. Mode 1 passes with an empty list.
                if (selectType == 0 && list.size() == 0) {
                    showToast("请选择需要开票的订单");
                    return;
                }
                if (selectType == 2 && list.size() == 0) {
                    showToast("请取消不需要开票的订单");
                    return;
                }

                // The progress dialog stays up until one of the two callbacks dismisses it.
                apply.setStationId(mBean.getStationId());
                showProgressDialog();
                mPresenter.getInvoiceApplyDetail(apply, new ICallBack<InvoiceApply, String>() {
                    @Override
                    public void onSuccess(InvoiceApply invoiceApply) {
                        // Only a provide value of 1 allows an application; any other value ends
                        // the flow here with a message.
                        if (invoiceApply.getProvide() != 1) {
                            InvoiceOrderActivity.this.dismissProgressDialog();
                            showToast("当前电站暂不允许开票");
                            return;
                        }
                        InvoiceOrderActivity.this.dismissProgressDialog();
                        Bundle bundle = new Bundle();
                        // The reply is sent on with the selection built here, since isAll and the
                        // order list are copied onto it. It reaches InvoiceApplyDetailActivity
                        // under the key invoiceApplyDetail.
                        invoiceApply.setIsAll(apply.getIsAll());
                        invoiceApply.setOrders(apply.getOrders());
                        bundle.putSerializable("invoiceApplyDetail", invoiceApply);
                        InvoiceOrderActivity.this.setBundle(bundle);
                        InvoiceOrderActivity.this.goToActivity(InvoiceApplyDetailActivity.class);
                    }

                    @Override
                    public void onFail(String s) {
                        InvoiceOrderActivity.this.dismissProgressDialog();
                        showToast(s);
                    }
                });
            }
        });

        /**
         * 设置多选框点击监听
         */
        mRlCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modes 1 and 2 both uncheck every loaded order and go to mode 0. Mode 0 checks
                // every loaded order and goes to mode 1, which also covers pages not loaded yet.
                if (selectType == 2 || selectType == 1) {   //全选变全部不选
                    selectListenerChange(0);   //改变监听状态
                    for (InvoiceOrder order : mDatas) {
                        order.setCheck(false);
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (selectType == 0) {    //不选变全选
                    selectListenerChange(1);    //改变监听状态
                    for (InvoiceOrder order : mDatas) {
                        order.setCheck(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                countMoney();   //计算并设置显示金额
            }
        });

        /**
         * 设置条目选择监听
         */
        mAdapter.setOnCheckChargeListener(new InvoiceOrderAdapter.OnCheckChargeListener() {
            @Override
            public void onItemCharge(int position) {
                // If any order is unchecked, mode 1 drops to mode 2. Modes 0 and 2 are not changed
                // by this loop.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (!mDatas.get(i).getCheck()) {
                        if (selectType == 1) {
                            selectListenerChange(2);    //全选置为选择部分
                        }
                        break;
                    }
                }
                // With every order loaded, the mode follows the checked count: none gives 0, all
                // gives 1, and any number in between keeps the current mode. For example, with a
                // total of 3 all loaded and 3 checked, the mode becomes 1.
                if (mDatas.size() == total) {   //列表和数据量一致，进行全不选和全选判断
                    int nums = 0;
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getCheck()) {
                            nums += 1;
                        }
                    }
                    if (nums == 0) {    //全不选
                        selectListenerChange(0);    //置为不选
                    } else if (nums == total) {   //全选
                        selectListenerChange(1);    //置为全选
                    }
                } else {    //如果当前列表中被选择量等于列表数量设置为全选
                    // With pages still unloaded, only mode 2 can return to mode 1, once every
                    // loaded order is checked again. Mode 0 never becomes 1 here, because
                    // unchecked unloaded orders would be left out.
                    if (selectType == 2) {
                        int num = 0;
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getCheck()) {
                                num += 1;
                            }
                        }
                        if (num == mDatas.size()) {
                            selectListenerChange(1);
                        }
                    }
                }
                countMoney(); //计算并显示金额
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(final boolean isRefresh, int currentPage) {
        // Pending requests from an earlier load are cancelled first, so a late reply cannot
        // overwrite newer data. The summary request asks for page 1 of ten rows for this station
        // id.
        mSubscription.clear();
        //请求汇总
        mSubscription.add(mPresenter.getInvoiceCollectGroupByStation(null, Long.parseLong(mBean.getStationId()), 1, 10, new ICallBack<BaseContentList<InvoiceCollectInfo>.Result<InvoiceCollectInfo>, String>() {
            @Override
            public void onSuccess(BaseContentList<InvoiceCollectInfo>.Result<InvoiceCollectInfo> result) {
                // Only a single row is taken as this station's summary; zero or several rows leave
                // mBean as it was. A failure is ignored, so the header keeps its old values.
                if (result.getContent().size() == 1) {
                    mBean = result.getContent().get(0);
                    initView();
                }
            }

            @Override
            public void onFail(String s) {
            }
        }));

        // Orders are fetched ten per page, and the page number comes from the refresh view.
        mSubscription.add(mPresenter.getInvoiveOrders(Long.parseLong(mBean.getStationId()), null, currentPage, 10, new ICallBack<BaseContentList<InvoiceOrder>.Result<InvoiceOrder>, String>() {
            @Override
            public void onSuccess(BaseContentList<InvoiceOrder>.Result<InvoiceOrder> orderResult) {
                // total is updated on every page so the select-all checks and countMoney use the
                // latest server count.
                total = orderResult.getTotal();
                if (isRefresh) {
                    mDatas.clear();
                    mRlvView.refreshSuccess(orderResult.getTotalPages());  //刷新成功
                } else {
                    mRlvView.loadMoreSuccess(orderResult.getTotalPages()); //加载更多成功
                }
                // In modes 1 and 2, new orders arrive checked, because those modes include every
                // order that was not explicitly unchecked.
                if (selectType == 1 || selectType == 2) {
                    for (InvoiceOrder order : orderResult.getContent()) {
                        order.setCheck(true);
                    }
                }
                mDatas.addAll(orderResult.getContent());    //添加返回的信息
                mAdapter.notifyDataSetChanged();    //刷新列表
                countMoney();   //计算金额并显示
            }

            @Override
            public void onFail(String s) {
                // The user sees the error and the refresh view is told which kind of load failed,
                // so it can end its loading state.
                showSnackbar(mRlvView, s);
                if (isRefresh) {
                    mRlvView.refreshFail();
                } else {
                    mRlvView.loadMoreFail();
                }
            }
        }));
    }

    /**
     * 改变监听状态
     */
    private void selectListenerChange(int select) {
        // Each of the values 0, 1 and 2 sets its own icon. Any other value changes selectType but
        // leaves the icon as it was.
        selectType = select;
        if (selectType == 0) {
            mCbCheck.setBackgroundResource(R.mipmap.ic_unselect);
        }
        if (selectType == 1) {
            mCbCheck.setBackgroundResource(R.mipmap.ic_select_all);
        }
        if (selectType == 2) {
            mCbCheck.setBackgroundResource(R.mipmap.ic_select_not_all);
        }
    }

    /**
     * 计算金额并显示
     */
    private void countMoney() {
        String countStr;
        String sumMoney;
        // Mode 1 takes both the count and the amount from the server totals, so unloaded pages are
        // included without looping.
        if (selectType == 1) {
            countStr = total + "";
            sumMoney = mBean.getTotalMoney() * 0.01 + "";
        } else if (selectType == 0) {
            int count = 0;
            long sumMoneys = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                InvoiceOrder order = mDatas.get(i);
                if (order.getCheck()) {
                    count += 1;
                    sumMoneys += order.getTotalMoney();
                }
            }
            countStr = count + "";
            sumMoney = sumMoneys * 0.01 + "";
        } else {
            int count = 0;
            long sumMoneys = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                InvoiceOrder order = mDatas.get(i);
                if (!order.getCheck()) {
                    count += 1;
                    sumMoneys += order.getTotalMoney();
                }
            }
            countStr = total - count + "";
            sumMoney = (mBean.getTotalMoney() - sumMoneys) * 0.01 + "";
        }
        // sumMoney is a decimal string that is parsed back and passed to NumberUtil.getDigits with
        // 2 digits. The result fills the second placeholder of invoice_info, and fromHtml renders
        // the string's markup.
        mTvInfo.setText(Html.fromHtml(String.format(getString(R.string.invoice_info), countStr, NumberUtil.getDigits(Double.parseDouble(sumMoney), 2))));
    }
}
