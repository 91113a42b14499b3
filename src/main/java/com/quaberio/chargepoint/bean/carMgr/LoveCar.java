package com.quaberio.chargepoint.bean.carMgr;

/**
 * The saved car of the user: its brand id and model id, parsed with JsonTools from the JSON text
 * that findLoveCar returns, so it keeps its setters.
 */
public class LoveCar {
    /**
     * Boxed, so an id absent from the JSON stays null instead of reading as 0.
     */
    private Long brandId;
    private Long modelId;

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }
}
