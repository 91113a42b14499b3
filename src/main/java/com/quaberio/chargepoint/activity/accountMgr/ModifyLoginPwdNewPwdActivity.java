/*
 * Screen where the user enters the current, new and confirmed login password and submits them
 * through a presenter. The submit menu item sends the trimmed text of the three fields with a
 * callback. On success the activity reports RESULT_OK to its caller and closes; on failure it
 * shows the message in a snackbar. The presenter reports field-level problems back through
 * formValidation, which marks the matching field with an error.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.ModifyLoginPwdNewPwdPresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyLoginPwdNewPwdView;

public class ModifyLoginPwdNewPwdActivity extends ChargeAppCompatActivity implements IModifyLoginPwdNewPwdView {


    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_editText_oldPwd)
    MaterialEditText mRlEditTextOldPwd;
    @Bind(R.id.rl_editText_newPwd)
    MaterialEditText mRlEditTextNewPwd;
    @Bind(R.id.rl_editText_commitPwd)
    MaterialEditText mRlEditTextCommitPwd;
    private ModifyLoginPwdNewPwdPresent modifyLoginPwdNewPwdPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so the bound fields are already set if the base
        // class's onCreate runs the init and setListener overrides.
        setContentView(R.layout.activity_modify_login_pwd_new_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_submit) {
            // Every value is trimmed first, so "  abc " is sent as "abc" and a field holding only
            // spaces is sent as an empty string. The presenter is created in init, so init must
            // have run before this submit can work.
            modifyLoginPwdNewPwdPresent.modifyLoginPwd(mRlEditTextOldPwd.getText().toString().trim(), mRlEditTextNewPwd.getText().toString().trim(), mRlEditTextCommitPwd.getText().toString().trim(), new ICallBack<String, String>() {
                @Override
                public void onSuccess(String str) {
                    dismissProgressDialog();
                    Intent intent = new Intent();
                    // The intent carries no extras; the caller only gets RESULT_OK.
                    setResult(RESULT_OK, intent);
                    ModifyLoginPwdNewPwdActivity.this.finish();
                }

                @Override
                public void onFail(String msg) {
                    dismissProgressDialog();
                    showSnackbar(mToolBar, msg);
                }
            });
        }

        // Returns true for every item, including ones other than submit, so no selection is passed
        // on to the superclass.
        return true;
    }




    @Override
    public void init() {
        mToolBar.setTitle(getString(R.string.personal_modify_login_password));
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        // A new presenter is attached with this activity as its view and a fresh DataInteractor;
        // onOptionsItemSelected relies on this field being set.
        modifyLoginPwdNewPwdPresent = new ModifyLoginPwdNewPwdPresent();
        modifyLoginPwdNewPwdPresent.attach(this,new DataInteractor());
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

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

    /**
     * Hides any progress dialog, then shows the error on the field matching formEnum. Any other
     * enum value is ignored and no error is shown.
     */
    @Override
    public void formValidation(FormEnum formEnum, String errorMsg) {
        dismissProgressDialog();
        switch (formEnum) {
            case OLD_PASSWORD:
                mRlEditTextOldPwd.setError(errorMsg);
                break;
            case NEW_PASSWORD:
                mRlEditTextNewPwd.setError(errorMsg);
                break;
            case PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD:
                mRlEditTextCommitPwd.setError(errorMsg);
                break;
            default:
                break;
        }
    }
}
