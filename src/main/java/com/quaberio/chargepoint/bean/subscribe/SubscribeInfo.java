package com.quaberio.chargepoint.bean.subscribe;

import com.quaberio.chargepoint.utils.NumberHelper;

/**
 * A reservation of a gun (appoint order): its state, station and gun, what it costs, how long it is
 * kept (appointLimit, minutes) and the seconds left to pay (payLeftTime) or to start charging
 * (expiryLeftTime); timingCharge 1 marks a charge timed to start at timingChargeDate. Money is in
 * fen.
 */
public class SubscribeInfo {
    private Long id;
    private Long appointOrderId;
    private Integer status;
    private String statusName;
    private String createDate;
    private Long stationId;
    private String stationName;
    private String coverPic;
    private Float score;
    private String provinceName;
    private String cityName;
    private String regionName;
    private String address;
    private Integer gunType;
    private String gunTypeName;
    private String pileCode;
    /**
     * In fen; getAppointMoney returns yuan text instead of this number.
     */
    private Double appointMoney;
    /**
     * Minutes, while the two left times below are seconds: 15 minutes is 900 seconds.
     */
    private Integer appointLimit;
    /**
     * Seconds left when the data was built; the field does not count down on its own.
     */
    private Long payLeftTime;
    private Long expiryLeftTime;
    private Integer timingCharge;
    private String timingChargeDate;
    /**
     * Fen as a raw number, unlike appointMoney with its text getter: 250 is 2.50 yuan.
     */
    private Long cancelReturnMoney;
    private String cancelDate;

    public String getAppointMoney() {
        // Shown in yuan, rounded down: 500 shows as "5.00"; null shows "--".
        return appointMoney == null ? "--" : NumberHelper.round_down((appointMoney * 0.01), 2);
    }

    public Long getId() {
        return id;
    }

    public Long getAppointOrderId() {
        return appointOrderId;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Nothing keeps statusName in step with status; set both together.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public Float getScore() {
        return score;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddress() {
        return address;
    }

    public Integer getGunType() {
        return gunType;
    }

    public String getGunTypeName() {
        return gunTypeName;
    }

    public String getPileCode() {
        return pileCode;
    }

    public Integer getAppointLimit() {
        return appointLimit;
    }

    public Long getPayLeftTime() {
        return payLeftTime;
    }

    public Long getExpiryLeftTime() {
        return expiryLeftTime;
    }

    public Integer getTimingCharge() {
        return timingCharge;
    }

    public String getTimingChargeDate() {
        return timingChargeDate;
    }

    public Long getCancelReturnMoney() {
        return cancelReturnMoney;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    /**
     * Reservation states as the server codes them in status; compare by getStatus(), not
     * ordinal().
     */
    public enum Status {
        /**
         * Codes start at 1, so ordinal() is one less: YUYUEZHONG has ordinal 1 but code 2.
         */
        DAIZHIFU(1), YUYUEZHONG(2), YICHONGDIAN(3), YIQUXIAO(4), ZHIFUCHAOSHI(5), YUYUECHAOSHI(6);

        private int status;

        Status(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
