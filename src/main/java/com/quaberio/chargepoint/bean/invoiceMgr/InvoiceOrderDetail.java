/*
 * Holds the invoice detail of one order, with parking, service and electricity costs stored as raw
 * Long amounts and returned unscaled. The remaining fields give its name, id, minCost, appointment
 * and occupancy flags, type and creation date, each passed through as stored with no null
 * defaults.
 */
package com.quaberio.chargepoint.bean.invoiceMgr;

public class InvoiceOrderDetail {

    //停车费
    private Long parkCost;

    //服务费
    private Long serverCost;

    //电费
    private Long chargeCost;

    private String name;
    /**
     * A String, as in InvoiceOrder.
     */
    private String id;
    /**
     * Raw Long with no default; a null shows up as null.
     */
    private Long minCost;
    private Integer isAppoint;
    private String createDate;
    private Integer type;
    private Integer isOccupy;


    public Integer getIsOccupy() {
        return isOccupy;
    }

    public void setIsOccupy(Integer isOccupy) {
        this.isOccupy = isOccupy;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getServerCost() {
        return serverCost;
    }

    public void setServerCost(Long serverCost) {
        this.serverCost = serverCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getParkCost() {
        return parkCost;
    }

    public void setParkCost(Long parkCost) {
        this.parkCost = parkCost;
    }

    public Long getMinCost() {
        return minCost;
    }

    public void setMinCost(Long minCost) {
        this.minCost = minCost;
    }

    public Integer getIsAppoint() {
        return isAppoint;
    }

    public void setIsAppoint(Integer isAppoint) {
        this.isAppoint = isAppoint;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Long getChargeCost() {
        return chargeCost;
    }

    public void setChargeCost(Long chargeCost) {
        this.chargeCost = chargeCost;
    }
}
