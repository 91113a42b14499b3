/*
 * Holds app-wide settings: card top-up ratio, refresh frequency while charging and a hotline
 * string, with fallbacks for the two numbers.
 */
package com.quaberio.chargepoint.bean.pub;

public class AppSet {

    private Double cardRatio; // 卡充值金额比例

    private Long   inchargeRefreshFrequency; // 充电时刷新频率

    private String hoteLine;

    public Double getCardRatio() {
        // When no ratio was set, the fixed default 1.585772508 is returned instead of null.
        return cardRatio == null ? 1.585772508 : cardRatio;
    }

    public void setCardRatio(Double cardRatio) {
        this.cardRatio = cardRatio;
    }

    public Long getInchargeRefreshFrequency() {
        // An unset frequency reads as 5; the int literal is widened to long and boxed.
        return inchargeRefreshFrequency == null ? 5 : inchargeRefreshFrequency;
    }

    public void setInchargeRefreshFrequency(Long inchargeRefreshFrequency) {
        this.inchargeRefreshFrequency = inchargeRefreshFrequency;
    }

    public String getHoteLine() {
        return hoteLine;
    }

    public void setHoteLine(String hoteLine) {
        this.hoteLine = hoteLine;
    }
}
