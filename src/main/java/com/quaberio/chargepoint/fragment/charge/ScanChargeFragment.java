/*
 * Screen for starting a charge at one gun, either right away after a scan (pageType 1) or as a
 * booking for a chosen time today or tomorrow (pageType 2). It reads the gun and page type from
 * its arguments and builds four charge modes in a grid. It shows prices for the current or chosen
 * hour, and on the start button it validates the input and calls the presenter. The selected mode
 * is kept in type (1 to 4), and the input is turned into hundredths of the amount, thousandths of
 * the energy or whole hours. Results and fee-detail requests go back to the host activity through
 * the two interfaces cast in onAttach. Pending requests are held in one CompositeSubscription,
 * which is cleared before each new request and unsubscribed when the view is destroyed.
 */
package com.quaberio.chargepoint.fragment.charge;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.charge.ChargeTypeGridViewAdapter;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.charge.ChargeOrder;
import com.quaberio.chargepoint.bean.charge.ChargeTypeBean;
import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.mvp.model.ICallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.impl.ChargeTypePresenter;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeFeeView;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeReserveView;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeTypeView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ScanChargeFragment extends ChargeFragment implements IChargeTypeView {
    @Bind(R.id.gridview_charge_type)
    GridView ChargeTypeGridView;
    @Bind(R.id.chargeTypeEdit)
    EditText chargeTypeEdit;
    @Bind(R.id.pileCode)
    TextView pileCode;
    @Bind(R.id.service_money)
    TextView serviceMoneyView;
    @Bind(R.id.charge_money)
    TextView chargeMoneyView;
    @Bind(R.id.charge_total_money)
    TextView chargeTotalMoneyView;
    @Bind(R.id.current_time)
    TextView currTimeView;  //时段
    @Bind(R.id.charge_total_money_bottom)
    TextView totalMoneyView;

    @Bind(R.id.start_charge)
    Button startChargeBtn;
    @Bind(R.id.see_all_info)
    Button seeAllLayout;

    /**
     * Host activity callbacks, set in onAttach; they receive the created order or booking id.
     */
    private IChargeReserveView Interface_callback;
    private IChargeFeeView chargeFeeView; //查看路费详情接口

    /**
     * Current electricity and service prices in hundredths of the unit shown, kept from the last
     * matching time slot; both start at 0.
     */
    private float chargeMoney = 0; //电费
    private float serviceMoney = 0; //服务费
    /**
     * Selected charge mode, 1 to 4, following the order of the mode list built in
     * initChargeTypeData.
     */
    private int type = 1;

    private GunInfo mGunInfo;
    @Bind(R.id.show_date)
    TextView mShowDateText; //时间
    @Bind(R.id.today)
    TextView mTodayText;
    @Bind(R.id.tomorrow)
    TextView mTomorrowText;
    @Bind(R.id.current_price_text)
    TextView currPriceText;

    private ChargeTypePresenter mChargeTypePresenter;

    private CompositeSubscription subscription;
    private List<ChargeTypeBean> mChargeTypeList;
    private ChargeTypeGridViewAdapter mAdapter;
    private int pageType = 1; //1表示扫一扫进来的，2表示预约进来的
    @Bind(R.id.reserveLayout)
    LinearLayout timeLayout;
    private int dateType = 1; //1表示今天，2表示明天
    private TimePickerView timePickerView;
    /**
     * These four names are the grid labels and also the keys that hideOrShowInputView compares
     * against.
     */
    private static String FULL = "充满";
    private static String MONEY = "按金额";
    private static String DEGREE = "按度数";
    private static String TIME = "按时长";

    /**
     * Argument keys must match those read back in init.
     */
    public static ScanChargeFragment newInstance(GunInfo gunInfo, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("gunInfo", gunInfo);
        bundle.putInt("pageType", pageType);

        ScanChargeFragment fragment = new ScanChargeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Views are bound before delegating to the base class, so the @Bind fields are already set
        // when it runs.
        setContentView(R.layout.fragment_scan_code);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement both interfaces; otherwise these casts throw
        // ClassCastException when the fragment is attached.
        Interface_callback = (IChargeReserveView) context;
        chargeFeeView = (IChargeFeeView) context;
    }

    /**
     * The full mode needs no value, so the input is hidden; the other modes show it with a
     * matching hint. A name matching none of the modes leaves the field visible with its previous
     * input type and hint.
     */
    private void hideOrShowInputView(String name) {
        if (!name.equals(FULL)) {
            chargeTypeEdit.setVisibility(View.VISIBLE);
            if (name.equals(DEGREE)) {
                // Energy is entered as a plain number class here, unlike the amount and duration
                // fields.
                chargeTypeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                chargeTypeEdit.setHint("请输入充电度数");
            } else if (name.equals(TIME)) {
                chargeTypeEdit.setInputType(8194);
                chargeTypeEdit.setHint("请输入充电时长(小时)");
            } else if (name.equals(MONEY)) {
                chargeTypeEdit.setInputType(8194);
                chargeTypeEdit.setHint("请输入充电金额");
            }
        } else {
            chargeTypeEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Single selection: exactly the tapped item is marked, and its type drives both the
        // request and the input field. The adapter is then handed the list again so the grid
        // redraws the highlight.
        ChargeTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < mChargeTypeList.size(); i++) {
                    if (i == position) {
                        mChargeTypeList.get(i).setSelected(true);
                        String name = mChargeTypeList.get(i).getName();
                        type = mChargeTypeList.get(i).getType();
                        hideOrShowInputView(name);
                    } else {
                        mChargeTypeList.get(i).setSelected(false);
                    }
                }

                mAdapter.setDataList(mChargeTypeList);
            }
        });

        startChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read even in full mode, where the field is hidden; type 1 skips
                // every check that uses it.
                final String inputData = chargeTypeEdit.getText().toString().trim();

                // An empty value is only accepted for type 1; each other mode gets its own prompt,
                // and nothing is sent.
                if ((inputData.length() == 0) && (type != 1)) {
                    if (type == 2) {
                        showToast("请输入充电金额");
                    } else if (type == 3) {
                        showToast("请输入充电电量");
                    } else if (type == 4) {
                        showToast("请输入充电时长");
                    }

                    return;
                }

                // These locals shadow the float price fields; they stay null for the modes that do
                // not use them and are sent as null.
                Integer chargeMoney = null, chargeDegree = null, chargeTime = null;
                try {
                if (type == 2) {
                    // The amount is sent as an integer in hundredths of the entered value,
                    // rounded to the nearest. For example, "18.8" becomes 1880. A non-numeric entry
                    // is caught below and shown as a toast.
                    chargeMoney = Math.round(Float.parseFloat(inputData) * 100);
                } else if (type == 3) {
                    // Energy is sent in thousandths and truncated, so "12.5" becomes 12500.
                    chargeDegree = (int) (Float.parseFloat(inputData) * 1000);
                } else if (type == 4) {
                    // The duration is truncated to whole hours: "2.7" becomes 2, while "0.5"
                    // becomes 0 and is rejected below.
                    chargeTime = (int) Float.parseFloat(inputData);
                    if(chargeTime<1){
                        showToast("充电时长不能小于1小时");
                        return;
                    }
                }
                } catch (NumberFormatException e) {
                    showToast("请输入正确的数值");
                    return;
                }

                // Holds the request's subscription, if one was started, so it can be added to the
                // composite after either branch.
                Subscription anInt = null;
                final Long gunId = mGunInfo.getId();
                Log.e("启动充电信息", "gunId：" + gunId + " type:" + type + " money:" + chargeMoney + " energy:" + chargeDegree + " time:" + chargeTime + "");
                if (pageType == 1) {
                    showProgressDialog();
                    // Clearing first unsubscribes any earlier request that is still pending, so
                    // only the newest request's callbacks run.
                    subscription.clear();
                    anInt = mChargeTypePresenter.chargeOrder(gunId, type, chargeMoney, chargeDegree, chargeTime, new ICallBack<ChargeOrder, String>() {
                                @Override
                                public void onSuccess(ChargeOrder chargeOrder) {
                                    dismissProgressDialog();

                                    // On success the new charge order id is passed to the host
                                    // activity, which handles what follows.
                                    Interface_callback.sendDataOfRecord(chargeOrder.getChargeOrderId());
                                }

                                @Override
                                public void onFail(final String message) {
                                    dismissProgressDialog();

                                    // A failure message containing this phrase is treated as a
                                    // top-up prompt. The message is rendered as HTML, and its
                                    // positive button starts the top-up screen with request code
                                    // 10003. Any other message goes to the plain tips dialog.
                                    if (message.contains("请先充值")) {
                                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                                        mMaterialDialog
                                                .setHeadIcon(R.mipmap.pop_img_pay)
                                                .setMessage(Html.fromHtml(message))
                                                .setPositiveButton(getString(R.string.record_to_charge), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        processStart(ScanChargeFragment.class, 10003);
                                                        mMaterialDialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mMaterialDialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        showTips(message);
                                    }
                                }
                            }
                    );
                } else if(pageType==2){
                    // The picker writes "HH:mm" into this view; if it still holds the prompt text,
                    // no time was chosen and nothing is sent.
                    String dateText=mShowDateText.getText().toString().trim();
                    if(dateText.equals("请选择预约时间")){
                        showToast("请设置预约充电时间");
                        return;
                    }
                    // Prefixes the day chosen with the today/tomorrow toggle, giving "yyyy-MM-dd
                    // HH:mm" for the booking request.
                    dateText=initTime()+" "+dateText;
                    Log.e("预约充电时间",dateText);
                    showProgressDialog();
                    subscription.clear();
                    anInt = mChargeTypePresenter.timingChargeOrder(gunId, dateText, type, chargeMoney, chargeDegree, chargeTime, new ICallBack<SubscribeInfo, String>() {
                                @Override
                                public void onSuccess(SubscribeInfo subscribeInfo) {
                                    dismissProgressDialog();
                                    // A booking returns an appointment order id instead of a
                                    // charge order id; it goes to a separate host callback.
                                    Interface_callback.sendAppointOrderId(subscribeInfo.getAppointOrderId());
                                }

                                @Override
                                public void onFail(final String message) {
                                    dismissProgressDialog();

                                    if (message.contains("请先充值")) {
                                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                                        mMaterialDialog
                                                .setHeadIcon(R.mipmap.pop_img_pay)
                                                .setMessage(Html.fromHtml(message))
                                                .setPositiveButton(getString(R.string.record_to_charge), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        processStart(ScanChargeFragment.class, 10003);
                                                        mMaterialDialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mMaterialDialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        showTips(message);
                                    }
                                }
                            }
                    );
                }
                // The subscription is only tracked when a request was actually made; pageType
                // values other than 1 and 2 make none.
                if (anInt != null) subscription.add(anInt);
            }
        });

        seeAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host shows the fee details for the whole gun, not just the slot shown here.
                chargeFeeView.setFeeList(mGunInfo);
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built in initView; the null check covers a click before it exists.
                if (timePickerView != null) {
                    timePickerView.show();
                }
            }
        });

        mTodayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dateType decides which day initTime uses for the booking. The two labels swap
                // colours so the chosen day is highlighted.
                dateType = 1;
                mTodayText.setTextColor(Color.parseColor("#ffffff"));
                mTodayText.setBackgroundColor(Color.parseColor("#ee1c23"));
                mTomorrowText.setTextColor(Color.parseColor("#898989"));
                mTomorrowText.setBackgroundColor(Color.parseColor("#f4f4f4"));
            }
        });

        mTomorrowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateType = 2;
                mTodayText.setTextColor(Color.parseColor("#898989"));
                mTodayText.setBackgroundColor(Color.parseColor("#f4f4f4"));
                mTomorrowText.setTextColor(Color.parseColor("#ffffff"));
                mTomorrowText.setBackgroundColor(Color.parseColor("#ee1c23"));
            }
        });
    }

    @Override
    public void init() {
        // Reads back the values stored by newInstance. pageType 1 hides the booking time row; any
        // other value shows it.
        Bundle bundle = getArguments();
        mGunInfo = bundle.getParcelable("gunInfo");
        pageType = bundle.getInt("pageType");
        if (pageType == 1) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
        }

        // The presenter reports back to this fragment as its view, and the composite must exist
        // before the start button can be used.
        mChargeTypePresenter = new ChargeTypePresenter();
        mChargeTypePresenter.attach(this, new DataInteractor());
        subscription = new CompositeSubscription();
    }

    @Override
    public void initView() {
        registerEventBus();

        // One list instance is shared with the adapter and filled later by initChargeTypeData.
        // Four columns fit the four modes on one row.
        mChargeTypeList = new ArrayList<ChargeTypeBean>();
        mAdapter = new ChargeTypeGridViewAdapter(getApplicationContext(), mChargeTypeList);
        mAdapter.setDataList(mChargeTypeList);

        ChargeTypeGridView.setNumColumns(4);
        ChargeTypeGridView.setAdapter(mAdapter);

        initTimerPickerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before unbinding, so their callbacks do not run against
        // views that unbind has set to null.
        dismissProgressDialog();
        subscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadData() {
        initDataList();
    }

    /**
     * Modes are built first, and then prices are shown for the current hour of the device clock.
     */
    private void initDataList() {
        initChargeTypeData();

        int hours = new Date().getHours();
        initChargeData(hours);
    }

    //根据时段展示电费
    private void initChargeData(int hours) {
        String currTime = "";
        // Nothing is updated when the gun has no code. The method also returns early, with a
        // toast, when no charge prices are set, leaving the earlier price text in place.
        if (mGunInfo.getCode() != null) {
            pileCode.setText(mGunInfo.getCode());

            List<GunInfo.Cost> chargeMoneyDtoList = mGunInfo.getChargeMoney();
            List<GunInfo.Cost> serviceMoneyDtoList = mGunInfo.getServiceMoney();
            if (chargeMoneyDtoList == null || chargeMoneyDtoList.size() == 0) {
                showToast("该电站还未配置充电费，请联系电站人员配置费用");
                return;
            } else {
                // For guns other than type 4, each price list is scanned for the slot whose hour
                // range holds the given hour, start inclusive and end exclusive. For example, hour
                // 8 matches a slot from 8 to 12, but hour 12 does not. If no slot matches, the
                // earlier price and an empty period are kept.
                if(mGunInfo.getType()!=4) {
                    for (GunInfo.Cost costDto : chargeMoneyDtoList) {
                        if (hours >= costDto.getStartPoint() && hours < costDto.getEndPoint()) {
                            chargeMoney = costDto.getPrice();
                            currTime = costDto.getStartPoint() + ":00 - " + costDto.getEndPoint() + ":00";
                            break;
                        }
                    }
                    for (GunInfo.Cost costDto : serviceMoneyDtoList) {
                        if (hours >= costDto.getStartPoint() && hours < costDto.getEndPoint()) {
                            serviceMoney = costDto.getPrice();
                            break;
                        }
                    }
                    currPriceText.setText("当前计费时段");
                } else {
                    // Type 4 guns use only the first entry of each list, shown as a power range in
                    // W, and the service price is only read when one exists.
                    currTime = chargeMoneyDtoList.get(0).getStartPoint() + "W" + " - " + chargeMoneyDtoList.get(0).getEndPoint() + "W";
                    chargeMoney = chargeMoneyDtoList.get(0).getPrice();
                    if(serviceMoneyDtoList.size()>0)
                        serviceMoney = serviceMoneyDtoList.get(0).getPrice();
                    currPriceText.setText("充电功率区间");
                }
            }

            String unit;
            if(mGunInfo.getType()==4){
                unit="元/小时";
            } else {
                unit="元/度";
            }
            // Prices are stored in hundredths: for example, a charge price of 80 and a service
            // price of 40 give a total of 120, shown as "1.2" followed by the unit.
            float total = chargeMoney + serviceMoney;
            String chargeMoneyString = (chargeMoney / 100f) + unit;
            chargeMoneyView.setText(chargeMoneyString);
            String serviceMoneyString = (serviceMoney / 100f) + unit;
            serviceMoneyView.setText(serviceMoneyString);
            String chargeTotalMoneyText = (total / 100f)+unit;
            chargeTotalMoneyView.setText(chargeTotalMoneyText);
            currTimeView.setText(currTime);

            String totalMoney = "￥" + (total / 100f) + unit;
            totalMoneyView.setText(totalMoney);
        }
    }

    //初始化充电类型
    private void initChargeTypeData() {
        if (mGunInfo == null) {
            return;
        }

        List<String> chargeTypeList = new ArrayList<String>();

        // Both branches add the same four modes in the same order, so each gun type gets all four.
        if (mGunInfo.getType() != null && mGunInfo.getType() == 4) {
            chargeTypeList.add(FULL);
            chargeTypeList.add(MONEY);
            chargeTypeList.add(DEGREE);
            chargeTypeList.add(TIME);
        } else {
            chargeTypeList.add(FULL);
            chargeTypeList.add(MONEY);
            chargeTypeList.add(DEGREE);
            chargeTypeList.add(TIME);
        }

        // The first mode starts selected, so type is reset to 1 and the input field is hidden to
        // match. Each bean's type is its position plus one, which gives full 1, amount 2, energy 3
        // and duration 4, the values the start button checks.
        type = 1;   //1表示充满
        for (int i = 0; i < chargeTypeList.size(); i++) {
            ChargeTypeBean chargeTypeBean = new ChargeTypeBean();
            chargeTypeBean.setName(chargeTypeList.get(i));
            if (i == 0) {
                chargeTypeBean.setSelected(true);
                hideOrShowInputView(chargeTypeBean.getName());
            } else {
                chargeTypeBean.setSelected(false);
            }
            chargeTypeBean.setType(i+1);
            mChargeTypeList.add(chargeTypeBean);
        }

        mAdapter.setDataList(mChargeTypeList);
    }

    /**
     * Only the hour and minute columns are enabled, and the date range spans a single fixed day,
     * so only the time of day matters. Choosing a time shows it as "HH:mm" and reprices for that
     * hour.
     */
    private void initTimerPickerView() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 6);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 0, 7);

        timePickerView = new TimePickerView.Builder(getApplicationContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTimes(date);
                String[] array = time.split(":");
                // The hour is taken from the "HH:mm" text; for example, "09:05" gives 9, so prices
                // are shown for the 9-to-10 slot.
                int hours = Integer.parseInt(array[0]);

                mShowDateText.setText(getTimes(date));
                initChargeData(hours);
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).setLabel("", "", "", "点", "分", "")
                .isCenterLabel(false).setDividerColor(Color.parseColor("#d3d3d3")).setContentSize(18).
                        setTitleText("选择开始时间")
                .setTitleColor(Color.parseColor("#ee1c23")).setSubmitColor(Color.parseColor("#ee1c23"))
                .setCancelColor(Color.parseColor("#ee1c23")).setSubCalSize(14).setTitleSize(14).setDate(selectedDate)
                .setRangDate(startDate, endDate).setDecorView(null)
                .setLineSpacingMultiplier(8).build();
    }

    /**
     * Formats the full date and keeps characters 11 to 15, which are the "HH:mm" part of the
     * pattern.
     */
    private String getTimes(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date);

        return time.substring(11, 16);
    }

    //获取预约时间
    private String initTime() {
        String dateTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 1 means today; any other value adds one calendar day to now, and Calendar carries the
        // change over month and year ends.
        if (dateType == 1) {
            dateTime = format.format(new Date());
        } else {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(new Date());
            calendar.add(calendar.DATE, 1);

            dateTime = format.format(calendar.getTime());
        }

        return dateTime;
    }

    /**
     * A single-button dialog that only dismisses itself; it is used for request failures other
     * than the top-up case.
     */
    private void showTips(String tips) {
        final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
        mMaterialDialog.setMessage(tips)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                })
                .show();
    }
}
