/*
 * Lets the user choose a car brand from one list and one of its models from a second list, then
 * saves the pair through SelectCarPresenter. loadData chains two requests: findCars fills the
 * shared mainList, and only after findLoveCar returns is content shown and the saved brand and
 * model, if any, highlighted. mainId and subId keep those saved positions, so tapping the saved
 * brand again restores its model highlight while any other brand opens with none. The save menu
 * item stays hidden until content is shown.
 */
package com.quaberio.chargepoint.activity.carMgr;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.carMgr.ClassifyMainAdapter;
import com.quaberio.chargepoint.adapter.carMgr.ClassifyMoreAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.carMgr.CarInfo;
import com.quaberio.chargepoint.bean.carMgr.LoveCar;
import com.quaberio.chargepoint.utils.AssetsUtil;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.module.util.json.JsonTools;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.carMgr.impl.SelectCarPresenter;
import mvp.cooldingsoft.chargepoint.view.carMgr.ISelectCarView;

public class SelectCarActivity extends ChargeAppCompatActivity implements ISelectCarView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.classify_mainlist)
    ListView mClassifyMainlist;
    @Bind(R.id.classify_morelist)
    ListView mClassifyMorelist;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;

    /**
     * One list instance is shared with mainAdapter; loadData clears and refills it in place so the
     * adapter sees the new rows, which a new list object would not reach.
     */
    private List<CarInfo> mainList;

    private ClassifyMainAdapter mainAdapter;

    private ClassifyMoreAdapter moreAdapter;

    /**
     * Index in mainList of the saved brand and, on the next line, of the saved model inside that
     * brand's model list; -1 means none was found.
     */
    private int mainId = -1;
    private int subId = -1;

    private SelectCarPresenter mSelectCarPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding come before super.onCreate, so every @Bind field is set by the
        // time the superclass's onCreate runs.
        setContentView(R.layout.activity_select_car);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // The item is looked up on the toolbar's menu and hidden until showContent reveals it, so
        // saving cannot be tapped before the car data has loaded.
        MenuItem item = mToolBar.getMenu().findItem(R.id.menu_save);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (moreAdapter == null || moreAdapter.getSelectItem() < 0) {
                showToast("请选择车型");
                return true;
            }
            showProgressDialog();
            // Indexes come from the adapters' selections; if no model was chosen, or moreAdapter
            // was never built because no brand was tapped, the user is asked to choose instead.
            mSelectCarPresenter.saveLoveCar(mainList.get(mainAdapter.getSelectItem()).getId().longValue(),
                    mainList.get(mainAdapter.getSelectItem()).getModelList().get(moreAdapter.getSelectItem()).getId().longValue(),
                    new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String object) {
                            dismissProgressDialog();
                            showToast("保存成功");
                        }

                        @Override
                        public void onFail(String object) {
                            dismissProgressDialog();
                            showToast(object);
                        }
                    });
        }
        return true;
    }

    @Override
    public void init() {
        mToolBar.setTitle("选择车型");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        // mainList and the presenter must exist before initView, which hands this same list to the
        // brand adapter.
        mainList = new ArrayList<>();
        mSelectCarPresenter = new SelectCarPresenter();
        mSelectCarPresenter.attach(this,new DataInteractor());
        setSupportActionBar(mToolBar);
    }

    @Override
    public void initView() {
        mainAdapter = new ClassifyMainAdapter(this,mainList);
        mClassifyMainlist.setAdapter(mainAdapter);
        mClassifyMainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void loadData() {
        // The loading state stays until the nested callbacks reach showContent, showEmpty or
        // showError.
        showLoading();
        mSelectCarPresenter.findCars(new ICallBack<List<CarInfo>, String>() {
            @Override
            public void onSuccess(final List<CarInfo> result) {
                mainList.clear();
                mainList.addAll(result);
                // The saved car is fetched only after the car list succeeds; a failure of either
                // request shows the error view with its retry button.
                mSelectCarPresenter.findLoveCar(new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String object) {
                        showContent();
                        // An empty car list shows the empty state and skips preselection.
                        if (result.size() > 0) {
                            mainAdapter.notifyDataSetChanged();
                            // When the saved-car string is absent the lists open with no brand
                            // selected.
                            if (AssetsUtil.notNull(object)) {
                                // preselect the saved brand and model
                                LoveCar loveCar = JsonTools.jsonObj(object, LoveCar.class);
                                for (int m = 0; m < result.size(); m++) {
                                    // Ids are compared through longValue() because == on two Long
                                    // objects would compare references, not values; the loop stops
                                    // at the first matching brand.
                                    if (result.get(m).getId().longValue() == loveCar.getBrandId().longValue()) {
                                        mainId = m;
                                        mainAdapter.setSelectItem(m);
                                        for (int i = 0; i < result.get(m).getModelList().size(); i++) {
                                            if (result.get(m).getModelList().get(i).getId().longValue() == loveCar.getModelId().longValue()) {
                                                subId = i;
                                                // The model list is built only when the saved model
                                                // is found; if just the brand matches, that brand is
                                                // highlighted, the model list stays empty and subId
                                                // is not updated.
                                                initAdapter(mainList.get(m).getModelList(), subId);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(String object) {
                        showError(object);
                    }
                });

            }

            @Override
            public void onFail(String object) {
                showError(object);
            }
        });
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mClassifyMainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: saved brand at index 2 with model 5 gives mainId=2 and subId=5; tapping
                // row 2 rebuilds the model list with row 5 selected, tapping row 0 rebuilds it
                // with nothing selected. With no saved car mainId stays -1 and never matches a
                // position.
                if (position == mainId)
                    initAdapter(mainList.get(position).getModelList(), subId);
                else
                    initAdapter(mainList.get(position).getModelList(), -1);
                // The brand highlight moves only after the model list has been rebuilt for the
                // tapped brand.
                mainAdapter.setSelectItem(position);
                mainAdapter.notifyDataSetChanged();


            }
        });
        mClassifyMorelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // moreAdapter is set here: the model list only gains rows through initAdapter,
                // which assigns it.
                moreAdapter.setSelectItem(position);
                moreAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A fresh adapter is built on every call, so any earlier model selection is dropped;
     * selectPosition -1 leaves the new adapter's own default selection.
     */
    private void initAdapter(List<CarInfo.ModelListBean> list, int selectPosition) {
        moreAdapter = new ClassifyMoreAdapter(this, list);
        mClassifyMorelist.setAdapter(moreAdapter);
        if (selectPosition != -1)
            moreAdapter.setSelectItem(selectPosition);

        moreAdapter.notifyDataSetChanged();

    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showEmpty() {
        IconDrawable iconDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_car).colorRes(R.color.colorAccent);
        ArrayList<Integer> list = new ArrayList<>();
        mProgressBar.showEmpty(iconDrawable, "当前没有合适的车型", "~\n\n\n\n\n ", list);
    }

    private void showError(String msg) {
        IconDrawable iconDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        ArrayList<Integer> list = new ArrayList<>();
        // The retry button reruns loadData, which shows the loading state again and repeats both
        // requests.
        mProgressBar.showError(iconDrawable, "数据加载失败", msg, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, list);
    }

    private void showContent() {
        // Reveals the save item hidden in onCreateOptionsMenu and swaps the progress view to the
        // list content.
        MenuItem item = mToolBar.getMenu().findItem(R.id.menu_save);
        item.setVisible(true);
        mProgressBar.showContent();
    }
}
