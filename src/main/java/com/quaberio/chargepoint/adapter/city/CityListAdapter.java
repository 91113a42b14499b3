/*
 * Lays out one list from two head rows followed by the cities, shifting every city index by
 * HEAD_COUNT. The constructor records once where each initial's section starts, so
 * getLetterPosition answers the letter bar without a scan. Clicks go to an OnCityClickListener set
 * from outside and are dropped while none is set. updateLocateState pushes in the state that
 * decides the locate row's text and click, then redraws.
 */
package com.quaberio.chargepoint.adapter.city;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.pub.City;
import com.quaberio.chargepoint.bean.pub.LocateState;
import com.quaberio.chargepoint.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The city list: row 0 is the located city and "全国", row 1 the hot cities, then every city
 * (sorted by the presenter) under its pinyin initial. The side letter bar jumps to a section
 * through getLetterPosition.
 */
public class CityListAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_LOCATE = 0;
    private static final int VIEW_TYPE_HOT = 1;
    private static final int VIEW_TYPE_CITY = 2;
    /**
     * The view type of each head row equals its position, and each city sits at its index plus
     * this count.
     */
    private static final int HEAD_COUNT = 2;

    private Context mContext;
    private List<City.AllCitiesBean> mCities;
    private List<City.HoteCitiesBean> mHotCities;
    // first row of each section: "定位", "热门", then "A".."Z"
    private Map<String, Integer> mLetterIndexes = new HashMap<>();
    private int mLocateState = LocateState.LOCATING;
    private String mLocatedCity;
    private OnCityClickListener mListener;

    public CityListAdapter(Context context, List<City.AllCitiesBean> cities, List<City.HoteCitiesBean> hotCities) {
        this.mContext = context;
        this.mCities = cities;
        this.mHotCities = hotCities;
        // The head rows are keyed by what getFirstLetter returns for "0" and "1", so the letter
        // bar has to send those same strings to reach rows 0 and 1.
        mLetterIndexes.put(PinyinUtils.getFirstLetter("0"), 0);
        mLetterIndexes.put(PinyinUtils.getFirstLetter("1"), 1);
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                String letter = letterOf(i);
                // Only the first city with each initial is stored, shifted past the head rows:
                // initials A, B, B give A at 2 and B at 3. An initial equal to a head key keeps
                // the head's row.
                if (!mLetterIndexes.containsKey(letter)) {
                    mLetterIndexes.put(letter, i + HEAD_COUNT);
                }
            }
        }
    }

    private String letterOf(int cityIndex) {
        return PinyinUtils.getFirstLetter(mCities.get(cityIndex).getPinyin());
    }

    /**
     * The row where the letter's section starts, or -1 when no city has that initial.
     */
    public int getLetterPosition(String letter) {
        // Positions reflect the city list as it was when the adapter was constructed.
        Integer position = mLetterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    /**
     * state is one of LocateState's codes; city is the located name on SUCCESS.
     */
    public void updateLocateState(int state, String city) {
        this.mLocateState = state;
        this.mLocatedCity = city;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Head rows get their own types and cities type 2, so a recycled view always has the
        // layout of its type; getViewTypeCount must stay 3 to match.
        return position < HEAD_COUNT ? position : VIEW_TYPE_CITY;
    }

    @Override
    public int getCount() {
        return (mCities == null ? 0 : mCities.size()) + HEAD_COUNT;
    }

    @Override
    public City.AllCitiesBean getItem(int position) {
        return position < HEAD_COUNT ? null : mCities.get(position - HEAD_COUNT);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_LOCATE:
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_city_locate, parent, false);
                }
                TextView located = (TextView) view.findViewById(R.id.tv_located_city);
                if (mLocateState == LocateState.SUCCESS) {
                    located.setText(mLocatedCity);
                } else if (mLocateState == LocateState.FAILED) {
                    located.setText("定位失败，点击重试");
                } else {
                    located.setText("正在定位…");
                }
                // A new listener is set on every bind, and it reads the state fields only when
                // tapped, so it acts on the latest state.
                located.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener == null) {
                            return;
                        }
                        // Failed offers a retry, success picks a city, and while locating a tap
                        // does nothing.
                        if (mLocateState == LocateState.FAILED) {
                            mListener.onLocateClick();
                        } else if (mLocateState == LocateState.SUCCESS) {
                            // the located name is matched against the served cities
                            for (City.AllCitiesBean city : mCities) {
                                // Picks the first city whose name begins with the located name, so
                                // a located 杭州 matches 杭州市; with no match the tap is ignored.
                                if (city.getName() != null && city.getName().startsWith(mLocatedCity)) {
                                    mListener.onAllCityClick(city);
                                    return;
                                }
                            }
                        }
                    }
                });
                view.findViewById(R.id.tv_quanguo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onQuanGuoClick("全国");
                        }
                    }
                });
                return view;
            case VIEW_TYPE_HOT:
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_city_hot, parent, false);
                }
                fillHotCities((LinearLayout) view.findViewById(R.id.ll_hot_city));
                return view;
            default:
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_city_listview, parent, false);
                }
                // Captured by the click listener below, so each row reports its own city.
                final int index = position - HEAD_COUNT;
                TextView letter = (TextView) view.findViewById(R.id.tv_item_city_letter);
                TextView name = (TextView) view.findViewById(R.id.tv_item_city_name);
                String current = letterOf(index);
                // the initial is shown above the first city of each section only
                if (index == 0 || !current.equals(letterOf(index - 1))) {
                    letter.setVisibility(View.VISIBLE);
                    letter.setText(current);
                } else {
                    letter.setVisibility(View.GONE);
                }
                name.setText(mCities.get(index).getName());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onAllCityClick(mCities.get(index));
                        }
                    }
                });
                return view;
        }
    }

    /**
     * Three hot cities a line.
     */
    private void fillHotCities(LinearLayout container) {
        // Without this the recycled hot row would keep the buttons from its last bind and get a
        // second set.
        container.removeAllViews();
        if (mHotCities == null) {
            return;
        }
        LinearLayout line = null;
        for (int i = 0; i < mHotCities.size(); i++) {
            // A new line starts at every index divisible by 3, so seven cities give lines of 3, 3
            // and 1; index 0 always starts one, so line is set before the first addView.
            if (i % 3 == 0) {
                line = new LinearLayout(mContext);
                line.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(line);
            }
            final City.HoteCitiesBean city = mHotCities.get(i);
            // Inflated against line with attachToRoot false, so it takes that parent's layout
            // params but is added by the addView below.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_city_hot_name, line, false);
            tv.setGravity(Gravity.CENTER);
            tv.setText(city.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onHotCityClick(city);
                    }
                }
            });
            line.addView(tv);
        }
    }

    public interface OnCityClickListener {
        void onQuanGuoClick(String name);

        void onAllCityClick(City.AllCitiesBean cityBean);

        void onHotCityClick(City.HoteCitiesBean cityBean);

        void onLocateClick();
    }
}
