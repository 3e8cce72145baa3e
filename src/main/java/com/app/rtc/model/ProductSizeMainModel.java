/*
 * Gson maps "status" and the "Sizedetail" array, one SizeModel per element; FilterSizeModel
 * inherits this mapping.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Size list of FillDropdown/GetAllsize, the same response FilterSizeModel reads.
 */
public class ProductSizeMainModel {

    /**
     * Boxed, so it is null when "status" is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("Sizedetail")
    @Expose
    private List<SizeModel> sizedetail = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<SizeModel> getSizedetail() {
        return sizedetail;
    }

    public void setSizedetail(List<SizeModel> sizedetail) {
        this.sizedetail = sizedetail;
    }

}
