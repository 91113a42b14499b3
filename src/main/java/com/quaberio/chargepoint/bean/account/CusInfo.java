/*
 * Holds the signed-in customer's account data as a Serializable bean. Several getters replace
 * missing values with 0 or -1 so callers can skip null checks. getRemainderMoney scales the stored
 * balance into a two-decimal display string, while getRemainderMoneyOri returns the raw number.
 * The nested enums attach integer codes to the IsPayPwd, Deposit and Owe constants.
 */
package com.quaberio.chargepoint.bean.account;

import android.text.TextUtils;

import com.quaberio.chargepoint.utils.NumberHelper;

import java.io.Serializable;

public class CusInfo implements Serializable {
    private String account;
    /**
     * Defaults to 0.0, but setDeposit can still store null, which getDeposit reports as 0.
     */
    private Double deposit = 0.0;
    private Long id;
    private Integer isDeposit;
    private Integer isOwe;
    private String orderId;
    private String mobile;
    private String name;
    private String photo;
    private Integer isLoginPwd;
    private Integer isPayPwd;
    private Double remainderMoney = 0.0;
    private Integer status;
    private Integer union;
    private Integer orderStatus;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Double getDeposit() {
        return deposit == null ? 0 : deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsDeposit() {
        // A missing isDeposit is reported as -1, which none of the Deposit codes 1 to 3 use.
        return isDeposit == null ? -1 : isDeposit;
    }

    public void setIsDeposit(Integer isDeposit) {
        this.isDeposit = isDeposit;
    }


    public Integer getIsOwe() {
        return isOwe;
    }

    public void setIsOwe(Integer isOwe) {
        this.isOwe = isOwe;
    }

    /**
     * orderId is stored as a String and parsed here. For example, "123" gives 123, "12,34" gives
     * -1, null or "" gives -2, and other non-numeric text throws NumberFormatException.
     */
    public Long getOrderId() {
        if (!TextUtils.isEmpty(orderId)) {
            if (orderId.contains(",")) {
                return -1L;
            }
            return Long.parseLong(orderId);
        } else {
            return -2L;
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The balance is scaled by 0.01 before NumberHelper.round_down with 2 digits, so a stored
     * 1234.0 is passed in as 12.34; null shows "--".
     */
    public String getRemainderMoney() {
        return remainderMoney == null ? "--" : NumberHelper.round_down((remainderMoney * 0.01), 2);
    }

    /**
     * Returns the unscaled raw value for arithmetic, with null read as 0.
     */
    public Double getRemainderMoneyOri() {
        return remainderMoney == null ? 0 : remainderMoney;
    }

    public void setRemainderMoney(Double remainderMoney) {
        this.remainderMoney = remainderMoney;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getUnion() {
        return union;
    }

    public void setUnion(Integer union) {
        this.union = union;
    }

    public Integer getIsLoginPwd() {
        return isLoginPwd;
    }

    public void setIsLoginPwd(Integer isLoginPwd) {
        this.isLoginPwd = isLoginPwd;
    }

    public Integer getIsPayPwd() {
        return isPayPwd;
    }

    public void setIsPayPwd(Integer isPayPwd) {
        this.isPayPwd = isPayPwd;
    }

    public Integer getOrderStatus() {
        // A missing orderStatus is reported as -1.
        return orderStatus == null ? -1 : orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Each constant carries an integer code: 1 for ISSETPAYPWD, 2 for NOTSETPAYPWD.
     */
    public enum IsPayPwd {
        ISSETPAYPWD(1),NOTSETPAYPWD(2);

        private int isPayPwd;

        IsPayPwd(int isPayPwd) {
            this.isPayPwd = isPayPwd;
        }

        public int getIsPayPwd() {
            return isPayPwd;
        }
    }

    public enum Deposit {
        YES(1),
        NO(2),
        APPLY(3);

        private int type;

        public int getType() {
            return type;
        }

        /**
         * setType changes the code on the shared enum constant for the whole process, so every
         * later getType call sees the new value.
         */
        public void setType(int type) {
            this.type = type;
        }

        Deposit(int type) {
            this.type = type;
        }
    }

    public enum Owe {
        YES(1),
        NO(2);

        private int type;

        public int getType() {
            return type;
        }

        /**
         * Mutable in the same way as Deposit.setType.
         */
        public void setType(int type) {
            this.type = type;
        }

        Owe(int type) {
            this.type = type;
        }

    }

}
