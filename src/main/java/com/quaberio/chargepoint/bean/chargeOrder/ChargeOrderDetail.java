/*
 * Holds the details of one charge order for display. Setters store raw numbers. Most money getters
 * scale the stored value by 0.01, round it to two places through NumberHelper and return a string
 * ending in 元, and the energy getter scales by 0.001 and ends in 度. When the field is null these
 * getters return a fixed zero string, the count and score getters return 0, and the station id
 * getter returns -1. The gun type name is filled in from the numeric gun type on first read, and
 * the nested enum lists the known order status codes.
 */
package com.quaberio.chargepoint.bean.chargeOrder;

import com.quaberio.chargepoint.utils.NumberHelper;

/**
 * 充电详情
 */
public class ChargeOrderDetail {
    private String regionName;//地区
    private String startTime;//开始时间
    private String address;//枪位地址
    private Double currentImport;//电流
    private String payTime;//交易时间
    private Double realPayTotal;//实际支付金额
    private Integer chargeLong;//充电时间
    /**
     * Stored as a raw number; getElecTotal reads it back as a 元 string scaled by 0.01.
     */
    private Double elecTotal;
    private Double voltage;//电压
    private Integer status;
    private String gunCode;//枪位编号
    private Double occupyTotal;
    private Integer payType;
    private String statusName;
    private Long pileId;//充电桩
    private Double serviceTotal;//服务费
    private String orderCode;
    private Long stationId;//充电站id
    /**
     * Unlike the other money fields, this one has no formatting getter and is handed back
     * unscaled.
     */
    private Double orderTotal;
    private Long gunId;
    private Double score;//充电综合评分
    private String stopTime;
    private Integer chargeNum;//充电次数
    private Long id;
    private String pileCode;//充电桩编号
    private String stationName;//充电站名称
    private String cityName;//市
    private Integer commentNum;//评论数
    private String provinceName;//省
    private Double appointMoney;//预约金额
    private Integer gunType;//枪类型
    private String gunTypeName;
    private String payTypeName;
    private String coverPic;//充电站封面图片
    //预付费金额
    private Double prepaymentPayMoney;
    //总度数
    private Double totalElec;
    //预付费退款
    private Double prepaymentRefundMoney;


    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * The getter returns a String while the setter takes a Double, so code that expects matching
     * getter and setter types will not treat this as one property. Example: a stored 1500.0
     * becomes 15.0 before rounding down to two places, and a null gives "0.00元" with no
     * NumberHelper call.
     */
    public String getRealPayTotal() {
        return realPayTotal == null ? "0.00元" : NumberHelper.round_down(realPayTotal * 0.01,2) + "元";
    }

    public void setRealPayTotal(Double realPayTotal) {
        this.realPayTotal = realPayTotal;
    }

    /**
     * A null score reads as 0, so an unscored order looks the same as one scored zero.
     */
    public Double getScore() {
        return score == null ? 0 : score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    /**
     * A null duration reads as 0. The stored value is returned as it is, with no unit conversion.
     */
    public Integer getChargeLong() {
        return chargeLong == null ? 0 : chargeLong;
    }

    public void setChargeLong(Integer chargeLong) {
        this.chargeLong = chargeLong;
    }

    public String getPileCode() {
        return pileCode;
    }

    public void setPileCode(String pileCode) {
        this.pileCode = pileCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Uses the same 0.01 scaling and round_down call as the other fee getters.
     */
    public String getServiceTotal() {
        return serviceTotal == null ? "0.00元" : NumberHelper.round_down(serviceTotal * 0.01,2) + "元";
    }

    public void setServiceTotal(Double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Long getGunId() {
        return gunId;
    }

    public void setGunId(Long gunId) {
        this.gunId = gunId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    /**
     * A missing id comes back as -1 instead of null, so callers must test for -1; a null check on
     * the result never fires.
     */
    public Long getStationId() {
        return stationId == null ? -1 : stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    /**
     * Null becomes 0, as with commentNum and score.
     */
    public Integer getChargeNum() {
        return chargeNum == null ? 0 : chargeNum;
    }

    public void setChargeNum(Integer chargeNum) {
        this.chargeNum = chargeNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getGunType() {
        return gunType;
    }

    public void setGunType(Integer gunType) {
        this.gunType = gunType;
    }

    /**
     * The name is filled in once from gunType and kept, so a later setGunType leaves the cached
     * name unchanged. A null gunType, or a value other than 1, 2 or 3, leaves the name null.
     */
    public String getGunTypeName() {
        if (gunTypeName == null && gunType != null) {
            if (gunType == 1) {
                gunTypeName = "快充";
            } else if (gunType == 2) {
                gunTypeName = "慢充";
            } else if (gunType == 3) {
                gunTypeName = "微充";
            }
        }
        return gunTypeName;
    }

    public void setGunTypeName(String gunTypeName) {
        this.gunTypeName = gunTypeName;
    }

    public String getAppointMoney() {
        return appointMoney == null ? "0.00元" : NumberHelper.round_down(appointMoney * 0.01,2) + "元";
    }

    public void setAppointMoney(Double appointMoney) {
        this.appointMoney = appointMoney;
    }

    /**
     * Returned raw with no 0.01 scaling, unlike realPayTotal and the other fees, so a caller that
     * shows it must scale it itself.
     */
    public Double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public Double getVoltage() {
        return voltage;
    }

    public void setVoltage(Double voltage) {
        this.voltage = voltage;
    }

    public Integer getCommentNum() {
        return commentNum == null ? 0 : commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Long getPileId() {
        return pileId;
    }

    public void setPileId(Long pileId) {
        this.pileId = pileId;
    }

    /**
     * Scales by 0.001 instead of 0.01 and uses round_half_up, where the fee getters use
     * round_down. Example: 12000.0 becomes 12.0 before rounding.
     */
    public String getTotalElec() {
        return totalElec == null ? "0.00度" : NumberHelper.round_half_up(totalElec * 0.001, 2) + "度";
    }

    public void setTotalElec(Double totalElec) {
        this.totalElec = totalElec;
    }

    /**
     * Uses round_half_up, while realPayTotal, serviceTotal and the other fees use round_down, so
     * equal raw amounts can round differently at the second decimal.
     */
    public String getPrepaymentPayMoney() {
        return prepaymentPayMoney == null ? "0.00元" : NumberHelper.round_half_up(prepaymentPayMoney  * 0.01, 2) +"元";
    }

    public void setPrepaymentPayMoney(Double prepaymentPayMoney) {
        this.prepaymentPayMoney = prepaymentPayMoney;
    }

    /**
     * Same scaling and rounding as getPrepaymentPayMoney; a null gives "0.00元".
     */
    public String getPrepaymentRefundMoney() {
        return prepaymentRefundMoney == null ? "0.00元" : NumberHelper.round_half_up(prepaymentRefundMoney * 0.01, 2) + "元";
    }

    public void setPrepaymentRefundMoney(Double prepaymentRefundMoney) {
        this.prepaymentRefundMoney = prepaymentRefundMoney;
    }

    /**
     * Although the field name suggests energy, the result is money: scaled by 0.01 and ending in
     * 元, unlike getTotalElec.
     */
    public String getElecTotal() {
        return elecTotal == null ? "0.00元" : NumberHelper.round_down(elecTotal * 0.01,2) + "元";
    }

    public void setElecTotal(Double elecTotal) {
        this.elecTotal = elecTotal;
    }

    /**
     * Same 0.01 scaling and round_down as the other fees.
     */
    public String getOccupyTotal() {
        return occupyTotal == null ? "0.00元" : NumberHelper.round_down(occupyTotal * 0.01,2) + "元";
    }

    public void setOccupyTotal(Double occupyTotal) {
        this.occupyTotal = occupyTotal;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getGunCode() {
        return gunCode;
    }

    public void setGunCode(String gunCode) {
        this.gunCode = gunCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Double getCurrentImport() {
        return currentImport;
    }

    public void setCurrentImport(Double currentImport) {
        this.currentImport = currentImport;
    }

    /**
     * Returned without a null default. Comparing it with == against an int from Status unboxes it
     * and throws NullPointerException when it is null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    /**
     * Only stored. Unlike gunTypeName, it is never derived from payType.
     */
    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * The codes are not consecutive: 1 to 4, then 10 and 11. No method maps an int back to a
     * constant, so callers compare the status field against getStatus().
     */
    public enum Status {
        CHONGDIANZHONG(1),
        DAIZHIFU(2),
        DAIPINGJIA(3),
        DAIJIECHUZHANYONG(4),
        YIWANCHENG(10),
        YIGUAQI(11);

        /**
         * Numeric code that matches the Integer status field of the order.
         */
        private int status;

        Status(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


    }
}
