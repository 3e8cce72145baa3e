/*
 * Gson maps "status", "message" and the "Party" array, one UserData per element.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parties of one group type from User/GetAllParty.
 */
public class UserVerifyMainModel {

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
     * The key is "Party" in the singular though it holds a list; it stays null, not empty, when
     * absent.
     */
    @SerializedName("Party")
    @Expose
    private List<UserData> party = null;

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

    public List<UserData> getParty() {
        return party;
    }

    public void setParty(List<UserData> party) {
        this.party = party;
    }

}
