/*
 * Holds one notification entry parsed by Gson: the party code, the message text, its date and a
 * serial number. The date is kept exactly as the server sends it.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationTitle {

    @SerializedName("PARTYCODE")
    @Expose
    private String pARTYCODE;
    @SerializedName("MSG")
    @Expose
    private String mSG;
    @SerializedName("MSGDATE")
    @Expose
    private String mSGDATE;
    /**
     * Kept as a string, so it sorts as text rather than as a number: "10" comes before "9".
     */
    @SerializedName("SLNO")
    @Expose
    private String sLNO;

    public String getSLNO() {
        return sLNO;
    }

    public void setSLNO(String sLNO) {
        this.sLNO = sLNO;
    }

    public String getPARTYCODE() {
        return pARTYCODE;
    }

    public void setPARTYCODE(String pARTYCODE) {
        this.pARTYCODE = pARTYCODE;
    }

    public String getMSG() {
        return mSG;
    }

    public void setMSG(String mSG) {
        this.mSG = mSG;
    }

    public String getMSGDATE() {
        return mSGDATE;
    }

    public void setMSGDATE(String mSGDATE) {
        this.mSGDATE = mSGDATE;
    }

}
