/*
 * Lists the user's charge cards page by page and keeps the list in step with the card screens.
 * initView hands the shared mDataList to a CardAdapter, and every fetch through getData refills or
 * extends that same list before notifying the adapter. The activity registers on the event bus in
 * init and unregisters in onDestroy. In between, refreshList reloads page 1 after a card is bound
 * or drops one row after one is unbound, using the position stored in the bundle when that row was
 * opened.
 */
package com.quaberio.chargepoint.activity.card;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.card.CardAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.impl.CardListPresenter;
import mvp.cooldingsoft.chargepoint.view.card.ICardListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的充电卡: the bound cards, 10 a page. "添加" binds a new card (AddCardNoActivity, then
 * BoundCardActivity); a card opens its details.
 */
public class CardListActivity extends ChargeAppCompatActivity implements ICardListView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.rlv_card)
    RefreshLoadView mRlvCard;

    private CardAdapter mAdapter;
    /**
     * Owned here and read by the adapter. It is only cleared, appended to or shrunk in place,
     * never replaced, so the adapter always sees the current rows.
     */
    private List<ChargeCard> mDataList = new ArrayList<>();
    private CardListPresenter mCardListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Paired with unRegisterEventBus in onDestroy, this limits refreshList to receiving events
        // during this screen's life.
        registerEventBus();
        mToolbar.setTitle("我的充电卡");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);

        mCardListPresenter = new CardListPresenter();
        mCardListPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        mRlvCard.setLayoutManager(new LinearLayoutManager(this));
        mRlvCard.setAdapter(mAdapter = new CardAdapter(mDataList));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.card_add) {
            goToActivity(AddCardNoActivity.class);
        }
        // Every menu item counts as handled, whether or not it is the add item.
        return true;
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The RefreshLoadView supplies the page number. Pull-to-refresh and load-more both go
        // through getData and differ only in whether the list is cleared first.
        mRlvCard.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageIndex) {
                getData(true, pageIndex);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                getData(false, pageIndex);
            }
        });

        mAdapter.setOnItemClickListener(new CardAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, ChargeCard card) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", card.getId());
                // The row position goes to CardDetailActivity so that an unbind there can name the
                // row to remove here.
                bundle.putInt("position", position);
                setBundle(bundle);
                goToActivity(CardDetailActivity.class);
            }
        });
    }

    @Override
    public void loadData() {
        getData(true, 1);
    }

    private void getData(final boolean isRefresh, int pageIndex) {
        // Pages hold 10 cards, and a null totalPages is taken as 1. A refresh clears the rows
        // before appending; a load-more appends to what is there. For example, if the server
        // reports totalPages 3 for 23 cards, a refresh gives rows 0-9 and two load-mores bring the
        // list to 23. On failure the error is shown, and the view is told which of the two
        // requests failed.
        mCardListPresenter.findCardList(pageIndex, 10, new ICallBack<BaseContentList<ChargeCard>.Result<ChargeCard>, String>() {
            @Override
            public void onSuccess(BaseContentList<ChargeCard>.Result<ChargeCard> result) {
                Integer totalPages = result.getTotalPages() == null ? 1 : result.getTotalPages();
                if (isRefresh) {
                    mDataList.clear();
                    mRlvCard.refreshSuccess(totalPages);
                } else {
                    mRlvCard.loadMoreSuccess(totalPages);
                }
                mDataList.addAll(result.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                showSnackbar(mRlvCard, error);
                if (isRefresh) {
                    mRlvCard.refreshFail();
                } else {
                    mRlvCard.loadMoreFail();
                }
            }
        });
    }

    /**
     * A newly bound card (BoundCardActivity) reloads the list; an unbound one (CardDetailActivity,
     * with its "position") leaves it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ERefreshActivity event) {
        if (event == null) {
            return;
        }
        // The event's target class picks the reaction, and events naming any other class are
        // ignored.
        if (BoundCardActivity.class.equals(event.getTargetCls())) {
            getData(true, 1);
        } else if (CardDetailActivity.class.equals(event.getTargetCls())) {
            // CardDetailActivity stored this as an int, -1 when it had none. The range check skips
            // -1 and any index past the current size, such as position 12 after a refresh has cut
            // the list back to 10 rows.
            int position = (int) event.getParams().get("position");
            if (position >= 0 && position < mDataList.size()) {
                mDataList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches refreshList while the activity
        // tears down.
        unRegisterEventBus();
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
