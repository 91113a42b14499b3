/*
 * Shows the user's saved invoicing details as a paged, pull-to-refresh list where entries can be
 * added, edited, deleted, set as default or picked. init creates the list, adapter and presenter;
 * initView attaches the adapter and builds the delete dialog; setListener wires the toolbar,
 * paging and row callbacks; loadData fetches page 1. Later steps use objects that earlier steps
 * create. Each request goes through BillInfoPresenter with an ICallBack, and each success changes
 * mDatas before notifying the adapter.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.invoiceMgr.BillInfoAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.invoiceMgr.BillInfo;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.impl.BillInfoPresenter;
import mvp.quaberio.chargepoint.view.invoiceMgr.IBillInfoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开票信息
 */

public class BillInfoActivity extends ChargeAppCompatActivity implements IBillInfoView {

    /**
     * Non-private so the generated BillInfoActivity$$ViewBinder in the same package can assign it
     * during ButterKnife.bind and clear it on unbind.
     */
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_bill)
    RefreshLoadView mRlvBill;

    private BillInfoAdapter mAdapter;
    /**
     * Backing list handed to mAdapter in init; each change to it below is followed by an adapter
     * notify call so the rows redraw.
     */
    private List<BillInfo> mDatas;
    private BillInfoPresenter mBillInfoPresenter;
    /**
     * Built once in initDeleteDialog; onDelete replaces its positive button on each tap, so
     * confirming acts on the row tapped last.
     */
    private MaterialDialog mMaterialDialog;

    /**
     * Runs on the main thread; an ERefreshActivity aimed at AddBillInfoActivity reloads from page
     * 1, and events for other targets are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EAddBillInfo(ERefreshActivity event){
        if(event != null && event.getTargetCls().equals(AddBillInfoActivity.class)){
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding happen before super.onCreate, so any setup the base class starts
        // from there already finds the bound fields.
        setContentView(R.layout.activity_bill_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so ids other than menu_add also count as handled.
        if(item.getItemId() == R.id.menu_add){
            goToActivity(AddBillInfoActivity.class);
        }
        return true;
    }

    @Override
    public void formValidation(FormEnum formEnum, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
        ButterKnife.unbind(this);
    }
    /**
     * init
     */
    @Override public void init() {
        registerEventBus();
        mToolBar.setTitle("开票信息");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        // The list must exist before the adapter, and the adapter must exist before initView and
        // setListener, which both use it.
        mDatas = new ArrayList<>();
        mAdapter = new BillInfoAdapter(mDatas);
        mBillInfoPresenter = new BillInfoPresenter();
        mBillInfoPresenter.attach(this,new DataInteractor());
    }

    /**
     * initView
     */
    @Override public void initView() {
        mRlvBill.setLayoutManager(new LinearLayoutManager(this));
        mRlvBill.setAdapter(mAdapter);
        // Creates mMaterialDialog here, so this must run before any row's delete callback can
        // fire.
        initDeleteDialog();
    }

    /**
     * init data
     */
    @Override public void loadData() {
        getData(true,1);
    }

    /**
     * setListener
     */
    @Override public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        mRlvBill.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNum) {
                getData(true,pageNum);
            }

            @Override
            public void onLoadMore(int pageNum) {
                getData(false,pageNum);
            }
        });
        mAdapter.setOnBillInfoClickListener(new BillInfoAdapter.OnCheckClickListener() {
            @Override
            public void onDelete(final int position) {
                // The listener is rebuilt on each tap and captures this call's position; the
                // dialog is shown only after it is set.
                mMaterialDialog.setPositiveButton(getString(R.string.confirm),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        showProgressDialog();
                        // The record's id is sent as a string here, while onDefault parses it to a
                        // long.
                        mBillInfoPresenter.deleteInvoice(mDatas.get(position).getId(),new ICallBack<String,String>(){

                            @Override
                            public void onSuccess(String data) {
                                dismissProgressDialog();
                                // Removes the row locally without refetching: with 3 rows,
                                // deleting position 1 moves the old row 2 to index 1, and
                                // notifyItemRangeChanged(0, 2) rebinds both remaining rows.
                                mDatas.remove(position);
                                mAdapter.notifyItemRemoved(position);
                                mAdapter.notifyItemRangeChanged(0,mDatas.size());
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                dismissProgressDialog();
                                showSnackbar(mToolBar,errorMsg);
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void onEdit(int position) {
                Bundle bundle = new Bundle();
                // Copies each field of the tapped record into the bundle, the type as an int and
                // the rest as strings, before opening AddBillInfoActivity.
                bundle.putString("id",mDatas.get(position).getId());
                bundle.putString("invoiceName",mDatas.get(position).getInvoiceName());
                bundle.putString("OPEN_BANK",mDatas.get(position).getOpenBank());
                bundle.putString("BANK_ACCOUNT_NO",mDatas.get(position).getBankAccountNo());
                bundle.putString("COMPANY_TEL",mDatas.get(position).getCompanyTel());
                bundle.putString("COMPANY_ADDRESS",mDatas.get(position).getCompanyAddress());
                bundle.putInt("invoiceType",mDatas.get(position).getType());
                bundle.putString("RatepayerNo",mDatas.get(position).getTaxCertificate());
                setBundle(bundle);
                goToActivity(AddBillInfoActivity.class);
            }

            @Override
            public void onItem(int position) {
                // Picking works only when the launching intent set canClick to true; the tapped
                // BillInfo is posted under key data in an ERefreshActivity tagged with this class,
                // then the screen closes.
                if(getIntent().getBooleanExtra("canClick",false)){
                    ERefreshActivity event = new ERefreshActivity(BillInfoActivity.class);
                    event.setParams("data",mDatas.get(position));
                    postEvent(event);
                    finish();
                }
            }

            @Override
            public void onDefault(final int position) {
                showProgressDialog();
                // The id string must be numeric for Long.parseLong; the progress dialog is
                // dismissed on both success and failure.
                mBillInfoPresenter.setDefault(Long.parseLong(mDatas.get(position).getId()),new ICallBack<String,String>(){

                    @Override
                    public void onSuccess(String data) {
                        dismissProgressDialog();
                        // Mirrors the new default locally: every record gets 2 and the chosen one
                        // gets 1, so exactly one row is marked default without refetching.
                        for (BillInfo billInfo : mDatas) {
                            billInfo.setIsDefault(2);
                        }
                        mDatas.get(position).setIsDefault(1);
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        dismissProgressDialog();
                        showToast(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Requests a page of 10 records; isRefresh decides between replacing and appending and which
     * success or fail call the list view receives.
     */
    private void getData(final boolean isRefresh, int pageNum){
        mBillInfoPresenter.findCusInvoiceList(pageNum, 10,new ICallBack<BaseContentList<BillInfo>.Result<BillInfo>,String>(){

            @Override
            public void onSuccess(BaseContentList<BillInfo>.Result<BillInfo> data) {
                if(isRefresh){
                    // Cleared only on success, so a failed refresh keeps the rows already shown; a
                    // load-more of page 2 instead appends up to 10 rows after the first 10.
                    mDatas.clear();
                    mRlvBill.refreshSuccess(data.getTotalPages());
                }else {
                    mRlvBill.loadMoreSuccess(data.getTotalPages());
                }
                mDatas.addAll(data.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
                // The list is left as it was, and the matching fail call ends the refresh or
                // load-more that started the request.
                showSnackbar(mRlvBill,errorMsg);
                if(isRefresh){
                    mRlvBill.refreshFail();
                }else {
                    mRlvBill.loadMoreFail();
                }
            }
        });
    }

    /**
     * Sets only the title, message and cancel button; onDelete adds the confirm button for each
     * deletion.
     */
    private void initDeleteDialog() {
        mMaterialDialog = new MaterialDialog(BillInfoActivity.this);
        mMaterialDialog.setTitle("开票信息",getResources().getColor(R.color.colorPrimary))
                .setMessage(getString(R.string.dialog_is_delete))
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
    }

}
