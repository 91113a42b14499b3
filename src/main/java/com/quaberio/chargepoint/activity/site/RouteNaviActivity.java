/*
 * Shows a station name and one button per map app, and hands the station to that app's TMapUtils
 * method when its button is tapped. init copies the three extras into mTarget, initView checks
 * each app by package name and sets the buttons' visibility, and setListener wires each button to
 * pass the same mTarget along. The no-map text appears only when none of the three checks
 * succeeds.
 */
package com.quaberio.chargepoint.activity.site;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.utils.TMapUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 路线导航: the route to a station ("name", "latitude", "longitude" extras) in one of the map
 * apps installed on the phone (Baidu, Gaode, Tencent); apps that are missing are not offered.
 */
public class RouteNaviActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tv_station_name)
    TextView mTvStationName;
    @Bind(R.id.tv_baidu_map)
    TextView mTvBaiduMap;
    @Bind(R.id.tv_gaode_map)
    TextView mTvGaodeMap;
    @Bind(R.id.tv_tencent_map)
    TextView mTvTencentMap;
    @Bind(R.id.tv_no_map)
    TextView mTvNoMap;

    /**
     * Filled once in init and only read afterwards; a missing extra is stored as a null value
     * under its key.
     */
    private Map<String, String> mTarget = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings precede super.onCreate so the fields are set if the base class calls
        // the hooks from there.
        setContentView(R.layout.activity_route_navi);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("路线导航");
        setSupportActionBar(mToolBar);

        // the keys TMapUtils reads
        mTarget.put("name", getIntent().getStringExtra("name"));
        mTarget.put("latitude", getIntent().getStringExtra("latitude"));
        mTarget.put("longitude", getIntent().getStringExtra("longitude"));
    }

    @Override
    public void initView() {
        mTvStationName.setText(mTarget.get("name"));
        // Each check passes an app package name; the three results drive both the button
        // visibility and the fallback text.
        boolean bd = TMapUtils.isAviliable(getApplicationContext(), "com.baidu.BaiduMap");
        boolean gd = TMapUtils.isAviliable(getApplicationContext(), "com.autonavi.minimap");
        boolean tencent = TMapUtils.isAviliable(getApplicationContext(), "com.tencent.map");
        mTvBaiduMap.setVisibility(bd ? View.VISIBLE : View.GONE);
        mTvGaodeMap.setVisibility(gd ? View.VISIBLE : View.GONE);
        mTvTencentMap.setVisibility(tencent ? View.VISIBLE : View.GONE);
        // Shown only when all three checks are false; for example true, false, false leaves just
        // the first button and hides this text.
        mTvNoMap.setVisibility(bd || gd || tencent ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvBaiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTarget is read at tap time, so the values stored in init are what the map app
                // receives; the application context is passed, not the activity.
                TMapUtils.goBaiduMap(getApplicationContext(), mTarget);
            }
        });
        mTvGaodeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TMapUtils.goGaodeMap(getApplicationContext(), mTarget);
            }
        });
        mTvTencentMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TMapUtils.goTencentMap(getApplicationContext(), mTarget);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
