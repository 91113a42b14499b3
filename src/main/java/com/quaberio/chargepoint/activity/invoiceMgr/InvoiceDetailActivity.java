/*
 * Shows one invoice application, loaded by the id passed in the launching intent, as rows built at
 * runtime in two containers: the application details and the invoicing progress. init reads the id
 * and attaches an InvoicePresenter. loadData then asks the presenter for the record and switches
 * the progress widget between loading, content and an error state whose retry button calls
 * loadData again. Each row is a fresh inflation of one shared item layout, configured by
 * initTitle, initItem or initSelect. Which rows appear depends on the invoice type, the title type
 * and the act value of the record.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceHistory;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.NumberUtil;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.impl.InvoicePresenter;
import mvp.cooldingsoft.chargepoint.view.invoiceMgr.IInvoiceView;

public class InvoiceDetailActivity extends ChargeAppCompatActivity implements IInvoiceView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;
    @Bind(R.id.ll_progress)
    LinearLayout mLlProgress;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;
    @Bind(R.id.tv_order_detail)
    TextView mTvOrderDetail;

    /**
     * Record id taken from the launching intent. It is used both for the detail request and as the
     * extra passed on to the order detail screen, and stays null if the intent carried none.
     */
    private String id;

    private InvoicePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so the bound fields are
        // already filled if the base class calls back into init or the other overrides from there.
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setTitle("开票详情");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        id = getIntent().getStringExtra("id");

        // loadData depends on this having run first, since it uses both mPresenter and id.
        mPresenter = new InvoicePresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Loading stays shown until one of the callback branches switches it to content or error.
        showLoading();
        mPresenter.getInvoiceDetail(id, new ICallBack<InvoiceHistory, String>() {
            @Override
            public void onSuccess(InvoiceHistory invoiceHistory) {
                showContent();
                // Content is shown before this check, so a record without an invoice type leaves
                // both containers as they were, which is empty on the first load.
                if (invoiceHistory.getInvoiceType() != null) {
                    // Both containers are cleared before being refilled, so a second successful
                    // load after a retry does not append duplicate rows.
                    mLlInfo.removeAllViews();
                    mLlInfo.addView(initTitle("开票申请信息"));
                    mLlInfo.addView(initItem(false, false, "申请单号", invoiceHistory.getCode()));
                    mLlInfo.addView(initItem(false, false, "申请时间", invoiceHistory.getCreateDate()));
                    mLlInfo.addView(initItem(false, false, "开票电站", invoiceHistory.getStationName()));
                    mLlInfo.addView(initItem(false, false, "抬头类型", invoiceHistory.getTitleTypeName()));
                    mLlInfo.addView(initItem(false, false, "发票抬头", invoiceHistory.getInvoiceTitle()));
                    // The tax number row appears only for title type 1. The null check comes first
                    // because comparing a null Integer with 1 would throw on unboxing.
                    if (invoiceHistory.getTitleType() != null && invoiceHistory.getTitleType() == 1) {
                        mLlInfo.addView(initItem(false, false, "税号", invoiceHistory.getEin()));
                    }
                    mLlInfo.addView(initItem(false, false, "发票类型", invoiceHistory.getInvoiceTypeName()));
                    mLlInfo.addView(initItem(false, false, "发票内容", invoiceHistory.getInvoiceContent()));
                    // Amounts are stored in cents
                    String str = "";
                    if (invoiceHistory.getChargeCost() != 0) {
                        str += "充电费：" + NumberUtil.format(invoiceHistory.getChargeCost() * 0.01) + "元\n";
                    }
                    if (invoiceHistory.getServerCost() != 0) {
                        str += "服务费：" + NumberUtil.format(invoiceHistory.getServerCost() * 0.01) + "元\n";
                    }
                    if (invoiceHistory.getParkCost() != 0) {
                        str += "停车费：" + NumberUtil.format(invoiceHistory.getParkCost() * 0.01) + "元\n";
                    }
                    // The last newline is cut off. When all three fees are zero the string is
                    // empty and the row shows an empty value.
                    mLlInfo.addView(initItem(false, false, "发票金额", str.length() > 0 ? str.substring(0, str.length() - 1) : str));
                    // Invoice type was null-checked above, so these comparisons unbox without the
                    // separate check used for title type and act.
                    if (invoiceHistory.getInvoiceType() == 1) {
                        mLlInfo.addView(initItem(false, false, "电子邮件", invoiceHistory.getEmail()));
                        if (invoiceHistory.getAct() != null && invoiceHistory.getAct() == 2) {
                            // With act 2, each electronic file gets a clickable row. Only the
                            // first row carries the label, so later files line up under it as a
                            // list.
                            for (int i = 0; i < invoiceHistory.getElecData().size(); i++) {
                                if (i == 0) {
                                    mLlInfo.addView(initSelect("电子发票",
                                            invoiceHistory.getElecData().get(i).getFileName(),
                                            invoiceHistory.getElecData().get(i).getUrl()));
                                } else {
                                    mLlInfo.addView(initSelect("",
                                            invoiceHistory.getElecData().get(i).getFileName(),
                                            invoiceHistory.getElecData().get(i).getUrl()));
                                }
                            }
                        }
                    } else if (invoiceHistory.getInvoiceType() == 2) {
                        // Type 2 shows the company and bank fields plus the mailing block; type 3
                        // shows only the mailing block. For both types, shipping time, tracking
                        // number and courier appear only once act is 2.
                        mLlInfo.addView(initItem(false, false, "单位地址", invoiceHistory.getDeptAddress()));
                        mLlInfo.addView(initItem(false, false, "电话号码", invoiceHistory.getMobile()));
                        mLlInfo.addView(initItem(false, false, "开户银行", invoiceHistory.getBankName()));
                        mLlInfo.addView(initItem(false, false, "银行账号", invoiceHistory.getAccountNumber()));
                        mLlInfo.addView(initItem(false, false, "收件人", invoiceHistory.getReceiver()));
                        mLlInfo.addView(initItem(false, false, "联系电话", invoiceHistory.getPhone()));
                        mLlInfo.addView(initItem(false, false, "收件地址", invoiceHistory.getMailAddress()));
                        if (invoiceHistory.getAct() != null && invoiceHistory.getAct() == 2) {
                            mLlInfo.addView(initItem(false, false, "邮寄时间", invoiceHistory.getMailDate()));
                            mLlInfo.addView(initItem(false, false, "快递单号", invoiceHistory.getExpressNo()));
                            mLlInfo.addView(initItem(false, false, "快递类型", invoiceHistory.getExpressType()));
                        }
                    } else if (invoiceHistory.getInvoiceType() == 3) {
                        mLlInfo.addView(initItem(false, false, "收件人", invoiceHistory.getReceiver()));
                        mLlInfo.addView(initItem(false, false, "联系电话", invoiceHistory.getPhone()));
                        mLlInfo.addView(initItem(false, false, "收件地址", invoiceHistory.getMailAddress()));
                        if (invoiceHistory.getAct() != null && invoiceHistory.getAct() == 2) {
                            mLlInfo.addView(initItem(false, false, "邮寄时间", invoiceHistory.getMailDate()));
                            mLlInfo.addView(initItem(false, false, "快递单号", invoiceHistory.getExpressNo()));
                            mLlInfo.addView(initItem(false, false, "快递类型", invoiceHistory.getExpressType()));
                        }
                    }

                    // Act 1 gives one progress row with the creation date and act name. Act 2
                    // gives two rows: first the newer step at applyTime with an enabled radio,
                    // then the creation date marked as applied. Any other act, or null, leaves
                    // only the heading.
                    mLlProgress.removeAllViews();
                    mLlProgress.addView(initTitle("开票进度"));
                    if (invoiceHistory.getAct() != null) {
                        if (invoiceHistory.getAct() == 1) {
                            mLlProgress.addView(initItem(true, false, invoiceHistory.getCreateDate(), invoiceHistory.getActName()));
                        } else if (invoiceHistory.getAct() == 2) {
                            mLlProgress.addView(initItem(true, true, invoiceHistory.getApplyTime(), invoiceHistory.getActName()));
                            mLlProgress.addView(initItem(true, false, invoiceHistory.getCreateDate(), "已申请"));
                        }
                    }
                }
            }

            @Override
            public void onFail(String s) {
                // The error view replaces the content, and its retry button reruns loadData, which
                // starts again from the loading state.
                showError(s);
            }
        });
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same record id is passed on in a bundle, so the next screen receives the
                // record this one shows.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                setBundle(bundle);
                goToActivity(InvoiceOrderDetailActivity.class);
            }
        });
    }

    private View initTitle(String title) {
        // Inflating with a null parent means the root's layout attributes from XML are not
        // applied. The row gets the container's default layout params when it is added.
        View view = LayoutInflater.from(this).inflate(R.layout.item_content_detail_head, null);
        TextView tvOrderHead = (TextView) view.findViewById(R.id.tv_order_head);
        tvOrderHead.setText(title);
        return view;
    }

    /**
     * When isShow is true, the row becomes a progress step: the radio is visible and checked, it
     * is enabled only when isCheck is true, and the value aligns left. Otherwise the radio is
     * removed from the layout and the row is a plain label and value pair.
     */
    private View initItem(boolean isShow, boolean isCheck, String keyStr, String valueStr) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_content_detail, null);
        TextView tvOrderLabel = (TextView) view.findViewById(R.id.tv_order_label);
        TextView tvOrderName = (TextView) view.findViewById(R.id.tv_order_name);
        RadioButton rb0 = (RadioButton) view.findViewById(R.id.rb0);
        if (isShow) {
            rb0.setChecked(true);
            rb0.setEnabled(isCheck);
            rb0.setVisibility(View.VISIBLE);
            tvOrderName.setGravity(Gravity.LEFT);
        } else {
            rb0.setVisibility(View.GONE);
        }
        tvOrderLabel.setText(keyStr);
        tvOrderName.setText(valueStr);
        return view;
    }

    /**
     * Builds a row whose value is a file name styled as a link: underlined, monospace italic and
     * red, with the radio hidden.
     */
    private View initSelect(String keyStr, String valueStr, final String url) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_content_detail, null);
        TextView tvOrderLabel = (TextView) view.findViewById(R.id.tv_order_label);
        TextView tvOrderName = (TextView) view.findViewById(R.id.tv_order_name);
        RadioButton rb0 = (RadioButton) view.findViewById(R.id.rb0);
        tvOrderName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOrderName.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        tvOrderName.setTextColor(Color.RED);
        rb0.setVisibility(View.GONE);
        tvOrderLabel.setText(keyStr);
        tvOrderName.setText(valueStr);
        tvOrderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url shows a toast instead of firing an intent with nothing to
                // open.
                if (TextUtils.isEmpty(url)) {
                    showToast("无法找到附件地址");
                    return;
                }
                // The url is handed to whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        return view;
    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showError(String message) {
        IconDrawable iconDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        ArrayList<Integer> childIds = new ArrayList<>();
        mProgressBar.showError(iconDrawable, "数据加载失败", message, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, childIds);
    }

    private void showContent() {
        mProgressBar.showContent();
    }
}
