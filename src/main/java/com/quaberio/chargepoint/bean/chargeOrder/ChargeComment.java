package com.quaberio.chargepoint.bean.chargeOrder;

import java.util.List;

/**
 * The comment given on a charge order: score, text and picture paths.
 */
public class ChargeComment {
    /**
     * Boxed; score and the picture list stay null when the reply leaves them out.
     */
    private Float score;
    private String content;
    private List<String> filePathList;

    public Float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }
}
