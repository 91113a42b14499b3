package com.quaberio.chargepoint.event;

/**
 * A city picked in CityPickerActivity: its name and code; a null code stands for the whole country.
 */
public class ECityChooes {
    private String name;
    /**
     * Null, not empty text, stands for the whole country.
     */
    private String code;

    public ECityChooes(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
