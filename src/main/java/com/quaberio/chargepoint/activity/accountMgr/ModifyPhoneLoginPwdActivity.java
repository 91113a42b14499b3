/*
 * Verifies the user's login password before a phone number change: the submit menu item sends the
 * trimmed text of the password field to a presenter and shows a progress dialog until the callback
 * answers. On success it opens ModifyPhoneNewPhoneActivity with a bundle whose UseType is the
 * forgotten-phone mode. On failure a snackbar shows the message, and a PASSWORD validation report
 * appears as an error on the field. The screen listens on the event bus and closes when an event
 * targets this class.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.SetNewPhoneType;
import com.quaberio.chargepoint.event.EToastActivity;
import com.module.mvp.model.ICallBack;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.ModifyPhoneLoginPwdPresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyPhoneLoginPwdView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPhoneLoginPwdActivity extends ChargeAppCompatActivity implements IModifyPhoneLoginPwdView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_editText)
    EditText mRlEditText;

    private ModifyPhoneLoginPwdPresent modifyPhoneLoginPwdPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_phone_login_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_submit) {
            //Once the password validation succeeded, jump to the new phone number page
            showProgressDialog();
            // Trimming means leading or trailing spaces are never part of the checked password; an
            // all-space entry is sent as an empty string.
            modifyPhoneLoginPwdPresent.modifyPhoneLoginPwdValidate(mRlEditText.getText().toString().trim(), new ICallBack<String, String>() {
                @Override
                public void onSuccess(String success) {
                    ModifyPhoneLoginPwdActivity.this.dismissProgressDialog();
                    Bundle bundle = new Bundle();
                    // The forgotten-phone mode's status is stored under UseType and handed to the
                    // base class through setBundle before goToActivity opens the next screen.
                    bundle.putInt("UseType", SetNewPhoneType.SetNewPhoneMode.PhoneForget.getStatus());
                    setBundle(bundle);
                    // This activity is not finished here; it stays open until the back button or
                    // an event addressed to it in refreshList closes it.
                    goToActivity(ModifyPhoneNewPhoneActivity.class);
                }

                @Override
                public void onFail(String msg) {
                    ModifyPhoneLoginPwdActivity.this.dismissProgressDialog();
                    showSnackbar(mToolBar, msg);
                }
            });
        }

        return true;
    }

    @Override
    public void init() {
        registerEventBus();
        mToolBar.setTitle(getString(R.string.personal_modify_phone1));
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        modifyPhoneLoginPwdPresent = new ModifyPhoneLoginPwdPresent();
        // A new DataInteractor is attached as the presenter's model, with this activity as the
        // view that receives formValidation.
        modifyPhoneLoginPwdPresent.attach(this, new DataInteractor());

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
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        unRegisterEventBus();
    }

    @Override
    public void formValidation(FormEnum formEnum, String msg) {
        // The dialog opened at submit is dismissed first, whatever the validation case.
        dismissProgressDialog();
        switch (formEnum) {

            case PASSWORD:
                // A password problem is shown inline on the EditText instead of in a snackbar;
                // other cases only close the dialog.
                mRlEditText.setError(msg);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EToastActivity eToastActivity) {
        if (null == eToastActivity) return;
        // An event whose target class is this activity closes the screen; events for other classes
        // are ignored.
        if (eToastActivity.getTargetCls().equals(ModifyPhoneLoginPwdActivity.class)) {
            finish();
        }
    }
}
