/*
 * Holds a titled group of notification entries, read by Gson from mn_title and the
 * NotificationTitle array.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification {

    @SerializedName("mn_title")
    @Expose
    private String mnTitle;
    /**
     * Stays null when the reply has no NotificationTitle key, so check it before iterating.
     */
    @SerializedName("NotificationTitle")
    @Expose
    private List<NotificationTitle> notificationTitle = null;

    public String getMnTitle() {
        return mnTitle;
    }

    public void setMnTitle(String mnTitle) {
        this.mnTitle = mnTitle;
    }

    public List<NotificationTitle> getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(List<NotificationTitle> notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

}
