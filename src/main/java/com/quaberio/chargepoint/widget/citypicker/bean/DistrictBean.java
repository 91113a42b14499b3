/*
 * A district as Gson reads it, with field names matching the JSON keys. toString gives the name
 * the wheel displays and the picker matches.
 */
package com.quaberio.chargepoint.widget.citypicker.bean;

/**
 * A district (county) of the picker's data.
 */
public class DistrictBean {

    private String addrCode;
    private String name;

    public String getAddrCode() {
        return addrCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
