/*
 * Shows a list of City.AllCitiesBean rows in a ListView. The list comes in through the constructor
 * or changeData, and getCount, getItem and getView all read that one reference, with each row
 * showing the city's name.
 */
package com.quaberio.chargepoint.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.pub.City;

import java.util.List;

/**
 * The cities matching the search box, by name or pinyin.
 */
public class ResultListAdapter extends BaseAdapter {

    private Context mContext;
    private List<City.AllCitiesBean> mCities;

    public ResultListAdapter(Context context, List<City.AllCitiesBean> cities) {
        this.mContext = context;
        this.mCities = cities;
    }

    /**
     * Keeps the new list by reference and calls notifyDataSetChanged, so the ListView asks for the
     * count and the rows again; passing null shows an empty list.
     */
    public void changeData(List<City.AllCitiesBean> cities) {
        this.mCities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City.AllCitiesBean getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflates a row only when the ListView passes no recycled row to reuse.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_listview, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_item_result_listview_name)).setText(mCities.get(position).getName());
        return view;
    }
}
