/*
 * Lets the user change their nickname. loadData fills the text field from the customer info held
 * by the application, and the save menu item sends the trimmed text through the presenter while a
 * progress dialog shows. On success, the held customer info gets the new name and is cached under
 * "cusInfo", and the name is returned to the caller as a RESULT_OK extra before the activity
 * closes. On failure, the message is toasted. The presenter reports rejected input through
 * formValidation.
 */
package com.quaberio.chargepoint.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.utils.ACache;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.personal.impl.AliasPresenter;
import mvp.cooldingsoft.chargepoint.view.personal.IAliasView;

public class AliasActivity extends ChargeAppCompatActivity implements IAliasView{

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_edit_alias)
    RelativeLayout mRlEditAlias;
    @Bind(R.id.rl_alias_text)
    MaterialEditText rlAliasText;

    /**
     * Created and attached in init; the save handler calls it, so init must have run before the
     * menu can be used.
     */
    private AliasPresenter aliasPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alias);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);

        // Returning true makes the inflated save menu visible.
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id == R.id.menu_save){
            showProgressDialog();
            // Surrounding whitespace is dropped before sending, so "  abc " is sent as "abc".
            aliasPresenter.modifyNickName(rlAliasText.getText().toString().trim(), new ICallBack<String, String>() {
                @Override
                public void onSuccess(String s) {
                    dismissProgressDialog();
                    CusInfo cusInfo =BaseApplication.getInstance().getCusInfo();
                    // Without held customer info, the cache is left alone, but the new name is
                    // still returned to the caller.
                    if(cusInfo!=null){
                        cusInfo.setName(rlAliasText.getText().toString().trim());
                        //缓存个人信息
                        ACache.get(AliasActivity.this).put("cusInfo", cusInfo);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("name",rlAliasText.getText().toString().trim());
                    AliasActivity.this.setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public void onFail(String s) {
                    dismissProgressDialog();
                    showToast(s);
                }
            });}

        // true is returned for every item, including ones other than save, so none of them reach
        // the default handling.
        return true;
    }

    @Override
    public void init() {
        mToolBar.setTitle("修改昵称");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        this.setSupportActionBar(mToolBar);
        aliasPresenter=new AliasPresenter();
        aliasPresenter.attach(this,new DataInteractor());
    }

    @Override
    public void loadData() {
        if(BaseApplication.getInstance().getCusInfo()!=null) {
            rlAliasText.setText(BaseApplication.getInstance().getCusInfo().getName());
        }
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void formValidation(FormEnum status, String errMsg) {
        // Closes the progress dialog the save handler opened, so the screen is usable again when
        // the input is rejected.
        dismissProgressDialog();
        switch (status) {
            case NICKNAME:
                rlAliasText.setError(errMsg);
                break;
            // Statuses other than NICKNAME only dismiss the dialog.
            default:

                break;
        }
    }
}
