/*
 * Holds one invoice application as read back. It carries the ids and dates, station, title and tax
 * number, kind and content, and the amount with its charge, service and parking parts. It also has
 * the electronic files, company bank details, mailing and express details, and act with its name.
 * No field has a setter. Only the three fee getters alter what they return, turning a null fee
 * into 0, while every other getter, invoiceMoney included, may return null.
 */
package com.quaberio.chargepoint.bean.invoiceMgr;

import java.util.List;

/**
 * An invoice applied for: titleType 1 a company (with tax number ein); invoiceType 1 electronic
 * (the files in elecData), 2 special paper, 3 normal paper; act 1 applied, 2 issued. Amounts are
 * in fen.
 */
public class InvoiceHistory {
    private String id;
    private String code;
    private String createDate;
    private String applyTime;
    private String stationName;
    /**
     * titleType and invoiceType are boxed codes with no enum here; compare them against their
     * integer values after a null check.
     */
    private Integer titleType;
    private String titleTypeName;
    private String invoiceTitle;
    private String ein;
    private Integer invoiceType;
    private String invoiceTypeName;
    private String invoiceContent;
    /**
     * invoiceMoney gets no null default, unlike chargeCost, serverCost and parkCost; nothing here
     * checks that it equals their sum.
     */
    private Long invoiceMoney;
    private Long chargeCost;
    private Long serverCost;
    private Long parkCost;
    private String email;
    private List<ElecDataBean> elecData;
    private String deptAddress;
    private String mobile;
    private String bankName;
    private String accountNumber;
    private String receiver;
    private String phone;
    private String mailAddress;
    private String mailDate;
    private String expressNo;
    private String expressType;
    /**
     * Boxed like the other codes, so a missing act stays null; check for null before comparing it
     * with 1 or 2.
     */
    private Integer act;
    private String actName;

    /**
     * The fee getters read a missing fee as 0, which the detail screen leaves out.
     */
    public Long getChargeCost() {
        // Example: a record with chargeCost 1500 and no parkCost gives getChargeCost() 1500 and
        // getParkCost() 0, so callers can unbox and add without a null check.
        return chargeCost == null ? 0L : chargeCost;
    }

    public Long getServerCost() {
        return serverCost == null ? 0L : serverCost;
    }

    public Long getParkCost() {
        return parkCost == null ? 0L : parkCost;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getStationName() {
        return stationName;
    }

    public Integer getTitleType() {
        return titleType;
    }

    public String getTitleTypeName() {
        return titleTypeName;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getEin() {
        return ein;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public Long getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getEmail() {
        return email;
    }

    public List<ElecDataBean> getElecData() {
        return elecData;
    }

    public String getDeptAddress() {
        return deptAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getMailDate() {
        return mailDate;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressType() {
        return expressType;
    }

    public Integer getAct() {
        return act;
    }

    public String getActName() {
        return actName;
    }

    /**
     * One file of an electronic invoice.
     */
    public static class ElecDataBean {
        /**
         * Both fields only have getters; nothing here checks the url or loads the file.
         */
        private String fileName;
        private String url;

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }
    }
}
