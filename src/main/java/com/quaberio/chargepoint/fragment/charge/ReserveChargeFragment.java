/*
 * Reserve-charging screen built with newInstance, which puts the given GunInfo into the fragment
 * arguments. It inflates its layout and binds timeLayout, then makes that layout visible and opens
 * an hour-and-minute picker when it is tapped. The chosen time is shown as a toast.
 */
package com.quaberio.chargepoint.fragment.charge;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.charge.GunInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 类的描述:预支充电
 */
public class ReserveChargeFragment extends ChargeFragment {

    @Bind(R.id.reserveLayout)
    LinearLayout timeLayout;

    private TimePickerView timePickerView;

    /**
     * The GunInfo is stored as a Parcelable under the key "gunInfo".
     */
    public static ReserveChargeFragment newInstance(GunInfo gunInfo) {
        ReserveChargeFragment fragment = new ReserveChargeFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("gunInfo", gunInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_scan_code);
        // Binding follows setContentView so the views exist when they are looked up. It also comes
        // before super.onCreateView, so timeLayout is already set by the time that call runs.
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void initView() {
        initTimerPickerView();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        // Forces the layout visible whatever its state in the inflated XML.
        timeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is created in initView. If a click arrived before that, it would do
                // nothing instead of throwing.
                if (timePickerView!=null){
                    timePickerView.show();
                }

            }
        });
    }

    private void initTimerPickerView() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so 0 is January and the range runs from January 6 to
        // January 7, 2020. set(year, month, day) leaves the hour and minute at the current time.
        startDate.set(2020, 0, 6);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 0, 7);
        // The six flags stand for year, month, day, hour, minute and second in that order, so
        // seconds are hidden as well.
        boolean[] type = {false, false, false, true, true, false};

        timePickerView = new TimePickerView.Builder(getApplicationContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The selected Date still holds year, month and day, so the toast shows the full
                // timestamp and not only the hour and minute.
                Toast.makeText(getApplicationContext(), getTimes(date), Toast.LENGTH_SHORT).show();

            }
        })
        .setType(type)//选择时分，年月日隐藏
                .setLabel("","","","点","分","")

                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#d3d3d3"))
                .setContentSize(18)
                .setTitleText("选择开始时间")
                .setTitleColor(Color.parseColor("#ee1c23"))
                .setSubmitColor(Color.parseColor("#ee1c23"))
                .setCancelColor(Color.parseColor("#ee1c23"))
                .setSubCalSize(14)
                .setTitleSize(14)

                .setDate(selectedDate)//系统当前时间
                .setRangDate(startDate, endDate)//滑动选择范围
                .setDecorView(null)
                .setLineSpacingMultiplier((float)8.0)

                .build();
    }

    private String getTimes(Date date) {


          // A new SimpleDateFormat is made on each call because the class is not thread-safe. It
          // uses the default locale and time zone, so 2:30 pm shows as 14:30 in the HH:mm part.
          String dateStr=   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        return dateStr;
    }
}
