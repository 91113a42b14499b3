/*
 * Parses the builder's JSON into a list of provinces and fills three chained wheels from it. It
 * starts at the builder's named province, city and district, or at the first entry when a name is
 * not found. Turning the province wheel refills the city and district wheels, and turning the city
 * wheel refills the districts. mPicked tells a dismissal after 确定 apart from one caused by 取消, a
 * tap outside or the back key, so the listener gets either onSelected or onCancel for each time
 * the picker is shown.
 */
package com.quaberio.chargepoint.widget.citypicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.citypicker.bean.CityBean;
import com.quaberio.chargepoint.widget.citypicker.bean.DistrictBean;
import com.quaberio.chargepoint.widget.citypicker.bean.ProvinceBean;
import com.quaberio.chargepoint.widget.citypicker.wheel.OnWheelChangedListener;
import com.quaberio.chargepoint.widget.citypicker.wheel.WheelAdapter;
import com.quaberio.chargepoint.widget.citypicker.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up at the bottom of the screen with three wheels, province, city and district, over the
 * JSON list of provinces given to the Builder. 确定 reports the three picked entries, 取消 or a
 * tap outside reports a cancel.
 */
public class CityPickerView implements CanShow {

    private Context mContext;
    private PopupWindow mPopup;
    private View mRoot;
    private WheelView mNpProvince;
    private WheelView mNpCity;
    private WheelView mNpDistrict;
    private List<ProvinceBean> mProvinces;
    private Builder mBuilder;
    private OnCityItemClickListener mListener;
    /**
     * This is reset by show() and set by confirm before the popup closes. onDismiss reads it to
     * skip onCancel.
     */
    private boolean mPicked;

    private CityPickerView(Builder builder) {
        mBuilder = builder;
        mContext = builder.mContext;
        // Gson throws JsonSyntaxException on malformed JSON. A null string, or JSON that parses to
        // null, leaves an empty list, so the wheels stay blank.
        List<ProvinceBean> provinces = builder.mJson == null ? null
                : new Gson().<List<ProvinceBean>>fromJson(builder.mJson, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        mProvinces = provinces == null ? new ArrayList<ProvinceBean>() : provinces;

        mRoot = LayoutInflater.from(mContext).inflate(R.layout.widget_city_picker, null);
        mRoot.setBackgroundColor(builder.mBackgroundPop);
        TextView title = (TextView) mRoot.findViewById(R.id.tv_picker_title);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as a
        // missing '#'.
        title.setTextColor(Color.parseColor(builder.mTitleTextColor));
        mNpProvince = (WheelView) mRoot.findViewById(R.id.np_province);
        mNpCity = (WheelView) mRoot.findViewById(R.id.np_city);
        mNpDistrict = (WheelView) mRoot.findViewById(R.id.np_district);

        mPopup = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable, together with being outside-touchable, lets a tap outside
        // dismiss the popup. Making it focusable lets the back key close it.
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing ends up here, so this check is what keeps onCancel from
                // also firing after a confirm.
                if (!mPicked && mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        mRoot.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mRoot.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before hide() so the dismiss listener sees it. With an empty
                // province list onSelected is not called either, so that close reports nothing at
                // all.
                mPicked = true;
                if (mListener != null && !mProvinces.isEmpty()) {
                    ProvinceBean province = mProvinces.get(mNpProvince.getCurrentItem());
                    CityBean city = itemAt(province.getCityList(), mNpCity.getCurrentItem());
                    // The city or district is null when the picked slot is the blank entry of an
                    // empty wheel.
                    DistrictBean district = city == null ? null : itemAt(city.getCityList(), mNpDistrict.getCurrentItem());
                    mListener.onSelected(province, city, district);
                }
                hide();
            }
        });

        // These listeners fire only on changes made by the user. The programmatic setCurrentItem
        // calls do not trigger them, so the first fill below is done by hand.
        mNpProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldVal, int newVal) {
                // Passing no default city puts the city wheel at its first entry and clears the
                // district default.
                fillCities(mProvinces.get(newVal), null);
            }
        });
        mNpCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldVal, int newVal) {
                ProvinceBean province = mProvinces.get(mNpProvince.getCurrentItem());
                fillDistricts(itemAt(province.getCityList(), newVal), null);
            }
        });

        if (!mProvinces.isEmpty()) {
            // indexOf returns -1 for a missing or null name, so the wheel falls back to the first
            // province.
            int index = Math.max(0, indexOf(mProvinces, builder.mProvince));
            setValues(mNpProvince, mProvinces, index, builder.mProvinceCyclic);
            fillCities(mProvinces.get(index), builder.mCity);
        }
    }

    /**
     * Fills the city wheel and then the district wheel for the chosen city. The builder's district
     * is applied only when a default city was given, which is only during the first fill.
     */
    private void fillCities(ProvinceBean province, String defaultCity) {
        // A province without a city list shows an empty wheel, and itemAt then returns null, which
        // empties the districts too.
        List<CityBean> cities = province.getCityList() == null ? new ArrayList<CityBean>() : province.getCityList();
        int index = Math.max(0, indexOf(cities, defaultCity));
        setValues(mNpCity, cities, index, mBuilder.mCityCyclic);
        fillDistricts(itemAt(cities, index), defaultCity == null ? null : mBuilder.mDistrict);
    }

    private void fillDistricts(CityBean city, String defaultDistrict) {
        List<DistrictBean> districts = city == null || city.getCityList() == null ? new ArrayList<DistrictBean>() : city.getCityList();
        setValues(mNpDistrict, districts, Math.max(0, indexOf(districts, defaultDistrict)), mBuilder.mDistrictCyclic);
    }

    /**
     * The adapter is set before the current item so the wheel's range already covers that index.
     * Entries are shown by their toString, which for the beans is the name.
     */
    private static void setValues(WheelView wheel, final List<?> items, int value, boolean cyclic) {
        wheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public String getItem(int index) {
                return String.valueOf(items.get(index));
            }

            @Override
            public int getMaximumLength() {
                return -1;
            }
        });
        wheel.setCurrentItem(value);
        wheel.setCyclic(cyclic);
    }

    /**
     * Entries are matched by their text, the bean names, and the first equal name wins.
     */
    private static int indexOf(List<?> items, String name) {
        if (items == null || name == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(String.valueOf(items.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static <T> T itemAt(List<T> items, int index) {
        // Returns null past the end, as with index 0 of an empty list, whose wheel shows only the
        // blank entry.
        return items == null || index >= items.size() ? null : items.get(index);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show() {
        // Each show starts with mPicked cleared, so a confirm from an earlier showing does not
        // hide a later cancel.
        if (!isShow()) {
            mPicked = false;
            // The context must be an Activity; any other context makes this cast throw
            // ClassCastException. The popup is anchored at the bottom of that activity's window.
            mPopup.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void hide() {
        if (isShow()) {
            mPopup.dismiss();
        }
    }

    @Override
    public boolean isShow() {
        return mPopup.isShowing();
    }

    @Override
    public void setType(int type) {
        // one kind of picker only: province, city and district
    }

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    /**
     * The picker's settings. textSize, textColor, visibleItemsCount and itemPadding are kept for
     * the callers but the platform wheels draw with their own style.
     */
    public static class Builder {
        private Context mContext;
        private String mJson;
        private int mTextSize = 18;
        private int mTextColor = Color.BLACK;
        private String mTitleTextColor = "#000000";
        /**
         * An ARGB colour with partial alpha, drawn behind the picker as a see-through backdrop.
         */
        private int mBackgroundPop = 0xA0000000;
        /**
         * The names given here are matched against the entries' names. A name that matches nothing
         * selects the first entry.
         */
        private String mProvince;
        private String mCity;
        private String mDistrict;
        private boolean mProvinceCyclic = true;
        private boolean mCityCyclic = true;
        private boolean mDistrictCyclic = true;
        private int mVisibleItems = 5;
        private int mItemPadding = 5;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder textSize(int textSize) {
            this.mTextSize = textSize;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.mTitleTextColor = color;
            return this;
        }

        public Builder backgroundPop(int color) {
            this.mBackgroundPop = color;
            return this;
        }

        public Builder initData(String json) {
            this.mJson = json;
            return this;
        }

        public Builder province(String province) {
            this.mProvince = province;
            return this;
        }

        public Builder city(String city) {
            this.mCity = city;
            return this;
        }

        public Builder district(String district) {
            this.mDistrict = district;
            return this;
        }

        public Builder textColor(int color) {
            this.mTextColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.mProvinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.mCityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.mDistrictCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.mVisibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.mItemPadding = padding;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
