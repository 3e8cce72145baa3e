/*
 * Gson maps "status" and the "Productdetail" array, turning each element into a
 * ProductdetailFilter.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product list of Product/GetProductDetails and Product/GetProductDetailsByFilter.
 */
public class FilterApplyModel {

    /**
     * Boxed, so it is null when "status" is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * ProductNameListMainModel and UpdateDetailMainModel use the same key but read the elements as
     * Productdetail; null, not empty, when absent.
     */
    @SerializedName("Productdetail")
    @Expose
    private List<ProductdetailFilter> productdetail = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<ProductdetailFilter> getProductdetail() {
        return productdetail;
    }

    public void setProductdetail(List<ProductdetailFilter> productdetail) {
        this.productdetail = productdetail;
    }

}
