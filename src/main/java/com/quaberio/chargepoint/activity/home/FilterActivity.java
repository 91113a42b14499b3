/*
 * Lets the user narrow a charging-station search by name text and three enum-backed categories,
 * then hands the choice back through a shared static map. init copies the current selection out of
 * FilterUtil.sFilterValue into mInter, mUnion and mType. loadData fetches the enum lists through
 * PubPresenter and builds one row of tappable chips per category, highlighting the chip that
 * matches the stored value. Confirming with the button or the Enter key writes everything back to
 * sFilterValue, posts ERefreshActivity and EInitSearchBar, and closes the screen; the toolbar back
 * arrow closes it without writing anything.
 */
package com.quaberio.chargepoint.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.PubEnum;
import com.quaberio.chargepoint.event.EInitSearchBar;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.utils.FilterUtil;
import com.quaberio.chargepoint.widget.IDTextView;
import com.quaberio.chargepoint.widget.ItemContainer;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.home.impl.FilterPresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.home.IFilterView;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

public class FilterActivity extends ChargeAppCompatActivity implements IFilterView, IPubView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;
    @Bind(R.id.ic_inter_standard)
    ItemContainer mIcInterStandard;
    @Bind(R.id.ic_union)
    ItemContainer mIcUnion;
    @Bind(R.id.ic_type)
    ItemContainer mIcType;
    @Bind(R.id.btn_finish)
    AppCompatButton mBtnFinish;
    @Bind(R.id.et_search_station)
    MaterialEditText mEtSearchStation;

    private FilterPresenter mFilterPresenter;
    private PubPresenter mPubPresenter;

    /**
     * Currently selected enum value for each category. These are seeded from sFilterValue in init,
     * replaced by chip taps, and written back only on confirm. A value of -1 matches the prepended
     * catch-all chip.
     */
    private Integer mInter;
    private Integer mUnion;
    private Integer mType;

    /**
     * Chips currently shown for each category, kept so that a tap can repaint its siblings. Each
     * list is cleared and refilled whenever its row is rebuilt.
     */
    private List<IDTextView> mTvInters = new ArrayList<>();
    private List<IDTextView> mTvUnions = new ArrayList<>();
    private List<IDTextView> mTvTypes = new ArrayList<>();

    /**
     * Position extra from the launching intent, echoed back unchanged in the ERefreshActivity
     * params. It stays -1 when the extra is absent.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already non-null while the superclass's onCreate runs.
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        mFilterPresenter = new FilterPresenter();
        mFilterPresenter.attach(this, new DataInteractor());
        mPubPresenter = new PubPresenter();
        mPubPresenter.attach(this, new DataInteractor());

        position = getIntent().getIntExtra("position", -1);

        // Each of these keys must already hold an Integer in the shared map. A missing entry casts
        // to null and then fails with a NullPointerException on intValue().
        mInter = ((Integer) FilterUtil.sFilterValue.get("inter")).intValue();
        mUnion = ((Integer) FilterUtil.sFilterValue.get("union")).intValue();
        mType = ((Integer) FilterUtil.sFilterValue.get("type")).intValue();

    }

    @Override
    public void initView() {
        // The stored name is trimmed before display, matching the trim applied when it is saved on
        // confirm. A missing "name" entry would throw on toString().
        mEtSearchStation.setText(FilterUtil.sFilterValue.get("name").toString().trim());
    }

    @Override
    public void loadData() {
        // The loading state stays up until onSuccess or onFail replaces it with the content or the
        // error view.
        showLoading();
        mPubPresenter.getConversionPubEnum("", new ICallBack<Map<String, List<PubEnum>>, String>() {
            @Override
            public void onSuccess(Map<String, List<PubEnum>> mapData) {
                // One catch-all entry with value -1 is built, and that same instance is inserted
                // at the head of each list that needs it.
                PubEnum pe = new PubEnum();
                pe.setEnumName("全部");
                pe.setEnumValue(-1);

                // The entry is added only when the list is non-empty and does not already start
                // with -1. An empty category therefore stays empty, and a list already headed by
                // -1 gets no second catch-all: for example, values [1, 2] become [-1, 1, 2], while
                // [-1, 1] is left as is. All three keys must be present in the map.
                if (mapData.get("T_PILE_INFO_I_INTER_STANDARD").size() > 0 && mapData.get("T_PILE_INFO_I_INTER_STANDARD").get(0).getEnumValue() != -1) {
                    mapData.get("T_PILE_INFO_I_INTER_STANDARD").add(0, pe);
                }

                if (mapData.get("T_CUS_INFO_I_UNION").size() > 0 && mapData.get("T_CUS_INFO_I_UNION").get(0).getEnumValue() != -1) {
                    mapData.get("T_CUS_INFO_I_UNION").add(0, pe);
                }

                if (mapData.get("T_PILE_INFO_I_TYPE").size() > 0 && mapData.get("T_PILE_INFO_I_TYPE").get(0).getEnumValue() != -1) {
                    mapData.get("T_PILE_INFO_I_TYPE").add(0, pe);
                }

                // The rows are rebuilt only after the catch-all entries are in place, so each
                // category's chips begin with the -1 option wherever it was added.
                initInterStandard(mapData.get("T_PILE_INFO_I_INTER_STANDARD"));
                initUnionData(mapData.get("T_CUS_INFO_I_UNION"));
                initPileType(mapData.get("T_PILE_INFO_I_TYPE"));
                showContent();
            }

            @Override
            public void onFail(String errMsg) {
                // errMsg is shown beneath a fixed title, with a retry button that reruns loadData.
                showError(errMsg);
            }
        });
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without touching sFilterValue, so any chip taps and typed text made on
                // this screen are dropped.
                finish();
            }
        });
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ERefreshActivity is tagged with this class and carries the launching position
                // under the "position" key.
                ERefreshActivity eRefreshActivity = new ERefreshActivity(FilterActivity.class);
                eRefreshActivity.setParams("position", position);

                // The shared map is updated before either event is posted, so a handler that reads
                // sFilterValue sees the new name and selections.
                FilterUtil.sFilterValue.put("name", mEtSearchStation.getText().toString().trim());
                FilterUtil.sFilterValue.put("inter", mInter);
                FilterUtil.sFilterValue.put("union", mUnion);
                FilterUtil.sFilterValue.put("type", mType);

                postEvent(eRefreshActivity);
                postEvent(new EInitSearchBar(mEtSearchStation.getText().toString().trim()));
                finish();
            }
        });

        mEtSearchStation.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter performs the same commit as the finish button, after first hiding the soft
                // keyboard using the focused view's window token.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    ERefreshActivity eRefreshActivity = new ERefreshActivity(FilterActivity.class);
                    eRefreshActivity.setParams("position", position);

                    FilterUtil.sFilterValue.put("name", mEtSearchStation.getText().toString().trim());
                    FilterUtil.sFilterValue.put("inter", mInter);
                    FilterUtil.sFilterValue.put("union", mUnion);
                    FilterUtil.sFilterValue.put("type", mType);

                    postEvent(eRefreshActivity);
                    postEvent(new EInitSearchBar(mEtSearchStation.getText().toString().trim()));
                    finish();
                }
                // Returning false leaves the key event unconsumed, so the view's own handling of
                // the key still runs.
                return false;
            }
        });
    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showError(String errMsg) {
        IconDrawable drawable = new IconDrawable(FilterActivity.this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        ArrayList<Integer> ids = new ArrayList<>();
        // The empty ids list is passed as the last argument. Retry restarts loadData, which shows
        // the loading state again before sending the new request.
        mProgressBar.showError(drawable, "数据加载失败", errMsg, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, ids);
    }

    private void showContent() { mProgressBar.showContent(); }

    private void initInterStandard(List<PubEnum> pubEnums) {
        // Clearing both the container and the chip list first lets loadData run again on retry
        // without duplicating chips.
        mIcInterStandard.removeAllViews();
        mTvInters.clear();
        for (final PubEnum pe : pubEnums) {
            View view = getLayoutInflater().inflate(R.layout.textview_spec, null, false);
            final IDTextView textView = (IDTextView) view.findViewById(R.id.tv_spec_name);
            textView.setText(pe.getEnumName());
            textView.setCid(pe.getEnumValue());
            // A chip starts highlighted when its value equals the stored selection; for example, a
            // stored -1 highlights the catch-all chip. Chips that don't match keep the inflated
            // layout's look.
            if(pe.getEnumValue().intValue() == mInter.intValue()){
                textView.setBackgroundResource(R.drawable.shape_process_type_red);
                textView.setTextColor(Color.WHITE);
            }
            mIcInterStandard.addView(view);
            mTvInters.add(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap walks every chip in the row. It paints the tapped chip, matched by
                    // reference, red with white text and stores its cid in mInter, then repaints
                    // every other chip grey, so exactly one chip in the row is highlighted
                    // afterwards.
                    for (int i = 0; i < mTvInters.size(); i++) {
                        if (mTvInters.get(i) == textView) {
                            mTvInters.get(i).setBackgroundResource(R.drawable.shape_process_type_red);
                            mTvInters.get(i).setTextColor(Color.WHITE);
                            mInter = mTvInters.get(i).getCid();
                        } else {
                            mTvInters.get(i).setBackgroundResource(R.drawable.shape_white_grey_4);
                            mTvInters.get(i).setTextColor(getResources().getColor(R.color.grey_500));
                        }
                    }
                }
            });
        }
    }

    private void initUnionData(List<PubEnum> pubEnums) {
        // Same build as initInterStandard, but for the union row: the selection is read from and
        // written to mUnion, and the chips are tracked in mTvUnions.
        mIcUnion.removeAllViews();
        mTvUnions.clear();
        for (final PubEnum pe : pubEnums) {
            View view = getLayoutInflater().inflate(R.layout.textview_spec, null, false);
            final IDTextView textView = (IDTextView) view.findViewById(R.id.tv_spec_name);
            textView.setText(pe.getEnumName());
            textView.setCid(pe.getEnumValue());
            if(pe.getEnumValue().intValue() == mUnion.intValue()){
                textView.setBackgroundResource(R.drawable.shape_process_type_red);
                textView.setTextColor(Color.WHITE);
            }
            mIcUnion.addView(view);
            mTvUnions.add(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < mTvUnions.size(); i++) {
                        if (mTvUnions.get(i) == textView) {
                            mTvUnions.get(i).setBackgroundResource(R.drawable.shape_process_type_red);
                            mTvUnions.get(i).setTextColor(Color.WHITE);
                            mUnion = mTvUnions.get(i).getCid();
                        } else {
                            mTvUnions.get(i).setBackgroundResource(R.drawable.shape_white_grey_4);
                            mTvUnions.get(i).setTextColor(getResources().getColor(R.color.grey_500));
                        }
                    }
                }
            });
        }
    }

    private void initPileType(List<PubEnum> pubEnums) {
        // Same build again for the pile-type row, driven by mType and mTvTypes.
        mIcType.removeAllViews();
        mTvTypes.clear();
        for (final PubEnum pe : pubEnums) {
            View view = getLayoutInflater().inflate(R.layout.textview_spec, null, false);
            final IDTextView textView = (IDTextView) view.findViewById(R.id.tv_spec_name);
            textView.setText(pe.getEnumName());
            textView.setCid(pe.getEnumValue());
            if(pe.getEnumValue().intValue() == mType.intValue()){
                textView.setBackgroundResource(R.drawable.shape_process_type_red);
                textView.setTextColor(Color.WHITE);
            }
            mIcType.addView(view);
            mTvTypes.add(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < mTvTypes.size(); i++) {
                        if (mTvTypes.get(i) == textView) {
                            mTvTypes.get(i).setBackgroundResource(R.drawable.shape_process_type_red);
                            mTvTypes.get(i).setTextColor(Color.WHITE);
                            mType = mTvTypes.get(i).getCid();
                        } else {
                            mTvTypes.get(i).setBackgroundResource(R.drawable.shape_white_grey_4);
                            mTvTypes.get(i).setTextColor(getResources().getColor(R.color.grey_500));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void formValidation(FormEnum formEnum, String errMsg) {

    }
}
