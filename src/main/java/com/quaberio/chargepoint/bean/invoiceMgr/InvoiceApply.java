/*
 * Serializable, so the whole application can travel as one Intent extra. The fields fall into
 * groups: stationId, isAll and orders can be read and set. provide, contentDesc, invoiceContent
 * and the three ticket flags can only be read, as they come back from the server. The user's
 * choices, from invoiceType through accountNumber, can only be set, since they only go out in the
 * request.
 */
package com.quaberio.chargepoint.bean.invoiceMgr;

import java.io.Serializable;
import java.util.List;

/**
 * An invoice application: sent as the request body, and returned by getInvoiceApplyDetail with
 * what the station allows (provide 1 = invoicing allowed; elecTicket, commonTicket, specialTicket
 * 1 = that kind is offered). isAll: 0 the listed orders, 1 all orders, 2 all but the listed ones.
 * Passed in Intents.
 */
public class InvoiceApply implements Serializable {
    private String stationId;
    private Integer isAll;
    /**
     * Serializing this object also serializes each OrderType in the list, so that type must be
     * Serializable as well, or putting a non-empty list into an Intent fails.
     */
    private List<OrderType> orders;
    /**
     * Boxed, so a flag the server leaves out stays null; check for null before comparing it with
     * 1.
     */
    private Integer provide;
    private String contentDesc;
    private String invoiceContent;
    private Integer elecTicket;
    private Integer commonTicket;
    private Integer specialTicket;
    private Integer invoiceType;
    private Integer titleType;
    private String invoiceTitle;
    private String ein;
    private String email;
    private String receiver;
    private String phone;
    /**
     * Province, city and region each have an id and a name, set separately; nothing here keeps a
     * pair in step.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String regionId;
    private String regionName;
    private String address;
    private String deptAddress;
    private String mobile;
    private String bankName;
    private String accountNumber;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public Integer getIsAll() {
        return isAll;
    }

    /**
     * The meaning of orders depends on this value, since 2 turns the listed orders into the ones
     * left out; set both together.
     */
    public void setIsAll(Integer isAll) {
        this.isAll = isAll;
    }

    public List<OrderType> getOrders() {
        return orders;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list change what this application
     * holds.
     */
    public void setOrders(List<OrderType> orders) {
        this.orders = orders;
    }

    public Integer getProvide() {
        return provide;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public Integer getElecTicket() {
        return elecTicket;
    }

    public Integer getCommonTicket() {
        return commonTicket;
    }

    public Integer getSpecialTicket() {
        return specialTicket;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setTitleType(Integer titleType) {
        this.titleType = titleType;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setEin(String ein) {
        this.ein = ein;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeptAddress(String deptAddress) {
        this.deptAddress = deptAddress;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
