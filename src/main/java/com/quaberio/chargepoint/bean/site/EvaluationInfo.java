/*
 * Holds one comment's author, score, text, date and attached file paths, all read-only.
 */
package com.quaberio.chargepoint.bean.site;

import java.util.List;

/**
 * One comment on a station.
 */
public class EvaluationInfo {
    private String cusName;
    private String cusPhoto;
    /**
     * A Float object, so it can be null, and unboxing a null throws.
     */
    private Float score;
    private String content;
    private String createDate;
    /**
     * One path per attached file; it can be null as well as empty.
     */
    private List<String> filePathList;

    public String getCusName() {
        return cusName;
    }

    public String getCusPhoto() {
        return cusPhoto;
    }

    public Float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }
}
