/*
 * Edits one invoice title through BillInfoPresenter: intent extras fill the form, the radio group
 * picks type 1 or 2 and shows the extra block only for type 2, and the save menu item sends every
 * field to saveOrUpdateInvoice. Adding and editing share the screen; the "id" extra sets the title
 * and is passed to the presenter unchanged, so it is null when adding. Input problems arrive
 * through formValidation and the save outcome through an ICallBack, whose success path posts an
 * ERefreshActivity event and then closes the screen.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.impl.BillInfoPresenter;
import mvp.quaberio.chargepoint.view.invoiceMgr.IBillInfoView;

/**
 * 添加/编辑开票信息: an invoice title (1 个人: a name; 2 企业: also the tax number, bank, account,
 * phone and address). Editing gets the entry's fields from BillInfoActivity ("id" etc.).
 * Saved, it tells BillInfoActivity to reload and closes.
 */
public class AddBillInfoActivity extends ChargeAppCompatActivity implements IBillInfoView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rg_invoice_type)
    RadioGroup mRgInvoiceType;
    @Bind(R.id.met_invoice_name)
    MaterialEditText mMetInvoiceName;
    @Bind(R.id.met_ratepayer_no)
    MaterialEditText mMetRatepayerNo;
    @Bind(R.id.ll_special)
    LinearLayout mLlSpecial;
    @Bind(R.id.met_open_bank)
    MaterialEditText mMetOpenBank;
    @Bind(R.id.met_bank_account_no)
    MaterialEditText mMetBankAccountNo;
    @Bind(R.id.met_company_tel)
    MaterialEditText mMetCompanyTel;
    @Bind(R.id.met_company_address)
    MaterialEditText mMetCompanyAddress;

    private BillInfoPresenter mBillInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings come before super.onCreate so the bound fields are set if the base
        // class runs the init hooks from there.
        setContentView(R.layout.activity_add_bill_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        // A missing "id" means a new entry; any id, even an empty one, gives the editing title.
        mToolBar.setTitle(getIntent().getStringExtra("id") == null ? "添加开票信息" : "编辑开票信息");
        setSupportActionBar(mToolBar);

        mBillInfoPresenter = new BillInfoPresenter();
        mBillInfoPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // Only 2 selects the special type; 1, the default when the extra is missing, and any other
        // value select the normal one. Visibility is set here together with the radio button so
        // the two agree from the start.
        int type = getIntent().getIntExtra("invoiceType", 1);
        mRgInvoiceType.check(type == 2 ? R.id.rb_type_special : R.id.rb_type_normal);
        mLlSpecial.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // Absent extras arrive as null, which leaves the field empty, as on a new entry.
        mMetInvoiceName.setText(getIntent().getStringExtra("invoiceName"));
        mMetRatepayerNo.setText(getIntent().getStringExtra("RatepayerNo"));
        mMetOpenBank.setText(getIntent().getStringExtra("OPEN_BANK"));
        mMetBankAccountNo.setText(getIntent().getStringExtra("BANK_ACCOUNT_NO"));
        mMetCompanyTel.setText(getIntent().getStringExtra("COMPANY_TEL"));
        mMetCompanyAddress.setText(getIntent().getStringExtra("COMPANY_ADDRESS"));
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching types only hides the extra fields; their text stays and is still read
                // on save.
                mLlSpecial.setVisibility(checkedId == R.id.rb_type_special ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Any state other than the special button checked, including no button checked, counts
            // as type 1.
            int type = mRgInvoiceType.getCheckedRadioButtonId() == R.id.rb_type_special ? 2 : 1;
            // The tax number is the last text argument, after the address, not in the order of the
            // fields above.
            mBillInfoPresenter.saveOrUpdateInvoice(getIntent().getStringExtra("id"),
                    mMetInvoiceName.getText().toString().trim(), type,
                    mMetOpenBank.getText().toString().trim(), mMetBankAccountNo.getText().toString().trim(),
                    mMetCompanyTel.getText().toString().trim(), mMetCompanyAddress.getText().toString().trim(),
                    mMetRatepayerNo.getText().toString().trim(), new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String msg) {
                            // The success text is fixed; the presenter's msg is not shown.
                            showToast("保存成功");
                            postEvent(new ERefreshActivity(AddBillInfoActivity.class));
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            // A null message falls back to a generic failure text.
                            showSnackbar(mToolBar, msg == null ? "保存失败" : msg);
                        }
                    });
        }
        // Every menu item is reported as handled, not only save.
        return true;
    }

    @Override
    public void formValidation(FormEnum formEnum, String message) {
        // No progress dialog is opened on save, so showing the message is all that is needed.
        showSnackbar(mToolBar, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
