/*
 * Shows one charge card fetched by its id and offers three actions on it. init reads the id extra
 * and attaches a CardDetailPresenter with a DataInteractor. loadData asks the presenter for the
 * card and fills the text views. The buttons either pass the id on in a bundle or, after a confirm
 * dialog, ask the presenter to delete the card. A successful delete posts an ERefreshActivity
 * tagged with this class and the list position this screen was opened with, so a subscribed list
 * can drop that row; it then closes the screen.
 */
package com.quaberio.chargepoint.activity.card;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.balance.RechargeActivity;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.mvp.model.ICallBack;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.impl.CardDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.card.ICardDetailView;

/**
 * 充电卡详情: one card ("id", with its list "position"): number, name, station, type and balance;
 * from here it is topped up (RechargeActivity, rechargeType 2), its trades are listed
 * (TradeDetailActivity, tradeDetailType 2) or it is unbound.
 */
public class CardDetailActivity extends ChargeAppCompatActivity implements ICardDetailView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.tv_card_no)
    TextView mTvCardNo;
    @Bind(R.id.tv_card_name)
    TextView mTvCardName;
    @Bind(R.id.tv_station_name)
    TextView mTvStationName;
    @Bind(R.id.tv_card_type)
    TextView mTvCardType;
    @Bind(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @Bind(R.id.btn_recharge)
    AppCompatButton mBtnRecharge;
    @Bind(R.id.btn_trade_detail)
    AppCompatButton mBtnTradeDetail;
    @Bind(R.id.btn_delete)
    AppCompatButton mBtnDelete;

    private CardDetailPresenter mCardDetailPresenter;
    /**
     * Card id from the "id" extra, or -1 when the extra is missing; that value is still sent to
     * the presenter and to the screens opened from here.
     */
    private long mCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mCardId = getIntent().getLongExtra("id", -1);
        mToolbar.setTitle("充电卡详情");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);

        // Every presenter call in loadData and deleteCard goes through this instance, so init must
        // have run before either of them.
        mCardDetailPresenter = new CardDetailPresenter();
        mCardDetailPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RechargeActivity receives rechargeType 2 and the card id through setBundle
                // before goToActivity starts it.
                Bundle bundle = new Bundle();
                bundle.putInt("rechargeType", 2);
                bundle.putLong("id", mCardId);
                setBundle(bundle);
                goToActivity(RechargeActivity.class);
            }
        });
        mBtnTradeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("tradeDetailType", 2);
                bundle.putLong("id", mCardId);
                setBundle(bundle);
                goToActivity(TradeDetailActivity.class);
            }
        });
        // Unbinding asks first: only the 确定 button reaches deleteCard, and each button dismisses
        // the dialog itself.
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SubscribeDialog dialog = new SubscribeDialog(CardDetailActivity.this);
                dialog.setMessage("确定解绑该充电卡？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                deleteCard();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * Shows the progress dialog until the presenter answers. On success, the event carries the
     * "position" extra received from the list; when the extra is absent the value is -1, which the
     * list's range check ignores. The event is posted and this screen finishes. On failure, the
     * message goes to a snackbar and the screen stays open.
     */
    private void deleteCard() {
        showProgressDialog();
        mCardDetailPresenter.delCard(mCardId, new ICallBack<String, String>() {
            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                ERefreshActivity event = new ERefreshActivity(CardDetailActivity.class);
                event.setParams("position", getIntent().getIntExtra("position", -1));
                postEvent(event);
                showToast("解绑成功");
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showSnackbar(mToolbar, msg);
            }
        });
    }

    @Override
    public void loadData() {
        showProgressDialog();
        // Each field of the returned card fills one text view, and only the card number gets the
        // 卡号： prefix. On failure the views keep whatever text the layout gave them.
        mCardDetailPresenter.getCardDetail(mCardId, new ICallBack<ChargeCard, String>() {
            @Override
            public void onSuccess(ChargeCard card) {
                dismissProgressDialog();
                mTvCardNo.setText("卡号：" + card.getCardNo());
                mTvCardName.setText(card.getCardName());
                mTvStationName.setText(card.getStationName());
                mTvCardType.setText(card.getCardTypeName());
                mTvCardBalance.setText(card.getBalance());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showSnackbar(mToolbar, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
