/*
 * Gson builds one of these for each element of the "Branddetail" array.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One brand as returned by the server.
 */
public class Branddetail {

    /**
     * Keys match case-sensitively, so a body sending "brandName" leaves this null.
     */
    @SerializedName("BrandName")
    @Expose
    private String brandName;
    /**
     * Null when the element has no "BrandCode".
     */
    @SerializedName("BrandCode")
    @Expose
    private String brandCode;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

}
