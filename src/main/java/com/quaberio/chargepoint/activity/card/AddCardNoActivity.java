/*
 * First step of binding a charging card: the user types a card number, the presenter looks up the
 * cardholder's mobile number, and both are passed in a bundle to BoundCardActivity. The screen
 * registers on the event bus in init and unregisters in onDestroy; when BoundCardActivity posts
 * ERefreshActivity after a successful bind, addCardSuccess finishes this screen too. Validation
 * errors come back through formValidation and are shown on the input field.
 */
package com.quaberio.chargepoint.activity.card;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.card.CardHolder;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.impl.AddCardNoPresenter;
import mvp.cooldingsoft.chargepoint.view.card.IAddCardNoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCardNoActivity extends ChargeAppCompatActivity implements IAddCardNoView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.met_card_no)
    MaterialEditText mMetCardNo;

    private AddCardNoPresenter mAddCardNoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_add_card_no);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_next) {
            showProgressDialog();
            // The card number is trimmed before lookup and read again, trimmed the same way, when
            // the bundle is built.
            mAddCardNoPresenter.getCardMobile(mMetCardNo.getText().toString().trim(), new ICallBack<CardHolder, String>() {
                @Override
                public void onSuccess(CardHolder object) {
                    dismissProgressDialog();
                    // The keys mobileNo and cardNo must match the extras BoundCardActivity reads
                    // from its intent.
                    Bundle bundle=new Bundle();
                    bundle.putString("mobileNo",object.getCardholderMobile());
                    bundle.putString("cardNo",mMetCardNo.getText().toString().trim());
                    setBundle(bundle);
                    goToActivity(BoundCardActivity.class);
                }

                @Override
                public void onFail(String object) {
                    dismissProgressDialog();
                    showSnackbar(mToolBar,object);
                }
            });
        }
        return true;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        // Paired with unRegisterEventBus in onDestroy, so the subscriber is removed when the
        // screen goes away.
        registerEventBus();
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("绑定充电卡");
        setSupportActionBar(mToolBar);
        mAddCardNoPresenter = new AddCardNoPresenter();
        mAddCardNoPresenter.attach(this,new DataInteractor());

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
    public void formValidation(FormEnum type, String msg) {
        // The progress dialog opened by the menu tap is closed here too, so a validation message
        // does not leave it showing.
        dismissProgressDialog();
        mMetCardNo.setError(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCardSuccess(ERefreshActivity event){
        // Null events and events aimed at any other class are ignored.
        if(event!=null){
            if(event.getTargetCls().equals(BoundCardActivity.class)){
                finish();
            }
        }
    }
}
