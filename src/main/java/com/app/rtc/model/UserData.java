/*
 * Holds one party's profile as mapped by Gson from JSON keys such as PARTYCODE and MOBILEPHONE,
 * with plain getters and setters and no checks on the values.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance travel in an Intent or Bundle extra. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing a field makes
 * older serialized copies unreadable.
 */
public class UserData implements Serializable {
    @SerializedName("PARTYCODE")
    @Expose
    private String pARTYCODE;
    @SerializedName("PARTYNAME")
    @Expose
    private String pARTYNAME;
    @SerializedName("MOBILEPHONE")
    @Expose
    private String mOBILEPHONE;
    @SerializedName("EMAIL")
    @Expose
    private String eMAIL;
    @SerializedName("GST")
    @Expose
    private String gST;
    @SerializedName("Address")
    @Expose
    private String address;

    public String getPARTYCODE() {
        return pARTYCODE;
    }

    public void setPARTYCODE(String pARTYCODE) {
        this.pARTYCODE = pARTYCODE;
    }

    public String getPARTYNAME() {
        return pARTYNAME;
    }

    public void setPARTYNAME(String pARTYNAME) {
        this.pARTYNAME = pARTYNAME;
    }

    public String getMOBILEPHONE() {
        return mOBILEPHONE;
    }

    public void setMOBILEPHONE(String mOBILEPHONE) {
        this.mOBILEPHONE = mOBILEPHONE;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public void setEMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    public String getGST() {
        return gST;
    }

    public void setGST(String gST) {
        this.gST = gST;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
