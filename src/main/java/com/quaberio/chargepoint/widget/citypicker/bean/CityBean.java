/*
 * A city as Gson reads it. Its code may come as "id" or "cityCode" and its districts as "cityList"
 * or "children". Its name serves as the wheel text.
 */
package com.quaberio.chargepoint.widget.citypicker.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A city of the picker's data; the server calls its code "cityCode".
 */
public class CityBean {

    /**
     * "id" is the name used when writing; "cityCode" is also accepted when reading.
     */
    @SerializedName(value = "id", alternate = {"cityCode"})
    private String id;
    private String name;
    @SerializedName(value = "cityList", alternate = {"children"})
    private List<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    /**
     * The wheel adapter and the picker's name matching both use this value, so a null name shows
     * as the text "null".
     */
    @Override
    public String toString() {
        return name;
    }
}
