/*
 * Holds one saved invoice title with tax number, bank, account, phone and address fields;
 * isDefault is the one field with a setter.
 */
package com.quaberio.chargepoint.bean.invoiceMgr;

/**
 * An invoice title kept by the user; type 1 is a person, 2 a company; isDefault 1 marks the default.
 */
public class BillInfo {
    /**
     * The id is a String here, while CarInfo uses Long ids.
     */
    private String id;
    private Integer type;
    private String typeName;
    private String invoiceName;
    private String taxCertificate;
    private String openBank;
    private String bankAccountNo;
    private String companyTel;
    private String companyAddress;
    private Integer isDefault;

    public String getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getTaxCertificate() {
        return taxCertificate;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    /**
     * Changes only this object in memory; nothing here sends the new default to the server or
     * clears the mark on other titles.
     */
    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
