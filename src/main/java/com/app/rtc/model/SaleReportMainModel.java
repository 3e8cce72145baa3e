/*
 * Gson maps "status", "message" and the "SalesDetails" array, one SalesDetail per element.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sales rows of Sales/GetSaleDetails.
 */
public class SaleReportMainModel {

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
     * The key is spelt "SalesDetails" with a capital S, while the field name is camel case; the
     * field stays null when the key is absent.
     */
    @SerializedName("SalesDetails")
    @Expose
    private List<SalesDetail> salesDetails = null;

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

    public List<SalesDetail> getSalesDetails() {
        return salesDetails;
    }

    public void setSalesDetails(List<SalesDetail> salesDetails) {
        this.salesDetails = salesDetails;
    }

}
