/*
 * Shows one charging site's details from a SiteInfo passed in the fragment arguments, and handles
 * the actions offered on that page. newInstance puts the SiteInfo into the arguments, and init
 * reads it back and attaches a presenter. initView then fills text, images and four fee sections
 * through initTable, and setListener wires clicks for dialing, feedback, invoices, navigation,
 * appointments, photo preview, joining a user group and expanding sections. init has to run before
 * initView and setListener because both read mSiteInfo. The views bound in onCreateView must be in
 * place before either method touches them.
 */
package com.quaberio.chargepoint.fragment.site;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.common.gallery.model.PhotoInfo;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.feedback.AddFeedbackActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.MyInvoiceActivity;
import com.quaberio.chargepoint.activity.setting.PreviewActivity;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.quaberio.chargepoint.utils.NumberHelper;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.quaberio.chargepoint.utils.TMapUtils;
import com.quaberio.chargepoint.widget.ExpandAnimation;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.NumberUtil;
import com.widget.lib.SlideUp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.site.impl.SiteDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.site.ISiteDetailView;

public class SiteDetailFragment extends ChargeFragment implements ISiteDetailView {
    @Bind(R.id.iv_site)
    ImageView mIvSite;
    @Bind(R.id.iv_badge)
    ImageView mIvBadge;
    @Bind(R.id.tv_site_name)
    TextView mTvSiteName;
    @Bind(R.id.rb_site_score)
    RatingBar mRbSiteScore;
    @Bind(R.id.ll_fast_available)
    LinearLayout mLlFastAvailable;
    @Bind(R.id.ll_slow_available)
    LinearLayout mLlSlowAvailable;
    @Bind(R.id.tv_pic_count)
    TextView mTvPicCount;
    @Bind(R.id.tv_site_score)
    TextView mTvSiteScore;
    @Bind(R.id.tv_site_distance)
    TextView mTvSiteDistance;
    @Bind(R.id.tv_site_content)
    TextView mTvContent;
    @Bind(R.id.ll_site_open_time)
    LinearLayout mLlSiteOpenTime;
    @Bind(R.id.tv_site_open_time)
    TextView mTvSiteOpenTime;
    @Bind(R.id.tv_site_addr)
    TextView mTvSiteAddr;
    @Bind(R.id.tv_site_phone)
    TextView mTvSitePhone;
    @Bind(R.id.tv_invoice)
    SuperTextView mTvInvoice;
    @Bind(R.id.tv_fast_free)
    TextView mTvFastFree;
    @Bind(R.id.tv_fast_amount)
    TextView mTvFastAmount;
    @Bind(R.id.btn_appoint_fast)
    TextView mBtnAppointFast;
    @Bind(R.id.tv_slow_free)
    TextView mTvSlowFree;
    @Bind(R.id.tv_slow_amount)
    TextView mTvSlowAmount;
    @Bind(R.id.btn_appoint_slow)
    TextView mBtnAppointSlow;
    @Bind(R.id.rl_feedback)
    RelativeLayout mRlFeedback;
    @Bind(R.id.tv_easy_free)
    TextView mTvEasyFree;
    @Bind(R.id.tv_easy_amount)
    TextView mTvEasyAmount;
    @Bind(R.id.btn_appoint_easy)
    TextView mBtnAppointEasy;
    @Bind(R.id.ll_easy_available)
    LinearLayout mLlEasyAvailable;
    @Bind(R.id.tv_apply_join_group)
    TextView mTvApplyJoinGroup;
    /**
     * The site shown by this fragment; it is assigned only in init and then read by initView, the
     * initTable calls and every click handler.
     */
    private SiteInfo mSiteInfo;
    @Bind(R.id.tbl_easy_charge)
    TableLayout mTblEasyCharge;
    @Bind(R.id.tbl_fast_charge)
    TableLayout mTblFastCharge;
    @Bind(R.id.tbl_slow_charge)
    TableLayout mTblSlowCharge;
    @Bind(R.id.tbl_easy_service)
    TableLayout mTblEasyService;
    @Bind(R.id.tbl_fast_service)
    TableLayout mTblFastService;
    @Bind(R.id.tbl_slow_service)
    TableLayout mTblSlowService;
    @Bind(R.id.ll_easy_contailer)
    LinearLayout mLlEasyContailer;
    @Bind(R.id.ll_fast_contailer)
    LinearLayout mLlFastContailer;
    @Bind(R.id.ll_slow_contailer)
    LinearLayout mLlSlowContailer;
    @Bind(R.id.tv_min_money)
    TextView mTvMinMoney;
    @Bind(R.id.tbl_easy_resource)
    TableLayout mTblEasyResource;
    @Bind(R.id.tbl_fast_resource)
    TableLayout mTblFastResource;
    @Bind(R.id.tbl_slow_resource)
    TableLayout mTblSlowResource;
    /**
     * Dialog prepared in initSubscribeDialog with only a cancel button; the join-group handler
     * builds its own local dialog of the same type instead of using this one.
     */
    private SubscribeDialog mMaterialDialog;
    @Bind(R.id.tv_bicycle_free)
    TextView tvBicycleFree;
    @Bind(R.id.tv_bicycle_amount)
    TextView tvBicycleAmount;
    @Bind(R.id.tbl_bicycle_charge)
    TableLayout tblBicycleCharge;
    @Bind(R.id.tbl_bicycle_service)
    TableLayout tblBicycleService;
    @Bind(R.id.ll_bicycle_contailer)
    LinearLayout llBicycleContailer;
    @Bind(R.id.ll_bicycle_available)
    LinearLayout llBicycleAvailable;

    /**
     * Created in init and attached to this view together with a DataInteractor; the join-group
     * confirm button calls it.
     */
    private SiteDetailPresenter mPresenter;
    /**
     * Stays -1 until an appointment button sets it: 1 for fast, 2 for slow, 3 for the easy
     * section. These codes differ from initTable's type codes, where 1 is easy, 2 is fast and 3 is
     * slow.
     */
    private int mGunType = -1;
    @Bind(R.id.tbl_bicycle_resource)
    TableLayout tblBicycleResource;
    /**
     * Controls the navigation-app panel. It is built hidden in initView, shown by the address
     * click when more than one app is installed, and hidden by each of the four buttons inside the
     * panel.
     */
    private SlideUp mapSlideUp;
    @Bind(R.id.rl_map_nav)
    ConstraintLayout mapNavWrapper;
    @Bind(R.id.gd_map)
    TextView gdMapView;    //高德地图
    @Bind(R.id.bd_map)
    TextView bdMapView;    //百度地图
    @Bind(R.id.td_map)
    TextView tdMapView;    //腾讯地图
    @Bind(R.id.cancel_map_wrapper)
    TextView cancelMapView;    //取消按钮


    /**
     * Stores the site under the key "siteInfo", which init reads back. A fragment built with the
     * plain constructor has no arguments, and getArguments() in init then returns null.
     */
    public static SiteDetailFragment newInstance(SiteInfo info) {
        Bundle args = new Bundle();
        args.putParcelable("siteInfo", info);
        SiteDetailFragment fragment = new SiteDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_site_detail);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    /**
     * Undoes the registerEventBus call made in init, so the two calls have to stay paired.
     */
    @Override
    public void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    /**
     * mSiteInfo is first set here, so every method that reads it depends on init having run before
     * it; the presenter is attached before the dialog is prepared.
     */
    @Override
    public void init() {
        registerEventBus();
        mPresenter = new SiteDetailPresenter();
        mPresenter.attach(this, new DataInteractor());
        mSiteInfo = getArguments().getParcelable("siteInfo");
        initSubscribeDialog();
    }

    /**
     * Builds the hidden navigation panel, then copies the site's data into the bound views.
     * initTable appends rows rather than replacing them, so running this twice on the same views
     * would list each fee twice.
     */
    @Override
    public void initView() {
        mapSlideUp = new SlideUp.Builder(mapNavWrapper)
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withGesturesEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        // The join-group text has three cases. With no login it is hidden. Logged in with no
        // group, it shows the apply prompt and stays clickable. With an existing group it is
        // disabled and shows the group name with a leading icon.
        if (BaseApplication.getInstance().noLogin())
            mTvApplyJoinGroup.setVisibility(View.GONE);
        else if (mSiteInfo.getGroupId() == null) {
            mTvApplyJoinGroup.setText("申请加入用户群");
        } else {
            mTvApplyJoinGroup.setEnabled(false);
            mTvApplyJoinGroup.setText("您的用户群为:" + mSiteInfo.getGroupName());
            mTvApplyJoinGroup.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.ic_user_group), null, null, null);
        }

        // A site at rest gets the rest picture as both placeholder and error image instead of its
        // cover picture; other sites load the cover with the station picture as fallback. Both are
        // resized to 300 by 300 and center-cropped.
        boolean isRest = mSiteInfo.getRest();
        if (isRest) {
            PicassoUtil.with(getActivity())
                    .load("")
                    .placeholder(R.mipmap.bg_station_rest)
                    .error(R.mipmap.bg_station_rest)
                    .resize(300, 300)
                    .centerCrop()
                    .into(mIvSite);
        } else {
            PicassoUtil.with(getActivity()).load(mSiteInfo.getCoverPic())
                    .placeholder(R.mipmap.bg_station_pic)
                    .error(R.mipmap.bg_station_pic)
                    .resize(300, 300)
                    .centerCrop()
                    .into(mIvSite);
        }


        // The minimum amount is scaled by 0.01 and passed with 2 to NumberUtil.getDigits before
        // the currency text is appended, so a stored 1500 is passed as 15.0; a null amount hides
        // the line instead.
        if (mSiteInfo.getMinMoney() != null)
            mTvMinMoney.setText(getString(R.string.min_money) + NumberUtil.getDigits(mSiteInfo.getMinMoney() * 0.01, 2) + "元");
        else mTvMinMoney.setVisibility(View.GONE);

        mTvSiteName.setText(mSiteInfo.getName());
        // The score must be non-null, since it is unboxed for the stars here and printed as text
        // on the next line.
        mRbSiteScore.setRating(mSiteInfo.getScore().floatValue());
        mTvSiteScore.setText(mSiteInfo.getScore().toString());
        // Union 1 shows the badge with the league icon and 2 hides it; any other value leaves the
        // badge as the layout declares it. getUnion must be non-null because intValue is called on
        // it directly.
        if (mSiteInfo.getUnion().intValue() == 1) {
            mIvBadge.setVisibility(View.VISIBLE);
            mIvBadge.setBackgroundResource(R.mipmap.ico_league);
        } else if (mSiteInfo.getUnion().intValue() == 2) {
            mIvBadge.setVisibility(View.GONE);
        }
        //单位km暂时没实现
        if (mSiteInfo.getRelPicList().size() > 0) {
            // The count only appears when the site has pictures; with an empty list the label
            // keeps the visibility the layout gives it. The list itself must be non-null, since
            // its size is read unconditionally.
            mTvPicCount.setVisibility(View.VISIBLE);
            mTvPicCount.setText(mSiteInfo.getRelPicList().size() + "");
        }
        // The summary line formats the charge count and the comment count into one string
        // resource; tapping it opens the comments through the host activity.
        mTvContent.setText(String.format(getString(R.string.site_content), mSiteInfo.getChargeNum(), mSiteInfo.getCommentNum()));
        List<String> shophours = mSiteInfo.getShophours();
        String strOpentime = "";
        // Opening hours are joined with line breaks and the trailing break is cut off, so
        // ["08:00-12:00", "14:00-20:00"] becomes two lines with nothing after the second. A null
        // or empty list leaves the string empty, and the whole hours row is hidden.
        if (mSiteInfo.getShophours() != null && mSiteInfo.getShophours().size() > 0) {
            for (String str : shophours)
                strOpentime += str + "\n";
            strOpentime = strOpentime.substring(0, strOpentime.length() - 1);
        }
        if (!TextUtils.isEmpty(strOpentime))
            mTvSiteOpenTime.setText(strOpentime);
        else mLlSiteOpenTime.setVisibility(View.GONE);
        // The address parts are joined with no separator between province, city, region and street
        // address.
        mTvSiteAddr.setText(mSiteInfo.getProvinceName() + mSiteInfo.getCityName() + mSiteInfo.getRegionName() + mSiteInfo.getAddress());
        mTvSitePhone.setText(mSiteInfo.getServiceTel());
        // getProvide 1 shows the invoice row with the ticket details, and 2 hides it. The first
        // test unboxes the Integer to compare it with 1, so a null value throws here.
        if (mSiteInfo.getProvide() == 1) {
            mTvInvoice.setVisibility(View.VISIBLE);
            mTvInvoice.setLeftBottomString(mSiteInfo.getTicketInfo());
        } else if (mSiteInfo.getProvide().intValue() == 2)
            mTvInvoice.setVisibility(View.GONE);

        //自行车
        tvBicycleFree.setText((String.format(getString(R.string.site_free_num_unit), mSiteInfo.getBicycleAvailable())));
        tvBicycleAmount.setText((String.format(getString(R.string.site_amount), mSiteInfo.getBicycleCharge())));
        // Each section calls initTable with its own type code: 4 for bicycle, 1 for easy, 2 for
        // fast and 3 for slow. All four share the site's occupancy flag and start time.
        initTable(4, mSiteInfo.getBicycleChargeMoney(), mSiteInfo.getBicycleServiceMoney(),
                mSiteInfo.getIsOccupy(), mSiteInfo.getOccupyStartTime(), mSiteInfo.getOccupyEasyUnitName());
        //微充
        mTvEasyFree.setText(String.format(getString(R.string.site_free_num_unit), mSiteInfo.getEasyAvailable()));
        mTvEasyAmount.setText(String.format(getString(R.string.site_amount), mSiteInfo.getEasyCharge()));
        initTable(1, mSiteInfo.getEasyChargeMoney(), mSiteInfo.getEasyServiceMoney(),
                mSiteInfo.getIsOccupy(), mSiteInfo.getOccupyStartTime(), mSiteInfo.getOccupyEasyUnitName());
        //快充
        mTvFastFree.setText(String.format(getString(R.string.site_free_num_unit), mSiteInfo.getFastAvailable()));
        mTvFastAmount.setText(String.format(getString(R.string.site_amount), mSiteInfo.getFastCharge()));
        initTable(2, mSiteInfo.getFastChargeMoney(), mSiteInfo.getFastServiceMoney(),
                mSiteInfo.getIsOccupy(), mSiteInfo.getOccupyStartTime(), mSiteInfo.getOccupyFastUnitName());
        //慢充
        mTvSlowFree.setText(String.format(getString(R.string.site_free_num_unit), mSiteInfo.getSlowAvailable()));
        mTvSlowAmount.setText(String.format(getString(R.string.site_amount), mSiteInfo.getSlowCharge()));
        initTable(3, mSiteInfo.getSlowChargeMoney(), mSiteInfo.getSlowServiceMoney(),
                mSiteInfo.getIsOccupy(), mSiteInfo.getOccupyStartTime(), mSiteInfo.getOccupySlowUnitName());

        // A section with a zero or negative total count hides its header row; its tables were
        // still filled above.
        if (mSiteInfo.getEasyCharge() <= 0)
            mLlEasyAvailable.setVisibility(View.GONE);
        if (mSiteInfo.getSlowCharge() <= 0)
            mLlSlowAvailable.setVisibility(View.GONE);
        if (mSiteInfo.getFastCharge() <= 0)
            mLlFastAvailable.setVisibility(View.GONE);
        if (mSiteInfo.getBicycleCharge() <= 0)
            llBicycleAvailable.setVisibility(View.GONE);
        // All three appointment buttons are hidden for every site, so the styling below only
        // changes how they would look if they were shown.
        mBtnAppointSlow.setVisibility(View.GONE);
        mBtnAppointEasy.setVisibility(View.GONE);
        mBtnAppointFast.setVisibility(View.GONE);
//未启用预约功能
        if (Integer.parseInt(mSiteInfo.getIsAppointment()) == 2) {
            mBtnAppointFast.setBackgroundResource(R.drawable.shape_bg_unappointment);
            mBtnAppointFast.setTextColor(getActivity().getResources().getColor(R.color.grey_500));
            mBtnAppointSlow.setBackgroundResource(R.drawable.shape_bg_unappointment);
            mBtnAppointSlow.setTextColor(getActivity().getResources().getColor(R.color.grey_500));
            mBtnAppointEasy.setBackgroundResource(R.drawable.shape_bg_unappointment);
            mBtnAppointEasy.setTextColor(getActivity().getResources().getColor(R.color.grey_500));
        }
    }

    /**
     * 初始化表格
     */
    private void initTable(int type, List<SiteInfo.Cost> chargeCost, List<SiteInfo.Cost> serviceCost,
                           Integer isOccupy, Integer occupyTime, String unit) {
        // type selects the three target tables: 1 easy, 2 fast, 3 slow, 4 bicycle. Any other value
        // leaves all three null, so callers must pass one of these four.
        TableLayout tableLayoutCharge = null;
        TableLayout tableLayoutService = null;
        TableLayout tableLayoutResource = null;
        switch (type) {
            case 1:
                tableLayoutCharge = mTblEasyCharge;
                tableLayoutService = mTblEasyService;
                tableLayoutResource = mTblEasyResource;
                break;
            case 2:
                tableLayoutCharge = mTblFastCharge;
                tableLayoutService = mTblFastService;
                tableLayoutResource = mTblFastResource;
                break;
            case 3:
                tableLayoutCharge = mTblSlowCharge;
                tableLayoutService = mTblSlowService;
                tableLayoutResource = mTblSlowResource;
                break;
            case 4:
                tableLayoutCharge = tblBicycleCharge;
                tableLayoutService = tblBicycleService;
                tableLayoutResource = tblBicycleResource;
                break;
        }
        // A missing or empty fee list still gets one row stating that the fee is not yet set, so
        // the table never stays blank; the service list below is handled the same way.
        if (chargeCost == null || chargeCost.size() == 0) {
            TableRow tableRow = new TableRow(getActivity());
            View charge = LayoutInflater.from(getActivity()).inflate(R.layout.item_site_detail_charge_cost, null, false);
            TextView mTvTime = (TextView) charge.findViewById(R.id.tv_time);
            mTvTime.setText("费用尚未设置");
            tableRow.addView(charge);
            tableLayoutCharge.addView(tableRow);
        }
        if (serviceCost == null || serviceCost.size() == 0) {
            TableRow tableRow = new TableRow(getActivity());
            View service = LayoutInflater.from(getActivity()).inflate(R.layout.item_site_detail_charge_cost, null, false);
            TextView mTvTime = (TextView) service.findViewById(R.id.tv_time);
            mTvTime.setText("费用尚未设置");
            tableRow.addView(service);
            tableLayoutService.addView(tableRow);
        }

        // These defaults cover hourly time slots priced per kWh: a ":00" suffix and a "0" pad.
        // Type 4 switches to a "W" suffix, a per-hour price and no pad on the start value.
        String unitsub = ":00";
        String danwei = "元/度";
        String str = "0";
        if (type == 4) {
            unitsub = "W";
            danwei = "元/小时";
            str = "";
        }
        if (chargeCost != null) {
            for (SiteInfo.Cost cost : chargeCost) {
                TableRow tableRow = new TableRow(getActivity());
                View charge = LayoutInflater.from(getActivity()).inflate(R.layout.item_site_detail_charge_cost, null, false);
                TextView mTvTime = (TextView) charge.findViewById(R.id.tv_time);
                // A start or end value under 10 gets the pad, so start 8 and end 22 read
                // "08:00-22:00". For type 4 the start side has no pad, but the end side always
                // pads with "0".
                mTvTime.setText((cost.getStartPoint() < 10 ? str + cost.getStartPoint() + unitsub : cost.getStartPoint() + unitsub) + "-" + (cost.getEndPoint() < 10 ? "0" + cost.getEndPoint() + unitsub : cost.getEndPoint() + unitsub));


                TextView mTvCost = (TextView) charge.findViewById(R.id.tv_cost);
                // The price is scaled by 0.01 and passed with 2 to NumberHelper.round_down before
                // the unit is appended, so a price of 300 is passed as 3.0.
                mTvCost.setText(NumberHelper.round_down(cost.getPrice() * 0.01, 2) + danwei);
                tableRow.addView(charge);

                // Each fee becomes its own TableRow holding one inflated item, appended after any
                // rows already in the table.
                tableLayoutCharge.addView(tableRow);
            }
        }

        // Service fees use the same time and price format as the charge fees above, and are
        // written into the service table.
        if (serviceCost != null) {
            for (SiteInfo.Cost cost : serviceCost) {
                TableRow tableRow = new TableRow(getActivity());
                View charge = LayoutInflater.from(getActivity()).inflate(R.layout.item_site_detail_charge_cost, null, false);
                TextView mTvTime = (TextView) charge.findViewById(R.id.tv_time);
                mTvTime.setText((cost.getStartPoint() < 10 ? str + cost.getStartPoint() + unitsub : cost.getStartPoint() + unitsub) + "-" + (cost.getEndPoint() < 10 ? "0" + cost.getEndPoint() + unitsub : cost.getEndPoint() + unitsub));
                TextView mTvCost = (TextView) charge.findViewById(R.id.tv_cost);
                mTvCost.setText(NumberHelper.round_down(cost.getPrice() * 0.01, 2) + danwei);
                tableRow.addView(charge);
                tableLayoutService.addView(tableRow);
            }
        }

        // isOccupy is unboxed, and occupyTime is unboxed when isOccupy is 1, so both must be
        // non-null in that case. Flag 1 adds one row. A start time of 15 shows the
        // minutes-after-charging text formatted with 15, and 0 or less shows the immediate text.
        // The cost column shows the passed unit name. Flag 2 adds nothing.
        if (isOccupy == 1) {
            TableRow tableRow = new TableRow(getActivity());
            View resource = LayoutInflater.from(getActivity()).inflate(R.layout.item_site_detail_charge_resource_cost, null, false);
            if (occupyTime > 0)
                ((TextView) resource.findViewById(R.id.tv_time)).setText(String.format(getString(R.string.charge_minute_after_charging), occupyTime));
            else
                ((TextView) resource.findViewById(R.id.tv_time)).setText((getString(R.string.charge_immediately_after_charging)));
            ((TextView) resource.findViewById(R.id.tv_cost)).setText(unit);
            tableRow.addView(resource);
            tableLayoutResource.addView(tableRow);
        } else if (isOccupy == 2) {

        }
    }

    /**
     * Builds a fresh map of the site's latitude, longitude and name as strings; every map-launch
     * call in setListener builds and receives its own copy.
     */
    private Map<String, String> initMap() {
        Map<String, String> map = new HashMap<String, String>();    // 把电站的信息存到map里面
        map.put("latitude", String.valueOf(mSiteInfo.getLatitude()));
        map.put("longitude", String.valueOf(mSiteInfo.getLongitude()));
        map.put("name", String.valueOf(mSiteInfo.getName()));
        return map;
    }

    /**
     * 设置监听事件
     */
    @Override
    public void setListener() {
        // Tapping the summary line assumes the host activity is a SiteActivity; any other host
        // makes this cast throw.
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SiteActivity) getActivity()).toComment();
            }
        });
        // The station id is placed into the base class's bundle before goToActivity opens the
        // feedback screen.
        mRlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("stationId", mSiteInfo.getId());
                setBundle(bundle);
                goToActivity(AddFeedbackActivity.class);
            }
        });
        // ACTION_DIAL only opens the dialer with the number filled in. With no number, a snackbar
        // anchored on the feedback row explains this instead.
        mTvSitePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mSiteInfo.getServiceTel())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mSiteInfo.getServiceTel()));
                    startActivity(intent);
                } else showSnackbar(mRlFeedback, getString(R.string.site_not_tell));
            }
        });
        mTvInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(MyInvoiceActivity.class);
            }
        });
        // Each app button hides the panel first, then hands the site's map data to its launcher in
        // TMapUtils.
        bdMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSlideUp.hide();
                TMapUtils.goBaiduMap(getApplicationContext(), initMap());
            }
        });

        gdMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSlideUp.hide();
                TMapUtils.goGaodeMap(getApplicationContext(), initMap());
            }
        });

        tdMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSlideUp.hide();
                TMapUtils.goTencentMap(getApplicationContext(), initMap());
            }
        });

        cancelMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSlideUp.hide();
            }
        });
        mTvSiteAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three checks decide which panel buttons stay visible; mapCount counts the
                // missing apps, not the installed ones.
                boolean isBaiduMap = TMapUtils.isAviliable(getApplicationContext(), "com.baidu.BaiduMap");
                boolean isGaodeMap = TMapUtils.isAviliable(getApplicationContext(), "com.autonavi.minimap");
                boolean isTencentMap = TMapUtils.isAviliable(getApplicationContext(), "com.tencent.map");
                int mapCount = 0;
                if (!isBaiduMap) {
                    bdMapView.setVisibility(View.GONE);
                    mapCount++;
                }
                if (!isGaodeMap) {
                    gdMapView.setVisibility(View.GONE);
                    mapCount++;
                }
                if (!isTencentMap) {
                    tdMapView.setVisibility(View.GONE);
                    mapCount++;
                }

                // With 0 or 1 apps missing, the panel slides up showing the installed ones. With 2
                // missing, only one of the three if-blocks matches, so the single installed app
                // opens directly. With all 3 missing, a toast asks the user to install one.
                switch (mapCount) {
                    case 1:
                    case 0:
                        mapSlideUp.show();
                        break;
                    case 2:
                        if (isBaiduMap) {
                            TMapUtils.goBaiduMap(getApplicationContext(), initMap());
                        }
                        if (isGaodeMap) {
                            TMapUtils.goGaodeMap(getApplicationContext(), initMap());
                        }
                        if (isTencentMap) {
                            TMapUtils.goTencentMap(getApplicationContext(), initMap());
                        }
                        break;
                    case 3:
                        showToast("检测到您手机还未安装导航软件，请安装");
                        break;
                }
            }
        });
        mBtnAppointFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isAppointment 1 records the gun type and calls processStart with request code
                // 10002, the site name, the section label, the gun type, the site id and -1; a
                // value of 2 shows a toast. These buttons are hidden in initView, so the handlers
                // only run if the buttons are shown.
                if (Integer.parseInt(mSiteInfo.getIsAppointment()) == 1) {
                    mGunType = 1;
                    processStart(SiteDetailFragment.class, 10002, mSiteInfo.getName(), "快充", mGunType, mSiteInfo.getId(), -1L);
                } else if (Integer.parseInt(mSiteInfo.getIsAppointment()) == 2)
                    showToast("当前电站不支持预约!");
            }
        });
        mBtnAppointSlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(mSiteInfo.getIsAppointment()) == 1) {
                    mGunType = 2;
                    processStart(SiteDetailFragment.class, 10002, mSiteInfo.getName(), "慢充", mGunType, mSiteInfo.getId(), -1L);
                } else if (Integer.parseInt(mSiteInfo.getIsAppointment()) == 2)
                    showToast("当前电站不支持预约!");
            }
        });
        mBtnAppointEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(mSiteInfo.getIsAppointment()) == 1) {
                    mGunType = 3;
                    processStart(SiteDetailFragment.class, 10002, mSiteInfo.getName(), "微充", mGunType, mSiteInfo.getId(), -1L);
                } else if (Integer.parseInt(mSiteInfo.getIsAppointment()) == 2)
                    showToast("当前电站不支持预约!");
            }
        });
        mIvSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds one PhotoInfo per picture path, in list order, and passes the list to the
                // preview screen. The raw ArrayList cast selects the Serializable overload of
                // putExtra.
                List<PhotoInfo> photoList = new ArrayList<>();
                for (String str : mSiteInfo.getRelPicList()) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(str);
                    photoList.add(photoInfo);
                }
                Intent intent = new Intent(getContext(), PreviewActivity.class);
                intent.putExtra("photo_list", (ArrayList) photoList);
                startActivity(intent);
            }
        });

        mTvApplyJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is created on each tap and shadows the field of the same name, so
                // the confirm, cancel and presenter callbacks all dismiss this local dialog, not
                // the one made in initSubscribeDialog.
                SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                mMaterialDialog
                        .setHeadIcon(R.mipmap.pop_img_hint)
                        .setMessage("是否申请加入该电站的用户群？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Success and failure are handled the same way: the presenter's
                                // message is shown and the dialog closes.
                                mPresenter.applyJoinGroup(mSiteInfo.getId(), new ICallBack<String, String>() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        showToast(msg);
                                        mMaterialDialog.dismiss();
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        showToast(msg);
                                        mMaterialDialog.dismiss();
                                    }
                                });
                            }
                        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                }).show();
            }
        });
        mLlEasyAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each header tap animates its own container with a duration argument of 300 and
                // attaches a new MyAnimationListener, which locks all four headers until the
                // animation ends.
                ExpandAnimation expandAnimation = new ExpandAnimation(mLlEasyContailer, 300);
                expandAnimation.setAnimationListener(new MyAnimationListener());
                mLlEasyContailer.startAnimation(expandAnimation);
            }
        });
        mLlFastAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandAnimation expandAnimation = new ExpandAnimation(mLlFastContailer, 300);
                expandAnimation.setAnimationListener(new MyAnimationListener());
                mLlFastContailer.startAnimation(expandAnimation);
            }
        });
        mLlSlowAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandAnimation expandAnimation = new ExpandAnimation(mLlSlowContailer, 300);
                expandAnimation.setAnimationListener(new MyAnimationListener());
                mLlSlowContailer.startAnimation(expandAnimation);
            }
        });
        llBicycleAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandAnimation expandAnimation = new ExpandAnimation(llBicycleContailer, 300);
                expandAnimation.setAnimationListener(new MyAnimationListener());
                llBicycleContailer.startAnimation(expandAnimation);

            }
        });
    }

    /**
     * Shared lock for the four section headers: every header is disabled when any expand animation
     * starts and re-enabled when it ends, so a second section cannot start expanding while one is
     * still animating.
     */
    class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            mLlEasyAvailable.setEnabled(false);
            mLlFastAvailable.setEnabled(false);
            mLlSlowAvailable.setEnabled(false);
            llBicycleAvailable.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mLlEasyAvailable.setEnabled(true);
            mLlFastAvailable.setEnabled(true);
            mLlSlowAvailable.setEnabled(true);
            llBicycleAvailable.setEnabled(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Nothing is fetched here; all the data shown comes from the SiteInfo in the arguments.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after the superclass call and sets every bound field back to null through
        // the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Called from init, after the presenter is attached; it gives the field dialog a cancel button
     * that dismisses that same dialog.
     */
    private void initSubscribeDialog() {
        mMaterialDialog = new SubscribeDialog(getActivity());
        mMaterialDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
    }
}
