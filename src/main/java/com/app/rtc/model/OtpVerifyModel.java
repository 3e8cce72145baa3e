/*
 * Holds the parsed reply of postOtpAndContactNumber: a status flag and message, plus the party
 * fields that the server's upper-case keys map to. Every party field is a raw string and stays
 * null when its key is missing.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpVerifyModel {

    /**
     * Boxed Boolean: it is null when the key is absent, and unboxing it directly in an if would
     * throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The party fields below come back in the same reply as status, so read them only after
     * checking status.
     */
    @SerializedName("PARTYCODE")
    @Expose
    private String pARTYCODE;
    @SerializedName("PARTYNAME")
    @Expose
    private String pARTYNAME;
    @SerializedName("GROUPCODE")
    @Expose
    private String gROUPCODE;
    @SerializedName("ADDRESS")
    @Expose
    private String aDDRESS;
    @SerializedName("MOBILEPHONE")
    @Expose
    private String mOBILEPHONE;
    @SerializedName("EMAIL")
    @Expose
    private String eMAIL;
    @SerializedName("GSTNO")
    @Expose
    private String gSTNO;
    @SerializedName("OWNER")
    @Expose
    private String oWNER;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public String getGROUPCODE() {
        return gROUPCODE;
    }

    public void setGROUPCODE(String gROUPCODE) {
        this.gROUPCODE = gROUPCODE;
    }

    public String getADDRESS() {
        return aDDRESS;
    }

    public void setADDRESS(String aDDRESS) {
        this.aDDRESS = aDDRESS;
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

    public String getGSTNO() {
        return gSTNO;
    }

    public void setGSTNO(String gSTNO) {
        this.gSTNO = gSTNO;
    }

    public String getOWNER() {
        return oWNER;
    }

    public void setOWNER(String oWNER) {
        this.oWNER = oWNER;
    }

}
