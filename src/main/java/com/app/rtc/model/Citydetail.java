/*
 * Gson builds one of these for each element of the "Citydetail" array in FilterCityModel.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * City as returned by the server. isSelected has no SerializedName, so it holds local state
 * only.
 */
public class Citydetail {

    /**
     * Case-sensitive key "Cityname"; null when absent.
     */
    @SerializedName("Cityname")
    @Expose
    private String cityname;
    /**
     * Null when the element has no "Citycode".
     */
    @SerializedName("Citycode")
    @Expose
    private String citycode;
    /**
     * Starts false on each new object, and setSelected changes only this one city, so selection
     * marks are lost when the list is fetched again.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

}
