/*
 * Collects bank details for withdrawing the user's deposit and submits the request. init attaches
 * a deposit presenter and a public presenter to one shared DataInteractor. loadData shows the
 * current deposit; tapping the bank field loads the bank types into a bottom sheet menu, and
 * picking an item fills in the bank name and keeps its code. Submit sends that code with the
 * trimmed branch, name and card number, and formValidation places per-field errors on the matching
 * inputs.
 */
package com.quaberio.chargepoint.activity.balance;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.PubEnum;
import com.quaberio.chargepoint.bean.pub.PublicSet;
import com.quaberio.chargepoint.event.ETakeOutDepositApply;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.sweetsheet.entity.MenuEntity;
import com.widget.lib.sweetsheet.sweetpick.BlurEffect;
import com.widget.lib.sweetsheet.sweetpick.DimEffect;
import com.widget.lib.sweetsheet.sweetpick.RecyclerViewDelegate;
import com.widget.lib.sweetsheet.sweetpick.SweetSheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.impl.TakeOutDepositPresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.balance.ITakeOutDepositView;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

/**
 * 取出押金
 */
public class TakeOutDepositActivity extends ChargeAppCompatActivity implements ITakeOutDepositView, IPubView {

    /**
     * Package-private so that TakeOutDepositActivity$$ViewBinder can assign them.
     */
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @Bind(R.id.tv_deposit)
    TextView mTvDeposit;
    @Bind(R.id.met_name)
    MaterialEditText mMetName;
    @Bind(R.id.met_bank)
    MaterialEditText mMetBank;
    @Bind(R.id.met_sub_bank)
    MaterialEditText mMetSubBank;
    @Bind(R.id.met_card_no)
    MaterialEditText mMetCardNo;
    @Bind(R.id.container)
    RelativeLayout mContainer;

    private SweetSheet mSweetSheet;
    private TakeOutDepositPresenter mTakeOutDepositPresenter;
    private PubPresenter mPubPresenter;

    /**
     * Stays null until a menu item is chosen; submit passes it as it stands, so with no bank
     * picked the presenter receives null.
     */
    private String bankType;//银行类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_take_out_deposit);
        // Views are bound before super.onCreate so the fields are set when the base class's
        // onCreate runs.
        ButterKnife.bind(TakeOutDepositActivity.this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.setTitle("取出押金");
        setSupportActionBar(mToolbar);

        DataInteractor dataInteractor = new DataInteractor();
        mTakeOutDepositPresenter = new TakeOutDepositPresenter();
        mTakeOutDepositPresenter.attach(this, dataInteractor);

        mPubPresenter = new PubPresenter();
        mPubPresenter.attach(this, dataInteractor);
    }

    @Override
    public void initView() {
        // The sheet is created here, so setListener, which registers its item click listener, has
        // to run after initView or mSweetSheet would still be null.
        mSweetSheet = new SweetSheet(mContainer);
        mSweetSheet.setDelegate(new RecyclerViewDelegate(true));
        mSweetSheet.setBackgroundEffect(new BlurEffect(3.0f));
        //设置背景遮罩
        mSweetSheet.setBackgroundEffect(new DimEffect(18.0f));
    }

    @Override
    public void loadData() {
        // Failure only shows a toast, and the deposit text keeps whatever it showed before.
        getPublicSet(new ICallBack<PublicSet, String>() {
            @Override
            public void onSuccess(PublicSet s) {
                mTvDeposit.setText(s.getDeposit());
            }

            @Override
            public void onFail(String errMsg) {
                showToast(errMsg);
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

        mMetBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks close this dialog first, including the branch that finds no bank
                // list.
                showProgressDialog();
                // The returned map groups enums by key; only the T_EXTRACT_ORDER_I_BANK_TYPE group
                // is read, and if it is missing a toast is shown and no sheet opens.
                mPubPresenter.getConversionPubEnum("", new ICallBack<Map<String, List<PubEnum>>, String>() {
                    @Override
                    public void onSuccess(Map<String, List<PubEnum>> stringListMap) {
                        dismissProgressDialog();
                        List<MenuEntity> menuEntityList = new ArrayList<>();
                        if (stringListMap.get("T_EXTRACT_ORDER_I_BANK_TYPE") == null) {
                            showToast("获取银行列表失败");
                            return;
                        }
                        // Each enum becomes one menu row, with its name as title and its value
                        // turned into a string as code, so a value of 3 gives code "3".
                        for (PubEnum pes : stringListMap.get("T_EXTRACT_ORDER_I_BANK_TYPE")) {
                            MenuEntity menuEntity = new MenuEntity();
                            menuEntity.title = pes.getEnumName();
                            menuEntity.code = pes.getEnumValue() + "";
                            menuEntityList.add(menuEntity);
                        }
                        mSweetSheet.setMenuList(menuEntityList);
                        mSweetSheet.show();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        dismissProgressDialog();
                        showSnackbar(mToolbar, errMsg);
                    }
                });
            }
        });

        mSweetSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity1) {
                // The chosen title is shown in the bank field, while its code goes into bankType
                // for submission.
                mMetBank.setText(menuEntity1.title);
                bankType = menuEntity1.code.toString();
                return true;
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // Values are trimmed, so a card number typed as " 6222 " is sent as "6222"; the
                // progress dialog shown above is closed by one of these callbacks or by
                // formValidation.
                mTakeOutDepositPresenter.extractDepositApply(
                        bankType,
                        mMetSubBank.getText().toString().trim(),
                        mMetName.getText().toString().trim(),
                        mMetCardNo.getText().toString().trim(),
                        new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The ETakeOutDepositApply event is posted for any subscriber
                                // before the toast and finish.
                                dismissProgressDialog();
                                postEvent(new ETakeOutDepositApply());
                                showToast("您的申请已提交,押金将于1-7个工作日内到账");
                                finish();
                            }

                            @Override
                            public void onFail(String errMsg) {
                                dismissProgressDialog();
                                showToast(errMsg);
                            }
                        }
                );
            }
        });
    }

    /**
     * Closes the progress dialog, then shows err on the input that matches formEnum; BANK_ACCOUNT
     * maps to the name field, and any other value only closes the dialog.
     */
    @Override
    public void formValidation(FormEnum formEnum, String err) {
        dismissProgressDialog();
        switch (formEnum) {
            case BANK_ACCOUNT:
                mMetName.setError(err);
                break;
            case BANK_TYPE:
                mMetBank.setError(err);
                break;
            case BANK_BRANCH:
                mMetSubBank.setError(err);
                break;
            case BANK_CARD:
                mMetCardNo.setError(err);
                break;
        }
    }
}
