package com.renratia.android.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The body of an activity log or note update, and the base of their creation bodies: the text and
 * the timestamp in seconds.
 */
public class ActivityLogUpdateModel extends BaseDataModel {
    @SerializedName("text")
    private String text;

    @SerializedName("timestamp")
    private Long timestamp;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
