package com.quaberio.chargepoint.bean.feedback;

/**
 * The reply to a new feedback: its number and the working days it takes.
 */
public class FeedResult {
    private String code;
    /**
     * A count of working days, e.g. 3; null if not sent.
     */
    private Integer day;

    public String getCode() {
        return code;
    }

    public Integer getDay() {
        return day;
    }
}
