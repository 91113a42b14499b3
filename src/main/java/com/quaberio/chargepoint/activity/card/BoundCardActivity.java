/*
 * Second step of binding a charging card: it shows the cardholder's mobile number, requests a
 * captcha for it through the countdown button, and submits the card number and typed captcha to
 * BoundCardPresenter. Both the card number and the mobile number come from intent extras set by
 * AddCardNoActivity. After a successful bind it posts ERefreshActivity tagged with this class,
 * which lets AddCardNoActivity close, and then finishes itself. formValidation routes field errors
 * either to a snackbar or to the captcha input.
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
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.impl.BoundCardPresenter;
import mvp.cooldingsoft.chargepoint.view.card.IBoundCardView;

public class BoundCardActivity extends ChargeAppCompatActivity implements IBoundCardView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.met_phone)
    MaterialEditText mMetPhone;
    @Bind(R.id.met_captcha)
    MaterialEditText mMetCaptcha;
    @Bind(R.id.btn_count_down)
    CountDownButton mBtnCountDown;

    private BoundCardPresenter mBoundCardPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding precede super.onCreate, so the @Bind fields are set when the
        // superclass's onCreate runs.
        this.setContentView(R.layout.activity_bound_card);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_submit) {
            showProgressDialog();
            // The card number is read from the cardNo extra, not from any field here; only the
            // captcha is typed.
            mBoundCardPresenter.addCard(getIntent().getStringExtra("cardNo"), mMetCaptcha.getText().toString().trim(), new ICallBack<String, String>() {
                @Override
                public void onSuccess(String object) {
                    dismissProgressDialog();
                    // The event is posted before finish so AddCardNoActivity, while subscribed,
                    // closes as well and back does not return to it.
                    postEvent(new ERefreshActivity(BoundCardActivity.class));
                    showToast("绑定成功");
                    finish();
                }

                @Override
                public void onFail(String object) {
                    dismissProgressDialog();
                    showSnackbar(mToolBar, object);
                }
            });
        }
        return true;
    }

    @Override
    public void initView() {
        // Shown for reference only; the captcha goes to this number as AddCardNoActivity found it.
        mMetPhone.setText(getIntent().getStringExtra("mobileNo"));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("绑定充电卡");
        setSupportActionBar(mToolBar);
        mBoundCardPresenter = new BoundCardPresenter();
        mBoundCardPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The captcha is requested for the mobileNo extra, not for the text in mMetPhone,
                // so edits to that field do not change the target number.
                mBoundCardPresenter.getBoundCardCaptcha(getIntent().getStringExtra("mobileNo"), new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String object) {
                        dismissProgressDialog();
                        // The countdown starts only after a successful request, so a failed
                        // request leaves the button ready for another try.
                        mBtnCountDown.startCountDown();
                        showSnackbar(mToolBar, "获取验证码成功");
                    }

                    @Override
                    public void onFail(String object) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, object);
                    }
                });
            }
        });
    }

    @Override
    public void formValidation(FormEnum type, String msg) {
        dismissProgressDialog();
        // MOBILE and CARD_NO errors show in a snackbar since neither value is typed on this
        // screen; only CAPTCHA is marked on its own field, and other types are ignored.
        switch (type) {
            case MOBILE:
                showSnackbar(mToolBar, msg);
                break;
            case CARD_NO:
                showSnackbar(mToolBar, msg);
                break;
            case CAPTCHA:
                mMetCaptcha.setError(msg);
                break;
            default:
                break;
        }
    }
}
