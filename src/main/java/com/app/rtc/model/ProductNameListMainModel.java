/*
 * Gson maps "status" and the "Productdetail" array, one Productdetail per element.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product names and ids from Product/GetProductNameList.
 */
public class ProductNameListMainModel {

    /**
     * Boxed, so it is null when "status" is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * UpdateDetailMainModel reads the same key and element type; this stays null, not empty, when
     * the key is absent.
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

    public List<Productdetail> getProductdetail() {
        return productdetail;
    }

    public void setProductdetail(List<Productdetail> productdetail) {
        this.productdetail = productdetail;
    }

}
