/*
 * Screen that lets the user pick a trade type and a start and end date, then sends the choices
 * back as a refresh event. init reads the current type and dates from the intent, and loadData
 * fills the type chips and date labels from those fields, so init must run first. Clicks then edit
 * the shared fields mType, startTime and endTime in place. Reset clears them and rebuilds the
 * screen, while Finish packs them into an ERefreshActivity event and closes the activity.
 */
package com.quaberio.chargepoint.activity.card;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.widget.IDTextView;
import com.quaberio.chargepoint.widget.ItemContainer;
import com.module.util.lang.DateUtil;
import com.widget.lib.datapicker.SublimePickerFragment;
import com.widget.lib.datapicker.recurrencepicker.SublimeRecurrencePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mvp.quaberio.chargepoint.view.card.ITradeFilterView;

/**
 * The selection lives only in these fields, which Finish reads back out when it builds the event.
 */
public class TradeFilterActivity extends ChargeAppCompatActivity implements ITradeFilterView {
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.ic_type)
    ItemContainer mIcType;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.btn_reset)
    AppCompatButton mBtnReset;
    @Bind(R.id.btn_finish)
    AppCompatButton mBtnFinish;

    /**
     * Holds the selected type code: 1 to 4 for a chosen chip, or -1 when none is chosen, either
     * from a missing intent extra or after Reset.
     */
    private int mType;
    /**
     * Holds a formatted date string, or null when no start date is set; loadData then shows the
     * placeholder label instead.
     */
    private String startTime;
    private String endTime;
    /**
     * One entry per inflated type chip, in the order of the data list, which lets a click restyle
     * every chip.
     */
    private List<IDTextView> mTvType = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set and the fields are bound before super.onCreate, because the
        // callback methods below dereference the bound views.
        setContentView(R.layout.activity_trade_filter);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("筛选");
        setSupportActionBar(mToolBar);

        // Missing extras leave mType at -1 and the times at null, which loadData treats as having
        // no selection.
        mType = getIntent().getIntExtra("type", -1);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
    }

    @Override
    public void loadData() {
        // The four type codes and their labels are fixed here. A chip is highlighted only when its
        // code equals mType.
        List<TradeData> mData = new ArrayList<>();
        TradeData t1 ;
        TradeData t2;
        TradeData t3;
        TradeData t4;

        t1 = new TradeData();
        t1.setType(1);
        t1.setName("充值");

        t2 = new TradeData();
        t2.setType(2);
        t2.setName("预约消费");

        t3 = new TradeData();
        t3.setType(3);
        t3.setName("充电消费");

        t4 = new TradeData();
        t4.setType(4);
        t4.setName("退款");

        mData.add(t1);
        mData.add(t2);
        mData.add(t3);
        mData.add(t4);

        if (startTime == null) {
            mTvStartTime.setText("开始时间");
        } else {
            mTvStartTime.setText(startTime);
        }

        if (endTime == null) {
            mTvEndTime.setText("结束时间");
        } else {
            mTvEndTime.setText(endTime);
        }

        // This is called again by Reset, so initTypeData has to cope with chips that already
        // exist.
        initTypeData(mData);
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 matches none of the codes 1 to 4, so the rebuilt list highlights no chip and
                // both date labels go back to their placeholders.
                mType = -1;
                startTime = null;
                endTime = null;
                loadData();
            }
        });

        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ERefreshActivity event = new ERefreshActivity(TradeFilterActivity.class);
                // Values go out as they stand, so the receiver may get -1 for type and null for
                // either time.
                event.setParams("type", mType);
                event.setParams("startTime", startTime);
                event.setParams("endTime", endTime);
                postEvent(event);
                finish();
            }
        });

        mTvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SublimePickerFragment picker = new SublimePickerFragment();
                picker.setCallback(new SublimePickerFragment.Callback() {
                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onDateTimeRecurrenceSet(int year, int month, int day, int hourOfDay,
                                                        int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                                        String recurrenceRule) {

                        // getInstance starts at the current moment, and set only replaces year,
                        // month and day. The time of day stays the current one, and the hourOfDay
                        // and minute from the picker are not used.
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, day);
                        // The start date is stored as the formatted string, the same form that
                        // Finish sends and that arrives back through the intent extra.
                        startTime = DateUtil.formatDate(c.getTime());
                        mTvStartTime.setText(startTime);
                    }
                });
                picker.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
                picker.show(getSupportFragmentManager(), "SUBLIME_PICKER");
            }
        });

        mTvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SublimePickerFragment picker = new SublimePickerFragment();
                picker.setCallback(new SublimePickerFragment.Callback() {
                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onDateTimeRecurrenceSet(int year, int month, int day, int hourOfDay,
                                                        int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                                        String recurrenceRule) {

                        // Works the same way as the start picker, but writes endTime. No check
                        // compares the two dates, so an end date before the start date is
                        // accepted.
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, day);
                        endTime = DateUtil.formatDate(c.getTime());
                        mTvEndTime.setText(endTime);
                    }
                });
                picker.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
                picker.show(getSupportFragmentManager(), "SUBLIME_PICKER");
            }
        });

    }

    private void initTypeData(List<TradeData> mData) {
        // Clearing both the container and the list first stops Reset or another loadData from
        // adding a second set of chips.
        mIcType.removeAllViews();
        mTvType.clear();
        for (final TradeData data : mData) {
            // Each chip comes from the textview_spec layout, and the wrapping view returned by
            // inflate is what gets added to the container.
            View containerView = getLayoutInflater().inflate(R.layout.textview_spec, null, false);
            final IDTextView textView = (IDTextView) containerView.findViewById(R.id.tv_spec_name);
            textView.setText(data.getName());
            textView.setCid(data.getType());

            // Only the matching chip gets the highlighted style here. The other chips keep the
            // look defined in the layout until the first click gives them the grey style.
            if (data.getType() == mType) {
                textView.setBackgroundResource(R.drawable.shape_process_type_red);
                textView.setTextColor(Color.WHITE);
            }
            mIcType.addView(containerView);
            mTvType.add(textView);

            // Selecting a type highlights it and resets all others
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mTvType.size(); i++) {
                        // Chips are matched by reference, so a chip is found even if two chips
                        // shared a code or a label.
                        if (mTvType.get(i) == textView) {
                            mTvType.get(i).setBackgroundResource(R.drawable.shape_process_type_red);
                            mTvType.get(i).setTextColor(Color.WHITE);
                            // The stored code comes from the chip's cid, set above from the data's
                            // type. For example, clicking the third chip sets mType to 3.
                            mType = mTvType.get(i).getCid();
                        } else {
                            mTvType.get(i).setBackgroundResource(R.drawable.shape_white_grey_4);
                            mTvType.get(i).setTextColor(getResources().getColor(R.color.grey_500));
                        }
                    }
                }
            });
        }
    }

    /**
     * Pairs a type code with the label shown on its chip. It exists only to feed initTypeData.
     */
    private class TradeData {
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
