package com.quaberio.chargepoint.event;

/**
 * Asks the home screen to refresh its search bar; carries the station name typed in the filter.
 */
public class EInitSearchBar {
    /**
     * Passed on as typed; nothing here trims or checks it.
     */
    private String name;

    public EInitSearchBar(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
