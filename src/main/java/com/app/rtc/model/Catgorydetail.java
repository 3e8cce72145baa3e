/*
 * Holds one category parsed by Gson from the CATEGORYNAME and CATEGORYCODE keys, plus a local
 * selection flag.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Catgorydetail{

    @SerializedName("CATEGORYNAME")
    @Expose
    private String cATEGORYNAME;
    @SerializedName("CATEGORYCODE")
    @Expose
    private String cATEGORYCODE;
    /**
     * Has no SerializedName key; it starts false after parsing and changes only through
     * setSelected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCATEGORYNAME() {
        return cATEGORYNAME;
    }

    public void setCATEGORYNAME(String cATEGORYNAME) {
        this.cATEGORYNAME = cATEGORYNAME;
    }

    public String getCATEGORYCODE() {
        return cATEGORYCODE;
    }

    public void setCATEGORYCODE(String cATEGORYCODE) {
        this.cATEGORYCODE = cATEGORYCODE;
    }

}
