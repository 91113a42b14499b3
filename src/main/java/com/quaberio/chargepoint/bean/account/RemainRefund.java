package com.quaberio.chargepoint.bean.account;

/**
 * One refund application of the account balance; money is in fen. All fields may be null.
 */
public class RemainRefund {
    private String createDate;
    private String orderCode;
    /**
     * Fen: a money of 1250.0 is 12.50 yuan.
     */
    private Double money;
    private String payModelName;
    private String payAccount;
    private String realName;
    /**
     * Boxed; a null status matches no Status value.
     */
    private Integer status;
    private String statusName;
    private String desc;
    private String payTime;

    public String getCreateDate() {
        return createDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Double getMoney() {
        return money;
    }

    public String getPayModelName() {
        return payModelName;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getDesc() {
        return desc;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Refund states as the server codes them in status; compare by getValue(), not ordinal().
     */
    public enum Status {
        /**
         * The codes start at 1 while ordinal() starts at 0, so WAIT.ordinal() is 0 but its code is
         * 1.
         */
        WAIT(1), FAIL(2), SUCCESS(3);

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
