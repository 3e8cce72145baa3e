/*
 * Gson builds one of these for each element of the "Sizedetail" array.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One size as returned by the server.
 */
public class SizeModel {

    /**
     * Case-sensitive key "Sizename"; null when absent.
     */
    @SerializedName("Sizename")
    @Expose
    private String sizename;
    /**
     * Null when the element has no "Sizecode".
     */
    @SerializedName("Sizecode")
    @Expose
    private String sizecode;

    public String getSizename() {
        return sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public String getSizecode() {
        return sizecode;
    }

    public void setSizecode(String sizecode) {
        this.sizecode = sizecode;
    }

}
