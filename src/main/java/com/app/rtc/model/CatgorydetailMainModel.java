/*
 * Gson maps "status" and the "Catgorydetail" array, one Catgorydetail per element.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category list of Category/GetAllCategory.
 */
public class CatgorydetailMainModel {

    /**
     * Boxed, so it is null when "status" is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The key is spelt "Catgorydetail" exactly; it stays null rather than empty when absent.
     */
    @SerializedName("Catgorydetail")
    @Expose
    private List<Catgorydetail> catgorydetail = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Catgorydetail> getCatgorydetail() {
        return catgorydetail;
    }

    public void setCatgorydetail(List<Catgorydetail> catgorydetail) {
        this.catgorydetail = catgorydetail;
    }

}
