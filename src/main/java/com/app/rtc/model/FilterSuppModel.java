/*
 * Gson maps "status" and the "Sellerdetail" array, one Sellerdetail per element.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Supplier list of FillDropdown/GetAllseller.
 */
public class FilterSuppModel {

    /**
     * Boxed, so it is null when "status" is absent, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null rather than empty when the key is absent; the suppliers keep their own isSelected
     * marks.
     */
    @SerializedName("Sellerdetail")
    @Expose
    private List<Sellerdetail> sellerdetail = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Sellerdetail> getSellerdetail() {
        return sellerdetail;
    }

    public void setSellerdetail(List<Sellerdetail> sellerdetail) {
        this.sellerdetail = sellerdetail;
    }

}
