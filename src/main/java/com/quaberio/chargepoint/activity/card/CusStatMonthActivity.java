/*
 * Shows the customer's monthly transaction statistics grouped by year in an expandable list. The
 * hooks init, initView, loadData and setListener set up the toolbar and presenter, style the list,
 * fetch the data and wire the back button. loadData asks the presenter for the monthly records and
 * switches the progress view between loading, empty, error and content. On a non-empty result,
 * transformData sorts the months, splits them into per-year child lists, builds one totals row per
 * year and hands both lists to ExpandableAdapter.
 */
package com.quaberio.chargepoint.activity.card;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.card.ExpandableAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.my.CusStatMonth;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.widget.lib.progress.ProgressActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.impl.CusStatMonthPresenter;
import mvp.cooldingsoft.chargepoint.view.card.ICusStatMonthView;

public class CusStatMonthActivity extends ChargeAppCompatActivity implements ICusStatMonthView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.elv_cus_stat_month)
    ExpandableListView mElvCusStatMonth;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;

    private CusStatMonthPresenter mCusStatMonthPresenter;

    /**
     * groupArray holds one totals row per year, and childArray holds the months of that year at
     * the same index; both are rebuilt on every successful load.
     */
    private List<CusStatMonth> groupArray;
    private List<List<CusStatMonth>> childArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and the fields are bound before super.onCreate runs, so the bound
        // views are already set while the base class's onCreate executes.
        setContentView(R.layout.activity_cus_stat_month);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle("交易统计");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);

        mCusStatMonthPresenter = new CusStatMonthPresenter();
        mCusStatMonthPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // Passing null hides the default expand arrow; the same grey drawable divides both group
        // rows and child rows.
        mElvCusStatMonth.setGroupIndicator(null);
        mElvCusStatMonth.setDivider(getResources().getDrawable(R.drawable.divider_grey));
        mElvCusStatMonth.setChildDivider(getResources().getDrawable(R.drawable.divider_grey));
    }

    @Override
    public void loadData() {
        showLoading();
        mCusStatMonthPresenter.getCusStatMonth(new ICallBack<List<CusStatMonth>, String>() {

            @Override
            public void onSuccess(List<CusStatMonth> source) {
                // An empty list goes to the empty state; only a non-empty list reaches
                // transformData, which reads element 0.
                if (source.size() == 0) {
                    showEmpty();

                } else {
                    showContent();
                    transformData(source);
                }
            }

            @Override
            public void onFail(String rest) {
                showError(rest);
            }
        });
    }

    private void transformData(List<CusStatMonth> source) {
        //对数据进行排序；
        final Format f = new SimpleDateFormat("yyyy-MM-dd");
        // Sorts in ascending order by statMonth parsed as yyyy-MM-dd; if either value fails to
        // parse, the pair compares as equal (0).
        Collections.sort(source, new Comparator<CusStatMonth>() {
            @Override
            public int compare(CusStatMonth lhs, CusStatMonth rhs) {
                try {
                    return ((Date) f.parseObject(lhs.getStatMonth())).compareTo((Date) f.parseObject(rhs.getStatMonth()));
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        //开始分组
        groupArray = new ArrayList<>();
        childArray = new ArrayList<>();
        // Walks the sorted months and starts a new child list whenever the year before the first
        // '-' changes; the list in progress is added when the year changes and again at the last
        // index. For example, 2015-11, 2015-12, 2016-01 give [[2015-11, 2015-12], [2016-01]].
        int currentYear = Integer.parseInt(source.get(0).getStatMonth().split("-")[0]);
        List<CusStatMonth> list = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            if (currentYear == Integer.parseInt(source.get(i).getStatMonth().split("-")[0])) {
                list.add(source.get(i));
                if (i == source.size() - 1) {
                    childArray.add(list);
                }
            } else {
                currentYear = Integer.parseInt(source.get(i).getStatMonth().split("-")[0]);
                childArray.add(list);
                list = new ArrayList<>();
                list.add(source.get(i));
                if (i == source.size() - 1) {
                    childArray.add(list);
                }
            }
        }

        //计算组统计数据
        for (int i = 0; i < childArray.size(); i++) {
            double saveMoney = 0;
            double costMoney = 0;
            String year = "";
            // Sums the recharge and consume amounts of the year's months, skipping any value that
            // contains '--'; the year label is taken from the months themselves.
            for (int j = 0; j < childArray.get(i).size(); j++) {
                year = childArray.get(i).get(j).getStatMonth().split("-")[0];
                if (!childArray.get(i).get(j).getRechargeMoney().contains("--"))
                    saveMoney += Double.parseDouble(childArray.get(i).get(j).getRechargeMoney());
                if (!childArray.get(i).get(j).getConsumeMoney().contains("--"))
                    costMoney += Double.parseDouble(childArray.get(i).get(j).getConsumeMoney());
            }
            CusStatMonth y = new CusStatMonth();
            // Totals are stored as rounded hundredths, e.g. 12.5 + 3.25 = 15.75 gives 1575, and
            // the label is the year followed by the '年总计' suffix.
            y.setRechargeMoney((int) Math.round(saveMoney * 100));
            y.setConsumeMoney((int) Math.round(costMoney * 100));
            y.setStatMonth(year + "年总计");
            groupArray.add(y);
        }

        //显示数据
        mElvCusStatMonth.setAdapter(new ExpandableAdapter(this, groupArray, childArray));
        // The count is read once while every group is still collapsed, so it equals the number of
        // groups and each group gets expanded.
        for (int i = 0, count = mElvCusStatMonth.getCount(); i < count; i++) {
            mElvCusStatMonth.expandGroup(i);
        }
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showEmpty() {
        IconDrawable drawable = new IconDrawable(this, Iconify.IconValue.zmdi_file).colorRes(R.color.colorAccent);
        List<Integer> lists = new ArrayList<>();
        mProgressBar.showEmpty(drawable, "当前没有统计数据", "~\n" + "\n\n\n\n ", lists);
    }

    private void showError(String error) {
        IconDrawable drawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        List<Integer> lists = new ArrayList<>();
        // The retry button reruns loadData, which shows the loading state again before sending the
        // new request.
        mProgressBar.showError(drawable, "数据加载失败", error, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, lists);
    }

    private void showContent() {
        mProgressBar.showContent();
    }

}
