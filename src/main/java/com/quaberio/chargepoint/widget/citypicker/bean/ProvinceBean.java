/*
 * A province as Gson reads it. Its code may come as "id" or "addrCode" and its cities as
 * "cityList" or "children". Its name serves as the wheel text.
 */
package com.quaberio.chargepoint.widget.citypicker.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of the picker's data; the server calls its code "addrCode".
 */
public class ProvinceBean {

    @SerializedName(value = "id", alternate = {"addrCode"})
    private String id;
    private String name;
    @SerializedName(value = "cityList", alternate = {"children"})
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The wheel's entry text and the picker's default-province match both come from this value.
     */
    @Override
    public String toString() {
        return name;
    }
}
