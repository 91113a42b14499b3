/*
 * Screen for changing the payment password: three grid password inputs feed the old, new and
 * confirmation values into fields, and the submit menu item hands those fields to a presenter
 * together with a callback. On success the activity returns RESULT_OK to its caller and closes. On
 * failure, or on a form-validation report from the presenter, it dismisses the progress dialog and
 * shows the message in a snackbar anchored to the toolbar. init must run before a submit, since it
 * creates and attaches the presenter that onOptionsItemSelected uses.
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
import com.widget.lib.password.GridPasswordView;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.ModifyPayPwdPresenter;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyPayPwdView;

public class ModifyPayPwdNewPwdActivity extends ChargeAppCompatActivity implements IModifyPayPwdView {


    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_editText_oldPwd)
    GridPasswordView mRlEditTextOldPwd;
    @Bind(R.id.rl_editText_newPwd)
    GridPasswordView mRlEditTextNewPwd;
    @Bind(R.id.rl_editText_commitPwd)
    GridPasswordView mRlEditTextCommitPwd;

    /**
     * Each of these holds the full entry of its grid only after input finishes, and any edit
     * resets it to empty, so a partly typed password is submitted as an empty string.
     */
    private String oldPassword = "";
    private String newPassword = "";
    private String commitPassword = "";

    private ModifyPayPwdPresenter modifyPayPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already set if the base class touches them during its own onCreate.
        setContentView(R.layout.activity_modify_pay_pwd_new_pwd);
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
            // The three current values are passed as they stand, including empty strings for
            // unfinished grids. Checking them is left to the presenter, which reports problems
            // through formValidation or onFail.
            modifyPayPwdPresenter.modifyPayPwd(oldPassword, newPassword, commitPassword, new ICallBack<String, String>() {
                @Override
                public void onSuccess(String success) {
                    ModifyPayPwdNewPwdActivity.this.dismissProgressDialog();
                    Intent intent = new Intent();
                    // RESULT_OK with an empty intent only tells the caller that the change went
                    // through; no data is returned.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    ModifyPayPwdNewPwdActivity.this.dismissProgressDialog();
                    showSnackbar(mToolBar, msg);

                }
            });
        }

        // Returns true for every item, so any menu selection counts as handled here.
        return true;
    }

    @Override
    public void init() {
        mToolBar.setTitle(getString(R.string.personal_modify_pay_password));
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        // A new DataInteractor is attached as the presenter's model, with this activity as its
        // view.
        modifyPayPwdPresenter = new ModifyPayPwdPresenter();
        modifyPayPwdPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //原密码输入回调

        mRlEditTextOldPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any change clears the stored value until the grid is full again. For example,
                // deleting one digit after finishing drops the old password back to empty.
                oldPassword = "";
            }

            @Override
            public void onInputFinish(String psw) {
                oldPassword = psw;
            }
        });

        //新密码输入回调
        mRlEditTextNewPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                newPassword = "";
            }

            @Override
            public void onInputFinish(String psw) {
                newPassword = psw;
            }
        });

        //确认密码输入回调
        mRlEditTextCommitPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                commitPassword = "";
            }

            @Override
            public void onInputFinish(String psw) {
                commitPassword = psw;
            }
        });

    }

    @Override
    public void formValidation(FormEnum formEnum, String msg) {
        dismissProgressDialog();
        // All three known cases show the message the same way; any other FormEnum value only
        // dismisses the dialog.
        switch (formEnum) {
            case OLD_PASSWORD:
                showSnackbar(mToolBar, msg);
                break;
            case NEW_PASSWORD:
                showSnackbar(mToolBar, msg);
                break;
            case PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD:
                showSnackbar(mToolBar, msg);
                break;
            default:
                break;
        }
    }

}
