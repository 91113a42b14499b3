/*
 * Shows an invoice request built from the order summary passed in the intent, lets the user pick
 * the kind of invoice, and submits a filled-in form. After setup, loadData fetches the user's
 * default billing info. With none on file, it shows a button to add some; otherwise
 * initInvoiceDetail builds the kind list from the billing type and the intent's allowed-kind
 * flags, then calls createHolder to rebuild the form rows for the chosen kind. Picking another
 * kind in the grid, or a refresh event, rebuilds the form again, and checkForm validates the rows
 * in holderList before sending the request through the presenter.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.invoiceMgr.InvoiceInfoAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.invoiceMgr.BillInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceApply;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceType;
import com.quaberio.chargepoint.bean.pub.Province;
import com.quaberio.chargepoint.event.EFinishActivity;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.widget.InputHolder;
import com.quaberio.chargepoint.widget.citypicker.CityPickerView;
import com.quaberio.chargepoint.widget.citypicker.bean.CityBean;
import com.quaberio.chargepoint.widget.citypicker.bean.DistrictBean;
import com.quaberio.chargepoint.widget.citypicker.bean.ProvinceBean;
import com.google.gson.Gson;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.impl.BillInfoPresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.quaberio.chargepoint.view.invoiceMgr.IBillInfoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceApplyDetailActivity extends ChargeAppCompatActivity implements IBillInfoView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.rb0)
    RadioButton mRb0;

    @Bind(R.id.rb2)
    RadioButton mRb2;

    @Bind(R.id.rg)
    RadioGroup mRg;

    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;

    @Bind(R.id.rcv_data)
    RecyclerView mRcvData;

    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;

    @Bind(R.id.tv_invoice_money)
    TextView mTvInvoiceMoney;

    @Bind(R.id.tv_invoice_content)
    TextView mTvInvoiceContent;

    @Bind(R.id.rl_submit)
    RelativeLayout mRlSubmit;

    private BillInfo mBillInfo;

    private InvoiceInfoAdapter mAdapter;
    private List<InvoiceType> data;

    private InvoiceApply apply;

    private BillInfoPresenter mBillInfoPresenter;
    private PubPresenter mPubPresenter;

    private int type; // 1:个人  2:企业

    /**
     * Handles refresh events whose target class is BillInfoActivity. It takes the BillInfo stored
     * under "data" in the event params as the current billing info and rebuilds the kind list and
     * the form from it; events for other classes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ERefreshActivity event) {
        if (event != null && event.getTargetCls().equals(BillInfoActivity.class)) {
            mBillInfo = (BillInfo) event.getParams().get("data");
            type = mBillInfo.getType();
            initInvoiceDetail(mBillInfo);
        }
    }

    /**
     * The layout is set and the annotated fields are bound before the base onCreate runs, so the
     * views already exist when it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice_apply_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    /**
     * Registers for events here, and onDestroy unregisters. Both presenters get their own
     * DataInteractor; the billing-info presenter loads and submits invoices, and the other loads
     * province data for the address picker.
     */
    @Override
    public void init() {
        registerEventBus();
        mToolBar.setTitle(R.string.title_invoice_collect);
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        apply = (InvoiceApply) getIntent().getSerializableExtra("invoiceApplyDetail");

        mBillInfoPresenter = new BillInfoPresenter();
        mBillInfoPresenter.attach(this, new DataInteractor());

        mPubPresenter = new PubPresenter();
        mPubPresenter.attach(this, new DataInteractor());
    }

    /**
     * Shows the amount description with one space-separated part per line, e.g. "a b c" becomes
     * "a\nb\nc". An empty description splits to one empty part, which gives "\n"; removing the
     * last character turns that back into "". Two spaces in a row leave a blank line.
     */
    @Override
    public void initView() {
        // 金额描述按空格分行显示
        String[] arr = apply.getContentDesc().split(" ");
        int arrLen = arr.length;
        String money = "";
        for (int i = 0; i < arrLen; i++) {
            money += arr[i] + "\n";
        }
        // Drops the single newline added after the last part.
        money = money.length()>0?money.substring(0,money.length()-1):money;
        mTvInvoiceMoney.setText(money);
        mTvInvoiceContent.setText(apply.getInvoiceContent());

        // data is the same list the adapter shows, so initInvoiceDetail later fills it in place
        // and only notifies the adapter. The grid puts the kind cards two per row.
        data = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setReverseLayout(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvData.setLayoutManager(manager);

        mAdapter = new InvoiceInfoAdapter(data);
        mRcvData.setAdapter(mAdapter);
    }

    /**
     * Each call starts a fresh fetch of the default billing info; the retry button on the error
     * view calls this again.
     */
    @Override
    public void loadData() {
        // 先检查开票信息是否已经填写
        showLoading();
    }

    /**
     * mAdapter is created in initView, so that must run before this method.
     */
    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoiceApplyDetailActivity.this.finish();
            }
        });

        mRlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForm();
            }
        });

        // Choosing a kind rebuilds the form for that kind, using the current billing type and
        // mBillInfo; createHolder does nothing while mBillInfo is still null.
        mAdapter.setOnCheckChargeListener(new InvoiceInfoAdapter.OnCheckChargeListener() {
            @Override
            public void onItemCharge(int position) {
                createHolder(type, data.get(position).getType(), mBillInfo);
            }
        });
    }

    /**
     * Shows the loading view, then swaps it for the content, the add-billing-info prompt or the
     * error view, depending on the result.
     */
    private void showLoading() {
        mProgressBar.showLoading();

        mBillInfoPresenter.getDefaultInvoice(new ICallBack<BillInfo, String>() {
            @Override
            public void onSuccess(BillInfo billInfo) {
                // A result with no id counts as no billing info on file, the same as a null
                // result.
                if (billInfo == null || billInfo.getId() == null) {
                    showGoAddInvoice("");
                } else {
                    showContent();
                    mBillInfo = billInfo;
                    initInvoiceDetail(billInfo);
                }
            }

            @Override
            public void onFail(String message) {
                showError(message);
            }
        });
    }

    /**
     * Reads the type from the field mBillInfo, not from the argument, so callers set mBillInfo
     * first. Both callers pass the same object, so the two agree.
     */
    private void initInvoiceDetail(BillInfo billInfo) {
        type = mBillInfo.getType();
        // 清除之前添加数据
        data.clear();

        // Personal billing offers two kinds, electronic (1) and paper normal (3). Each kind can be
        // chosen only if the intent's matching ticket flag is exactly 1; a null flag counts as not
        // allowed.
        if (billInfo.getType() == 1) { // 个人
            showContent();
            mRb2.setChecked(true);
            mRb2.setTextColor(getResources().getColor(R.color.common_white));
            mRb0.setTextColor(getResources().getColor(R.color.grey_700));

            InvoiceType electronic = new InvoiceType();
            electronic.setData(1, "电子发票\n增值税电子普通发票");
            boolean canClick = apply.getElecTicket() != null && apply.getElecTicket() == 1;
            electronic.setCanClick(canClick);

            InvoiceType normal = new InvoiceType();
            normal.setData(3, "纸质发票\n增值税普通发票");
            canClick = apply.getCommonTicket() != null && apply.getCommonTicket() == 1;
            normal.setCanClick(canClick);

            // 默认选中第一个可选的类型
            if (electronic.getCanClick()) {
                // Only the first kind that can be chosen is checked; if none can be chosen, none
                // is checked.
                electronic.setCheck(true);
            } else if (normal.getCanClick()) {
                normal.setCheck(true);
            }

            data.add(electronic);
            data.add(normal);

            // The form starts with the layout of the kind checked above, or the electronic
            // layout (kind 1) when none is checked.
            createHolder(billInfo.getType(), normal.getCheck() ? 3 : 1, billInfo);
        } else if (billInfo.getType() == 2) { // 企业
            // Company billing adds paper special (2) between the other two kinds.
            showContent();
            mRb0.setChecked(true);
            mRb0.setTextColor(getResources().getColor(R.color.common_white));
            mRb2.setTextColor(getResources().getColor(R.color.grey_700));

            InvoiceType electronic = new InvoiceType();
            electronic.setCheck(false);
            electronic.setData(1, "电子发票\n增值税电子普通发票");
            boolean canClick = apply.getElecTicket() != null && apply.getElecTicket() == 1;
            electronic.setCanClick(canClick);

            InvoiceType special = new InvoiceType();
            special.setData(2, "纸质发票\n增值税专用发票");

            InvoiceType normal = new InvoiceType();
            // The special kind's flag is read here, after normal is created, but it is applied to
            // special only.
            canClick = apply.getSpecialTicket() != null && apply.getSpecialTicket() == 1;
            special.setCanClick(canClick);
            normal.setData(3, "纸质发票\n增值税普通发票");
            canClick = apply.getCommonTicket() != null && apply.getCommonTicket() == 1;
            normal.setCanClick(canClick);

            // 默认选中第一个可选的类型
            if (electronic.getCanClick()) {
                electronic.setCheck(true);
            } else if (special.getCanClick()) {
                special.setCheck(true);
            } else if (normal.getCanClick()) {
                normal.setCheck(true);
            }

            data.add(electronic);
            data.add(special);
            data.add(normal);

            // Picks the form for the checked kind. For example, with elecTicket 0, specialTicket 1
            // and commonTicket 1, special is checked and form 2 is built; with nothing checked,
            // form 1 is used.
            createHolder(billInfo.getType(), special.getCheck() ? 2 : (normal.getCheck() ? 3 : 1), billInfo);
        }

        // A billing type other than 1 or 2 leaves the list empty and the view state unchanged.
        mAdapter.notifyDataSetChanged();
    }

    // 生成表单数据
    private InputHolder address, deptAddress, mobile, bankName, accountNumber;
    /**
     * holderList always matches the rows shown in mLlContainer, in the same order; checkForm
     * validates only those rows.
     */
    private InputHolder email, invoiceTitle, ein, receiver, phone, pcc;
    private List<InputHolder> holderList = new ArrayList<>();

    // 选择的收件地址
    private String provinceId, provinceName, cityId, cityName, regionId, regionName;

    /**
     * Rebuilds the form from scratch for a billing type (1 personal, 2 company) and an invoice
     * kind (1 electronic, 2 paper special, 3 paper normal). Any other pair leaves the form empty.
     */
    private void createHolder(int infoType, int invoiceType, BillInfo billInfo) {
        if (billInfo == null) {
            return;
        }
        // Clears both the list and the container together, so old rows are neither validated nor
        // shown.
        holderList.clear();
        mLlContainer.removeAllViews();
        if (infoType == 1) { // 个人
            if (invoiceType == 1) { // 个人电子普通
                // Values from the billing info, such as the title and tax number, are filled in
                // but cannot be edited; the user types only the delivery details and the email.
                invoiceTitle = initInputHolder(true, "发票抬头", billInfo.getInvoiceName(), true, false);
                invoiceTitle.showScan();
                holderList.add(invoiceTitle);
                mLlContainer.addView(invoiceTitle.itemView);

                email = initInputHolder(true, "电子邮件", "", true, true);
                holderList.add(email);
                mLlContainer.addView(email.itemView);


            } else if (invoiceType == 3) { // 个人纸质普通
                invoiceTitle = initInputHolder(true, "发票抬头", billInfo.getInvoiceName(), true, false);
                invoiceTitle.showScan();
                holderList.add(invoiceTitle);
                mLlContainer.addView(invoiceTitle.itemView);

                receiver = initInputHolder(true, "收件人", "", true, true);
                holderList.add(receiver);
                mLlContainer.addView(receiver.itemView);

                phone = initInputHolder(true, "联系电话", "", true, true);
                holderList.add(phone);
                mLlContainer.addView(phone.itemView);

                pcc = initSelectHolder(true, "收件地址");
                holderList.add(pcc);
                mLlContainer.addView(pcc.itemView);

                // The detailed address is the only row left multi-line.
                address = initInputHolder(true, "详细地址", "", false, true);
                holderList.add(address);
                mLlContainer.addView(address.itemView);
            }
        } else if (infoType == 2) { // 企业
            if (invoiceType == 1) { // 企业电子普通
                invoiceTitle = initInputHolder(true, "发票抬头", billInfo.getInvoiceName(), true, false);
                invoiceTitle.showScan();
                holderList.add(invoiceTitle);
                mLlContainer.addView(invoiceTitle.itemView);

                // Every company form adds the tax number after the title; only the special kind
                // also carries the address, phone and bank details.
                ein = initInputHolder(true, "税号", billInfo.getTaxCertificate(), true, false);
                holderList.add(ein);
                mLlContainer.addView(ein.itemView);

                email = initInputHolder(true, "电子邮件", "", true, true);
                holderList.add(email);
                mLlContainer.addView(email.itemView);

            } else if (invoiceType == 2) { // 企业纸质专用
                invoiceTitle = initInputHolder(true, "发票抬头", billInfo.getInvoiceName(), true, false);
                invoiceTitle.showScan();
                holderList.add(invoiceTitle);
                mLlContainer.addView(invoiceTitle.itemView);

                ein = initInputHolder(true, "税号", billInfo.getTaxCertificate(), true, false);
                holderList.add(ein);
                mLlContainer.addView(ein.itemView);

                // The four company detail rows below are filled from the billing info and cannot
                // be edited.
                deptAddress = initInputHolder(true, "单位地址", billInfo.getCompanyAddress(), true, false);
                holderList.add(deptAddress);
                mLlContainer.addView(deptAddress.itemView);

                mobile = initInputHolder(true, "电话号码", billInfo.getCompanyTel(), true, false);
                holderList.add(mobile);
                mLlContainer.addView(mobile.itemView);

                bankName = initInputHolder(true, "开户银行", billInfo.getOpenBank(), true, false);
                holderList.add(bankName);
                mLlContainer.addView(bankName.itemView);

                accountNumber = initInputHolder(true, "银行账号", billInfo.getBankAccountNo(), true, false);
                holderList.add(accountNumber);
                mLlContainer.addView(accountNumber.itemView);

                receiver = initInputHolder(true, "收件人", "", true, true);
                holderList.add(receiver);
                mLlContainer.addView(receiver.itemView);

                phone = initInputHolder(true, "联系电话", "", true, true);
                holderList.add(phone);
                mLlContainer.addView(phone.itemView);

                pcc = initSelectHolder(true, "收件地址");
                holderList.add(pcc);
                mLlContainer.addView(pcc.itemView);

                address = initInputHolder(true, "详细地址", "", false, true);
                holderList.add(address);
                mLlContainer.addView(address.itemView);

            } else if (invoiceType == 3) { // 企业纸质普通
                invoiceTitle = initInputHolder(true, "发票抬头", billInfo.getInvoiceName(), true, false);
                invoiceTitle.showScan();
                holderList.add(invoiceTitle);
                mLlContainer.addView(invoiceTitle.itemView);

                ein = initInputHolder(true, "税号", billInfo.getTaxCertificate(), true, false);
                holderList.add(ein);
                mLlContainer.addView(ein.itemView);

                receiver = initInputHolder(true, "收件人", "", true, true);
                holderList.add(receiver);
                mLlContainer.addView(receiver.itemView);

                phone = initInputHolder(true, "联系电话", "", true, true);
                holderList.add(phone);
                mLlContainer.addView(phone.itemView);

                pcc = initSelectHolder(true, "收件地址");
                holderList.add(pcc);
                mLlContainer.addView(pcc.itemView);

                address = initInputHolder(true, "详细地址", "", false, true);
                holderList.add(address);
                mLlContainer.addView(address.itemView);
            }
        }

        // The address row opens a province, city and district picker. Each click reloads the
        // province data from the server and shows a progress dialog until the reply arrives.
        if (pcc != null) {
            pcc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    //获取省级数据
                    mPubPresenter.getAllProvinceData(new ICallBack<List<Province>, String>() {
                        @Override
                        public void onSuccess(List<Province> result) {
                            dismissProgressDialog();

                            // The picker gets the province list as JSON and opens at a fixed
                            // default place; only the province wheel wraps around.
                            CityPickerView cityPickerView = new CityPickerView.Builder(InvoiceApplyDetailActivity.this)
                                    .textSize(20)
                                    .titleTextColor("#000000")
                                    .backgroundPop(0xA0000000)
                                    .initData(new Gson().toJson(result))
                                    .province("江苏省")
                                    .city("南京市")
                                    .district("秦淮区")
                                    .textColor(Color.parseColor("#000000"))
                                    .provinceCyclic(true)
                                    .cityCyclic(false)
                                    .districtCyclic(false)
                                    .visibleItemsCount(7)
                                    .itemPadding(10)
                                    .build();

                            cityPickerView.show();

                            cityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                                @Override
                                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                                    // Saves both the ids and the names so checkForm can send them;
                                    // the region id comes from the district's address code. They
                                    // stay as they are until the next pick.
                                    provinceId = province.getId();
                                    provinceName = province.getName();

                                    cityId = city.getId();
                                    cityName = city.getName();

                                    regionId = district.getAddrCode();
                                    regionName = district.getName();

                                    // The row shows the three names separated by spaces; a null
                                    // city or district leaves an empty gap.
                                    pcc.setText(province.getName() + " "
                                            + ((city != null) ? city.getName() : "") + " "
                                            + ((district != null) ? district.getName() : ""));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }

                        @Override
                        public void onFail(String message) {
                            dismissProgressDialog();
                            showSnackbar(mToolBar, message);
                        }
                    });
                }
            });
        }

        // Tapping the title opens the billing info screen.
        if (invoiceTitle != null) {
            invoiceTitle.setOnClickListener(new MyOnClickListener());
        }
    }

    /**
     * Builds a text row from item_connect, inflated with no parent so the caller can add it to the
     * form. The flag marks the row as required for checkForm.
     */
    private InputHolder initInputHolder(boolean isMust, String label, String default_value, boolean is_single_line, boolean is_edit) {
        int layout = R.layout.item_connect;
        View itemView = LayoutInflater.from(this).inflate(layout, null);
        InputHolder holder = new InputHolder(itemView, label, isMust);
        // Editable rows say "请输入" before the label and read-only rows say "请选择", e.g. a read-only
        // "税号" row gets the hint "请选择税号".
        holder.metInput.setHint((is_edit ? "请输入" : "请选择") + label);
        holder.metInput.setText(default_value);
        // Read-only rows are disabled, so their value can only come from the billing info.
        holder.metInput.setEnabled(is_edit);
        if (is_single_line) {
            holder.metInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            holder.metInput.setSingleLine(true);
        }
        return holder;
    }

    /**
     * Builds a row with no default text, in select mode, which is filled through its click
     * listener instead of typing.
     */
    private InputHolder initSelectHolder(boolean isMust, String label) {
        int layout = R.layout.item_connect;
        View itemView = LayoutInflater.from(this).inflate(layout, null);
        InputHolder holder = new InputHolder(itemView, label, isMust);
        holder.setSelMode();
        holder.metInput.setHint("请选择" + label);
        return holder;
    }

    /**
     * Opens the billing info screen in editable mode; an updated result comes back through
     * refreshList.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Bundle param = new Bundle();
            param.putBoolean("canClick", true);
            setBundle(param);
            goToActivity(BillInfoActivity.class);
        }
    }

    // 请先增加开票信息
    private void showGoAddInvoice(String tip) {
        // Shown when no billing info is on file; its button opens the billing info screen, the
        // same way MyOnClickListener does.
        Drawable noData = new IconDrawable(InvoiceApplyDetailActivity.this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        List<Integer> viewsId = new ArrayList<>();

        mProgressBar.showError(noData, "请先新增开票信息",
                tip, "新增", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle param = new Bundle();
                        param.putBoolean("canClick", true);
                        setBundle(param);
                        goToActivity(BillInfoActivity.class);
                    }
                }, viewsId);
    }

    // 数据加载失败或其他原因
    private void showError(String tip) {
        // The retry button starts the whole default-info fetch again through loadData.
        Drawable noData = new IconDrawable(InvoiceApplyDetailActivity.this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        List<Integer> viewsId = new ArrayList<>();

        mProgressBar.showError(noData, "数据加载失败",
                tip, "重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                }, viewsId);
    }

    /**
     * Switches the progress view from loading or error to the normal content.
     */
    private void showContent() {
        mProgressBar.showContent();
    }

    /**
     * Checks every row before returning, so all empty required fields get an error at once, not
     * just the first.
     */
    private void checkForm() {
        boolean isValid = true;
        for (InputHolder holder : holderList) {
            // Every row built here is required, so any empty row blocks the submit.
            if (holder.isMust && StringUtils.isEmpty(holder.getText())) {
                holder.metInput.setError(holder.label + "不能为空");
                isValid = false;
            }
        }

        if (isValid) {
            // Builds a new request; the order selection, the all-orders flag and the station are
            // copied from the intent's request held in the field this.apply.
            InvoiceApply apply = new InvoiceApply();
            apply.setIsAll(this.apply.getIsAll());
            apply.setOrders(this.apply.getOrders());
            // Sends the first checked kind. If no kind is checked, the invoice type is left unset.
            for (InvoiceType item: data) {
                if (item.getCheck()) {
                    apply.setInvoiceType(item.getType());
                    break;
                }
            }
            apply.setStationId(this.apply.getStationId());
            // Maps the billing type to the title type: personal (1) sends 2 and any other type
            // sends 1.
            apply.setTitleType(type==1?2:1);
            apply.setInvoiceTitle(invoiceTitle==null?null:invoiceTitle.getText());
            apply.setEin(ein==null?null:ein.getText());

            apply.setEmail(email==null?null:email.getText());
            apply.setReceiver(receiver==null?null:receiver.getText());
            apply.setPhone(phone==null?null:phone.getText());
            // The address ids and names are those from the last picker selection, or null if
            // nothing was picked.
            apply.setProvinceId(provinceId);
            apply.setProvinceName(provinceName);
            apply.setCityId(cityId);
            apply.setCityName(cityName);
            apply.setRegionId(regionId);
            apply.setRegionName(regionName);
            apply.setAddress(address==null?null:address.getText());

            apply.setDeptAddress(deptAddress==null?null:deptAddress.getText());
            apply.setMobile(mobile==null?null:mobile.getText());
            apply.setBankName(bankName==null?null:bankName.getText());
            apply.setAccountNumber(accountNumber==null?null:accountNumber.getText());

            // 蒙层
            showProgressDialog();

            // A progress dialog covers the screen until the request returns; it is dismissed on
            // both success and failure.
            mBillInfoPresenter.invoiceApply(apply, new ICallBack<String, String>() {
                @Override
                public void onSuccess(String result) {
                    // On success, posts an event so screens that listen for it can close, then
                    // closes this one; on failure, the form stays open and the message is shown.
                    dismissProgressDialog();
                    showToast("申请成功");
                    // 通知相关Activity结束
                    postEvent(new EFinishActivity(InvoiceApplyDetailActivity.class));
                    // 当前Activity finish
                    finish();
                }

                @Override
                public void onFail(String message) {
                    dismissProgressDialog();
                    showToast(message);
                }
            });
        }
    }
}
