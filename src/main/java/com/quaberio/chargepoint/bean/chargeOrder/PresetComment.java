/*
 * Holds a station summary together with the preset comment texts offered for it, filled from JSON
 * through Gson. The comment, score and charge counts read as 0 when null. Each preset text sits in
 * a small nested bean with one field.
 */
package com.quaberio.chargepoint.bean.chargeOrder;

import com.common.http.helper.ListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class PresetComment {
    private String stationName;//充电站名
    private String coverPic;//充电站封面图片
    private Long stationId;//充电站id
    private Integer commentNum;//评论数
    private Double score;//充电综合评分
    private Integer chargeNum;//充电次数
    /**
     * Gson reads this list through the given ListTypeAdapterFactory rather than through its
     * default list handling.
     */
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<PresetCommentBean> presetComment;//评论预设值
    public Integer getCommentNum() {
        return commentNum == null ? 0 : commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Double getScore() {
        return score == null ? 0 : score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getChargeNum() {
        return chargeNum == null ? 0 : chargeNum;
    }

    public void setChargeNum(Integer chargeNum) {
        this.chargeNum = chargeNum;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    /**
     * Unlike ChargeOrderDetail.getStationId, a missing id comes back as null, not -1.
     */
    public Long getStationId() {
        return stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    public List<PresetCommentBean> getPresetComment() {
        return presetComment;
    }

    public void setPresetComment(List<PresetCommentBean> presetComment) {
        this.presetComment = presetComment;
    }

    /**
     * Each element holds one preset comment text in content.
     */
    public static class PresetCommentBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
