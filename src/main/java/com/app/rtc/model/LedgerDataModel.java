/*
 * Holds one ledger row parsed by Gson from the reply's upper-case keys. Every amount, the balance
 * and the bill date stay as raw strings, so callers must parse them before doing arithmetic or
 * comparing dates, and must expect null when the server leaves a key out.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LedgerDataModel {

    /**
     * Credit, debit and balance arrive as text, for example "1500.00"; parse them before adding or
     * subtracting.
     */
    @SerializedName("CREDITAMT")
    @Expose
    private String cREDITAMT;
    @SerializedName("DEBITAMT")
    @Expose
    private String dEBITAMT;
    @SerializedName("NARRATION")
    @Expose
    private String nARRATION;
    @SerializedName("BALANCE")
    @Expose
    private String bALANCE;
    /**
     * The JSON key is capitalised "Type" while the field is lowercase; SerializedName bridges the
     * two.
     */
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("VCHNO")
    @Expose
    private String vCHNO;
    @SerializedName("BILLDATE")
    @Expose
    private String bILLDATE;

    public String getBILLDATE() {
        return bILLDATE;
    }

    public void setBILLDATE(String bILLDATE) {
        this.bILLDATE = bILLDATE;
    }

    public String getVCHNO() {
        return vCHNO;
    }

    public void setVCHNO(String vCHNO) {
        this.vCHNO = vCHNO;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNARRATION() {
        return nARRATION;
    }

    public void setNARRATION(String nARRATION) {
        this.nARRATION = nARRATION;
    }

    public String getDEBITAMT() {
        return dEBITAMT;
    }

    public void setDEBITAMT(String dEBITAMT) {
        this.dEBITAMT = dEBITAMT;
    }

    public String getCREDITAMT() {
        return cREDITAMT;
    }

    public void setCREDITAMT(String cREDITAMT) {
        this.cREDITAMT = cREDITAMT;
    }

    public String getBALANCE() {
        return bALANCE;
    }

    public void setBALANCE(String bALANCE) {
        this.bALANCE = bALANCE;
    }

}
