/*
 * Holds one payment option: its pay-type code and display name, whether that option is restricted
 * and why, and a card id. getPayTypeImg turns a pay-type code into an icon resource id by
 * comparing it with the PaymentType codes. The nested enums give the integer codes for order
 * types, payment types and the restriction flag.
 */
package com.quaberio.chargepoint.bean.subscribe;

import com.quaberio.chargepoint.R;

public class PaymentInfo {

    private Integer payType;//支付方式

    private String payTypeName;//支付方式名称

    /**
     * Holds an IsLimit code, where 1 means YES and 2 means NO.
     */
    private Integer isLimit;//是否限制支付方式

    private String limitReason;//限制原因

    private Long cardId;//卡号id

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public Integer getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(Integer isLimit) {
        this.isLimit = isLimit;
    }

    public String getLimitReason() {
        return limitReason;
    }

    public void setLimitReason(String limitReason) {
        this.limitReason = limitReason;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    /**
     * Uses only the code passed in, not the payType field. Codes 1 to 4 match BALANCE to
     * PERSONALCARD, so 2 gives ico_alipay. Any other code, such as 0 or 5, falls through to the
     * wallet icon, which is the same icon balance uses.
     */
    public int getPayTypeImg(int type) {

        if (type == PaymentType.BALANCE.getType()) {
            return R.mipmap.ico_wallet;
        } else if (type == PaymentType.ALI.getType()) {
            return R.mipmap.ico_alipay;
        } else if (type == PaymentType.WECAHT.getType()) {
            return R.mipmap.ico_wechat;
        } else if (type == PaymentType.PERSONALCARD.getType()) {
            return R.mipmap.ico_leaguecard;
        }

        return R.mipmap.ico_wallet;
    }

    public enum OrderType {
        SUBSCRIBEORDER(1), CHARGEORDER(2);//订单类型（1预约订单，2充电订单）

        private int type;

        private OrderType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum PaymentType {
        BALANCE(1), ALI(2), WECAHT(3),PERSONALCARD(4);//支付方式（1余额，2支付宝，3微信，4个人卡）

        private int type;

        private PaymentType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Restriction codes stored in isLimit.
     */
    public enum IsLimit {
        YES(1), NO(2);
        private int type;

        private IsLimit(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
