/*
 * Gson maps "status" and the "Citydetail" array, one Citydetail per element.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * City list of FillDropdown/GetAllCity.
 */
public class FilterCityModel {

    /**
     * Boxed, so it is null when "status" is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null rather than empty when the key is absent; the cities keep their own isSelected marks.
     */
    @SerializedName("Citydetail")
    @Expose
    private List<Citydetail> citydetail = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Citydetail> getCitydetail() {
        return citydetail;
    }

    public void setCitydetail(List<Citydetail> citydetail) {
        this.citydetail = citydetail;
    }

}
