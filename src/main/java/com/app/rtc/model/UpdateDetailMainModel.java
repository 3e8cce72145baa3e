/*
 * Gson maps "status", "message" and the "Productdetail" array of Productdetail.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product's stored values from Product/GetProductDetailsByID.
 */
public class UpdateDetailMainModel {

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
     * The product comes back inside a list, so read it as element 0, checking first that the list
     * is non-null and non-empty, because get(0) on an empty list throws.
     */
    @SerializedName("Productdetail")
    @Expose
    private List<Productdetail> productdetail = null;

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

    public List<Productdetail> getProductdetail() {
        return productdetail;
    }

    public void setProductdetail(List<Productdetail> productdetail) {
        this.productdetail = productdetail;
    }

}
