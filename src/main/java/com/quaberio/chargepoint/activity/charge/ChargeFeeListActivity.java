/*
 * Shows a table of time-slot prices from a JSON string passed in the intent extras under
 * "FeeList". The start and end points of every charge price range and service price range are
 * gathered, deduplicated and sorted numerically. Each pair of adjacent points becomes one slot. A
 * slot takes the price of the first charge range and the first service range that fully contain
 * it. initView must create dataList and the adapter before loadData runs, because initDate fills
 * that list and hands it to the adapter together with the JSON "type" value.
 */
package com.quaberio.chargepoint.activity.charge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.charge.ChargeFeeAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.charge.ChargeFee;

import java.util.ArrayList;
import java.util.List;

public class ChargeFeeListActivity extends ChargeAppCompatActivity {
    @Bind(R.id.charge_fee_list)
    ListView mListView;
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;

    private ChargeFeeAdapter chargeFeeAdapter;
    private List<ChargeFee> dataList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so mListView and
        // mToolbar are already non-null when the superclass's onCreate runs.
        setContentView(R.layout.activity_charge_fee_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setTitle(getString(R.string.charge_type_title));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);
    }

    @Override
    public void setListener() {
        // The back arrow set in init closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        initDate();
    }

    /**
     * @function: 初始化数据列表
     */
    private void initDate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            JSONObject object = JSONObject.parseObject(bundle.getString("FeeList"));
            Log.e("json",bundle.getString("FeeList"));
            if (object != null) {
                dataList.clear();
                // type is not used to build the slots; it is only passed to the adapter with the
                // finished list.
                int type = object.getInteger("type");
                JSONArray chargeJSONArray = JSONObject.parseArray(object.getString("chargeMoney"));
                JSONArray serviceJSONArray = JSONObject.parseArray(object.getString("serviceMoney"));
                //时间分割点
                List<String> timePoints = new ArrayList<>();
                for (int i = 0; i < chargeJSONArray.size(); i++) {
                    JSONObject jsonObject = chargeJSONArray.getJSONObject(i);
                    timePoints.add(jsonObject.getString("startPoint"));
                    timePoints.add(jsonObject.getString("endPoint"));
                }
                for (int i = 0; i < serviceJSONArray.size(); i++) {
                    JSONObject jsonObject = serviceJSONArray.getJSONObject(i);
                    timePoints.add(jsonObject.getString("startPoint"));
                    timePoints.add(jsonObject.getString("endPoint"));
                }
                // Keeps the first occurrence of each point; for example, charge ranges 0-8 and
                // 8-22 with service range 0-22 give 0, 8, 8, 22, 0, 22, which becomes 0, 8, 22.
                List<String> tempPoints = new ArrayList<>();
                for (int i = 0; i < timePoints.size(); i++) {
                    if (!tempPoints.contains(timePoints.get(i))) {
                        tempPoints.add(timePoints.get(i));
                    }
                }
                timePoints.clear();
                // The sort is numeric, because as text "22" would come before "8".
                timePoints.addAll(bubbleSort(tempPoints));
                tempPoints.clear();
                List<ChargeFee> feeArrayList = new ArrayList<>();
                // n distinct points give n-1 slots, so 0, 8, 22 yields 0-8 and 8-22; fewer than
                // two points yields no slots.
                for (int i = 0; i < timePoints.size() - 1; i++) {
                    ChargeFee fee = new ChargeFee();
                    fee.setStartTime(Integer.parseInt(timePoints.get(i)));
                    fee.setEndTime(Integer.parseInt(timePoints.get(i + 1)));
                    for (int j = 0; j < chargeJSONArray.size(); j++) {
                        JSONObject jsonObject = chargeJSONArray.getJSONObject(j);
                        int start = Integer.parseInt(jsonObject.getString("startPoint"));
                        int end = Integer.parseInt(jsonObject.getString("endPoint"));
                        // A slot matches only a range that fully covers it, so slot 8-22 matches
                        // 8-22 but not 0-8; with no match the charge fee is left unset.
                        if (fee.getStartTime() >= start && fee.getEndTime() <= end) {
                            fee.setChargeFee(Float.parseFloat(jsonObject.getString("price")));
                            break;
                        }
                    }
                    for (int j = 0; j < serviceJSONArray.size(); j++) {
                        JSONObject jsonObject = serviceJSONArray.getJSONObject(j);
                        int start = Integer.parseInt(jsonObject.getString("startPoint"));
                        int end = Integer.parseInt(jsonObject.getString("endPoint"));
                        if (fee.getStartTime() >= start && fee.getEndTime() <= end) {
                            fee.setServiceFee(Float.parseFloat(jsonObject.getString("price")));
                            break;
                        }
                    }
                    feeArrayList.add(fee);
                }
                // dataList is refilled in place, so it stays the same list object that initView
                // gave the adapter.
                dataList.clear();
                dataList.addAll(feeArrayList);
                // An empty result only shows a toast, and the adapter is not updated.
                if (dataList.size() == 0) {
                    Toast.makeText(getApplicationContext(),"未找到详细价格信息", Toast.LENGTH_LONG).show();
                } else {
                    chargeFeeAdapter.setDataList(dataList, type);
                }
            }
        }
    }

    //按数值升序排序
    private List<String> bubbleSort(List<String> array) {
        // Integer.parseInt throws NumberFormatException for any point that is not a plain integer.
        int[] t = new int[array.size()];
        for (int i = 0; i < array.size(); i++) {
            t[i] = Integer.parseInt(array.get(i));
        }
        // After pass i, the i+1 largest values sit at the end, which is why the inner bound
        // shrinks by i each pass.
        for (int i = 0; i < t.length; i++) {
            for (int j = 0; j < t.length - 1 - i; j++) {
                // 相邻元素两两对比
                int temp1 = 0;
                if (t[j + 1] < t[j]) {
                    temp1 = t[j + 1];
                    t[j + 1] = t[j];
                    t[j] = temp1;
                }

            }
        }
        List<String> stringList = new ArrayList<>();
        //int[] 转换为 List<String>
        for (int i : t) {
            // Values are written back from ints, so a point such as "08" becomes "8"; it still
            // parses to the same number later.
            stringList.add(String.valueOf(i));
        }
        return stringList;
    }

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        // The adapter starts with the empty list and type -1 until initDate supplies real data.
        chargeFeeAdapter = new ChargeFeeAdapter(getApplicationContext(), dataList, -1);
        mListView.setAdapter(chargeFeeAdapter);
    }
}
