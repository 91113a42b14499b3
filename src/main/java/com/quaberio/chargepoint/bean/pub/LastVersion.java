package com.quaberio.chargepoint.bean.pub;

/**
 * The latest version of the base data; the city files are cached under it.
 */
public class LastVersion {
    /**
     * Kept as text; nothing here parses or orders it.
     */
    private String baseDataVersionArea;

    public String getBaseDataVersionArea() {
        return baseDataVersionArea;
    }
}
