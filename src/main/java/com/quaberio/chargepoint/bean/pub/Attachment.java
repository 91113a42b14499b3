package com.quaberio.chargepoint.bean.pub;

/**
 * An uploaded file: its id on the server and its address.
 */
public class Attachment {
    /**
     * No setters or constructor, so both fields are filled only by reflection-based parsing.
     */
    private String attachmentId;
    private String url;

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getUrl() {
        return url;
    }
}
