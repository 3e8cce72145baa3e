/*
 * Gson maps "status", "message" and the "Notification" array, one Notification per element, so a
 * list answer and a delete answer share this shape.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Notifications grouped by title, from Notification/GetAllNotificationByPartyCode and
 * Notification/DeleteNotification.
 */
public class NotificationListMainModel {

    /**
     * Boxed, so it is null when "status" is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when the body has no "message".
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null rather than empty when the key is absent, so check it before iterating.
     */
    @SerializedName("Notification")
    @Expose
    private List<Notification> notification = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Notification> getNotification() {
        return notification;
    }

    public void setNotification(List<Notification> notification) {
        this.notification = notification;
    }

}
