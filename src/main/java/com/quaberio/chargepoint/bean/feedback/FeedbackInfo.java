/*
 * Holds one feedback as read back: its code, station, type name, status with its display name,
 * text, answer, creation date and picture paths; no field has a setter, and any field may be null.
 */
package com.quaberio.chargepoint.bean.feedback;

import java.util.List;

/**
 * One feedback of the user; status 1 is pending, 2 is handled (remark holds the answer).
 */
public class FeedbackInfo {
    private String code;
    private String stationName;
    private String backTypeName;
    /**
     * A boxed Integer, so a missing status stays null; check for null before comparing it with 1
     * or 2.
     */
    private Integer status;
    private String statusName;
    private String content;
    private String remark;
    private String createDate;
    private List<String> filePathList;

    public String getCode() {
        return code;
    }

    public String getStationName() {
        return stationName;
    }

    public String getBackTypeName() {
        return backTypeName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }
}
