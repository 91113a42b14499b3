/*
 * Serializable record describing one charging pile: specification, connector standard, SIM ICCID,
 * online state, owning customer, model, serial number, firmware and related codes. Every member is
 * a plain getter or setter with no checks or conversion, so whatever value is set is returned
 * unchanged.
 */
package com.quaberio.chargepoint.bean.pile;

import java.io.Serializable;

/**
 * 电桩信息：规格、枪数量、最近通讯时间、接口标准、接口类型、SIM卡ICCID号码、
 * 是否在线、电站ID、电桩类型、是否免费、型号、电桩ID、序列号、客户ID、唯一编码、固件版本
 */
public class PileInfo implements Serializable {

    private String  spec;
    /**
     * The int fields (type, interStandard, isOnline, pileType, freeCharge, uniqueCode) read as 0
     * until set, while the String fields read as null.
     */
    private int     type;
    private String  lastCommunicationTime;
    private int     interStandard;
    /**
     * Kept apart from interStandard, and no setter updates one from the other, so both must be set
     * to keep them in agreement.
     */
    private String  interStandardType;
    private String  iccid;
    private int     isOnline;
    /**
     * pileId and id are separate Strings with their own setters, and neither is derived from the
     * other.
     */
    private String  pileId;
    private int     pileType;
    /**
     * An int flag read back unchanged, and the class does not limit it to any set of values.
     */
    private int     freeCharge;
    private String  model;
    private String  id;
    private String  serialNum;
    private String  cusId;
    private int     uniqueCode;
    /**
     * Text form held alongside the numeric isOnline; setIsOnline leaves it untouched, so a caller
     * changing one must also change the other.
     */
    private String  isOnlineName;
    private String  firmwareVersion;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public int getFreeCharge() {
        return freeCharge;
    }

    public void setFreeCharge(int freeCharge) {
        this.freeCharge = freeCharge;
    }

    public String getInterStandardType() {
        return interStandardType;
    }

    public void setInterStandardType(String interStandardType) {
        this.interStandardType = interStandardType;
    }

    public int getInterStandard() {
        return interStandard;
    }

    public void setInterStandard(int interStandard) {
        this.interStandard = interStandard;
    }

    public String getIsOnlineName() {
        return isOnlineName;
    }

    public void setIsOnlineName(String isOnlineName) {
        this.isOnlineName = isOnlineName;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLastCommunicationTime() {
        return lastCommunicationTime;
    }

    public void setLastCommunicationTime(String lastCommunicationTime) {
        this.lastCommunicationTime = lastCommunicationTime;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getPileId() {
        return pileId;
    }

    public void setPileId(String pileId) {
        this.pileId = pileId;
    }

    public int getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(int uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public int getPileType() {
        return pileType;
    }

    public void setPileType(int pileType) {
        this.pileType = pileType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
