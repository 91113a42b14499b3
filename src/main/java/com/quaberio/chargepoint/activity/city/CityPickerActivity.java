/*
 * Lets the user pick a city: every choice, whether nationwide, a listed city, a hot city or a
 * search result, goes through sendOrder, which posts an ECityChooes event and closes. City lists
 * arrive as intent extras. A search box filters the all-city list by name or pinyin into a
 * separate result list, while a side letter bar scrolls the full list. The current location comes
 * from the application's cached name or is fetched through Tencent location updates, which stop
 * after the first success or in onDestroy.
 */
package com.quaberio.chargepoint.activity.city;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.city.CityListAdapter;
import com.quaberio.chargepoint.adapter.city.ResultListAdapter;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.City;
import com.quaberio.chargepoint.event.ECityChooes;
import com.quaberio.chargepoint.utils.StringUtils;
import com.quaberio.chargepoint.widget.city.SideLetterBar;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 城市选择
 */
public class CityPickerActivity extends ChargeAppCompatActivity implements View.OnClickListener, TencentLocationListener {
    public static final String KEY_PICKED_CITY = "picked_city";

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.et_search)
    EditText mEtSearch;

    /*
     *  清空
     */
    @Bind(R.id.iv_search_clear)
    ImageView clearBtn;

    /*
     *  全部城市
     */
    @Bind(R.id.listview_all_city)
    ListView mListviewAllCity;

    /*
     *  展示首字母
     */
    @Bind(R.id.tv_letter_overlay)
    TextView mTvLetterOverlay;

    /*
     *  首字母提示
     */
    @Bind(R.id.side_letter_bar)
    SideLetterBar mLetterBar;

    /*
     *  搜索结果
     */
    @Bind(R.id.listview_search_result)
    ListView mResultListView;

    /*
     *  空
     */
    @Bind(R.id.empty_view)
    ViewGroup emptyView;

    private CityListAdapter mCityAdapter;
    private List<City.AllCitiesBean> mAllCities;
    private List<City.HoteCitiesBean> mHotCities;

    private ResultListAdapter mResultAdapter;
    private List<City.AllCitiesBean> result;

    /**
     * 腾讯定位相关
     **/
    private TencentLocationRequest tencentLocationRequest;
    /**
     * Stays null unless initLocation has run; onDestroy checks for that.
     */
    private TencentLocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.cp_activity_city_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("城市选择");
        setSupportActionBar(mToolBar);

        // Both lists are read from the intent extras "city_all" and "city_hot". searchCity
        // iterates mAllCities, so "city_all" must be supplied.
        mAllCities = getIntent().getParcelableArrayListExtra("city_all");
        mHotCities = getIntent().getParcelableArrayListExtra("city_hot");
        mCityAdapter = new CityListAdapter(this, mAllCities, mHotCities);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {

            @Override
            public void onQuanGuoClick(String name) {
                // The nationwide entry sends a null name and code.
                sendOrder(null, null);
            }

            @Override
            public void onAllCityClick(City.AllCitiesBean cityBean) {
                sendOrder(cityBean.getName(), cityBean.getCode());
            }

            @Override
            public void onHotCityClick(City.HoteCitiesBean cityBean) {
                sendOrder(cityBean.getName(), cityBean.getCode());
            }

            @Override
            public void onLocateClick() {
                //重新定位
                mCityAdapter.updateLocateState(111, null);

                locationManager.requestLocationUpdates(tencentLocationRequest, CityPickerActivity.this);
            }
        });

        // Starts with no data and is filled through changeData when a search has matches.
        mResultAdapter = new ResultListAdapter(this, null);
    }

    @Override
    public void loadData() {
        //启动定位
        if (TextUtils.isEmpty(BaseApplication.getInstance().getLocationName())) {
            initLocation();
        } else {
            mCityAdapter.updateLocateState(888, BaseApplication.getInstance().getLocationName());
        }
    }

    @Override
    public void initView() {
        mListviewAllCity.setAdapter(mCityAdapter);
        mLetterBar.setOverlay(mTvLetterOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Maps the touched letter to its row in the city adapter and scrolls the all-city
                // list there.
                int position = mCityAdapter.getLetterPosition(letter);
                mListviewAllCity.setSelection(position);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String keyword = s.toString();
                // An empty keyword hides the clear button, the empty view and the result list
                // together.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);

                    //开始查询
                    List<City.AllCitiesBean> result = searchCity(keyword);
                    // With zero matches only the empty view is shown and changeData is not called.
                    // With matches the empty view is hidden and the adapter gets the new list.
                    if (result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(result);
                    }
                }
            }
        });
        mResultListView.setAdapter(mResultAdapter);

        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendOrder(mResultAdapter.getItem(position).getName(), mResultAdapter.getItem(position).getCode());
            }
        });

        clearBtn.setOnClickListener(this);
    }

    /**
     * Every selection path ends here: the event carries the name and code, then the activity
     * closes.
     */
    private void sendOrder(String name, String code) {
        postEvent(new ECityChooes(name, code));
        finish();
    }

    /**
     * 搜索服务城市
     *
     * @param keyword
     * @return
     */
    private List<City.AllCitiesBean> searchCity(final String keyword) {
        // Uses case-sensitive String.contains on name or pinyin. For example, keyword "zhou" keeps
        // every city whose name or pinyin contains "zhou". An empty result list is returned when
        // nothing matches.
        List<City.AllCitiesBean> result = new ArrayList<>();
        result.clear();
        for (City.AllCitiesBean city : mAllCities) {
            if (city.getName().contains(keyword) || city.getPinyin().contains(keyword)) {
                result.add(city);
            }
        }
        return result;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // setText("") also triggers afterTextChanged, whose empty-keyword branch hides the
                // same views.
                mEtSearch.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }


    /**
     * 启动定位
     */
    private void initLocation() {
        // Uses coordinate type 1, GPS allowed, interval 10000, request level 3 and direction
        // included. Results arrive in onLocationChanged.
        locationManager = TencentLocationManager.getInstance(getApplicationContext());
        //设置坐标系
        locationManager.setCoordinateType(1);
        tencentLocationRequest = TencentLocationRequest.create();
        //打开gps
        tencentLocationRequest.setAllowGPS(true);
        tencentLocationRequest.setInterval(10000);
        //设置定位层次
        tencentLocationRequest.setRequestLevel(3);
        //设置定位结果带有 方向信息
        tencentLocationRequest.setAllowDirection(true);
        locationManager.requestLocationUpdates(tencentLocationRequest, this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // On success the city and district are combined by extractLocation, cached in the
        // application so later visits skip locating, shown with state 888, and updates stop after
        // this single fix. Any error code sets state 666 and leaves updates running.
        if (i == TencentLocation.ERROR_OK) {
            String extractLocation = StringUtils.extractLocation(tencentLocation.getCity(), tencentLocation.getDistrict());
            BaseApplication.getInstance().setLocationName(extractLocation);

            mCityAdapter.updateLocateState(888, extractLocation);
            locationManager.removeUpdates(this);
        } else {
            mCityAdapter.updateLocateState(666, null);
        }
    }

    /**
     * Status changes from the location service are ignored.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
