/*
 * Hosts a pager of map-related child fragments beneath a top bar holding an area label, a mode
 * button and a station search box. init registers for bus events, attaches the pager adapter and a
 * PubPresenter, and setListener wires the three controls. The mode button toggles pages 0 and 1
 * and posts EInitSearchBar, the event initSearchBar subscribes to, which reloads the search text
 * from FilterUtil's static filter map; ECityChooes events update the area label. View binding
 * spans onCreateView to onDestroyView, and bus registration spans init to onDestroy.
 */
package com.quaberio.chargepoint.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.city.CityPickerActivity;
import com.quaberio.chargepoint.activity.home.FilterActivity;
import com.quaberio.chargepoint.adapter.home.MapPagerAdapter;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.pub.City;
import com.quaberio.chargepoint.event.ECityChooes;
import com.quaberio.chargepoint.event.EInitSearchBar;
import com.quaberio.chargepoint.fragment.home.map.ListModeFragment;
import com.quaberio.chargepoint.utils.FilterUtil;
import com.quaberio.chargepoint.widget.NoScrollViewPager;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;

import java.util.ArrayList;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图父型界面
 */
public class HomeMapFragment extends ChargeFragment implements IPubView {
    @Bind(R.id.tv_area)
    TextView mTvArea;
    @Bind(R.id.vp_home_child)
    NoScrollViewPager mVpHomeChild;
    @Bind(R.id.iv_filter)
    ImageView mIvFilter;

    @Bind(R.id.et_search_station)
    MaterialEditText mEtSearchStation;

    private MapPagerAdapter mMapPagerAdapter;

    //业务逻辑类
    private PubPresenter mPubPresenter;

    //初始化搜索栏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSearchBar(EInitSearchBar eInitSearchBar) {
        if (eInitSearchBar != null) {
            // Copies the trimmed "name" entry of the static FilterUtil.sFilterValue map into the
            // box, so the box mirrors the current filter.
            mEtSearchStation.setText(FilterUtil.sFilterValue.get("name").toString().trim());
        }
    }

    //切换城市
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityChooes(ECityChooes eCityChooes) {
        if (eCityChooes != null) {
            // Without a code the label falls back to the fixed all-country text; otherwise it
            // shows the event's city name.
            if (eCityChooes.getCode() == null) {
                mTvArea.setText("全国");
            } else {
                mTvArea.setText(eCityChooes.getName());
            }
        }
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_map);
        // Binding comes before super.onCreateView, so anything the base class runs from there
        // already sees the bound fields.
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        registerEventBus();

        // Using the child fragment manager keeps the pager's page fragments nested inside this
        // fragment.
        mMapPagerAdapter = new MapPagerAdapter(getChildFragmentManager());
        mVpHomeChild.setAdapter(mMapPagerAdapter);

        mPubPresenter = new PubPresenter();
        mPubPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        mVpHomeChild.setNoScroll(true);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        //切换地图、列表视图
        mIvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.abs(current - 1) swaps 0 and 1, giving the page about to be shown: from
                // page 0 the target is 1 and the icon becomes top_btn_map; from page 1 the target
                // is 0 and the icon becomes top_btn_list.
                switch (Math.abs(mVpHomeChild.getCurrentItem() - 1)) {
                    case 0:
                        mIvFilter.setBackgroundResource(R.mipmap.top_btn_list);
                        break;
                    case 1:
                        mIvFilter.setBackgroundResource(R.mipmap.top_btn_map);
                        break;
                }
                // This is evaluated before the page changes, so it gives the same target as the
                // switch above.
                mVpHomeChild.setCurrentItem(Math.abs(mVpHomeChild.getCurrentItem() - 1), true);
                postEvent(new EInitSearchBar("")); //切换的时候刷新搜索栏
            }
        });

        //切换区域
        mTvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks dismiss the dialog, so it stays up only while the province
                // request is pending.
                showProgressDialog();
                mPubPresenter.getProvinceData(getActivity(), new ICallBack<City, String>() {
                    @Override
                    public void onSuccess(City city) {
                        dismissProgressDialog();

                        Bundle bundle = new Bundle();
                        ArrayList<City> cityDatas = new ArrayList<>();
                        cityDatas.clear();
                        // The lists are copied into ArrayLists because putParcelableArrayList
                        // accepts only that type.
                        cityDatas.addAll(city.getAllCities());

                        ArrayList<City> hotCityDatas = new ArrayList<>();
                        hotCityDatas.clear();
                        hotCityDatas.addAll(city.getHoteCities());

                        bundle.putParcelableArrayList("city_all", cityDatas);
                        bundle.putParcelableArrayList("city_hot", hotCityDatas);
                        // The bundle is staged with setBundle before goToActivity launches the
                        // picker.
                        setBundle(bundle);
                        goToActivity(CityPickerActivity.class);
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        showSnackbar(mVpHomeChild, error);
                    }
                });
            }
        });

        //搜索框
        mEtSearchStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // "position" is 0 on page 0; on any other page the current item is cast to
                // ListModeFragment and its inner page index plus one is sent, so inner page 2
                // gives position 3.
                bundle.putInt("position", mVpHomeChild.getCurrentItem() == 0 ? 0 : ((ListModeFragment) mMapPagerAdapter.getItem(mVpHomeChild.getCurrentItem())).getVpItem() + 1);
                setBundle(bundle);
                goToActivity(FilterActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are nulled here, while the bus registration lasts until onDestroy.
        ButterKnife.unbind(this);
    }
}
