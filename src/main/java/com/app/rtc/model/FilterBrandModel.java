package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Brand list of FillDropdown/GetAllBrand for the filter, the same response BrandNameMainModel reads.
 */
public class FilterBrandModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("Branddetail")
    @Expose
    private List<Branddetail> branddetail = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Branddetail> getBranddetail() {
        return branddetail;
    }

    public void setBranddetail(List<Branddetail> branddetail) {
        this.branddetail = branddetail;
    }

}
