/*
 * Carries one sales record mapped by Gson from JSON, with each private field tied to its key by
 * @SerializedName. Amounts, quantities and dates are all kept as strings except tax, so the class
 * does no arithmetic, formatting or date parsing. That work falls to whoever reads the record. The
 * accessors only read and write the fields, and any key absent from the JSON leaves its field
 * null.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesDetail {
    /**
     * The annotation values are case-sensitive and must stay as written. "tax" is lower case, and
     * "Reciept", "Book" and "NetAmount" are mixed case, unlike the other keys.
     */
    @SerializedName("SLNO")
    @Expose
    private String slno;
    @SerializedName("VCHNO")
    @Expose
    private String vCHNO;
    @SerializedName("BILLDATE")
    @Expose
    private String bILLDATE;
    /**
     * Numeric columns such as TOTALQTY, DISCOUNT and AMOUNT are String fields. If the JSON sends a
     * number, Gson still fills the field with its text, so 1500 arrives as "1500" and 1500.5 as
     * "1500.5", and both must be parsed before summing.
     */
    @SerializedName("TOTALQTY")
    @Expose
    private String tOTALQTY;
    @SerializedName("DISCOUNT")
    @Expose
    private String dISCOUNT;
    @SerializedName("AMOUNT")
    @Expose
    private String aMOUNT;
    @SerializedName("LRNO")
    @Expose
    private String lRNO;
    @SerializedName("TRANSPORT")
    @Expose
    private String tRANSPORT;
    @SerializedName("PARTYNAME")
    @Expose
    private String pARTYNAME;
    @SerializedName("CASES")
    @Expose
    private String cASES;
    @SerializedName("PF")
    @Expose
    private String pF;
    /**
     * tax is the only Object field here, so its runtime type follows the JSON: a number becomes a
     * Double, a string a String, an object a map, and null stays null. Casting it without a check
     * can throw ClassCastException.
     */
    @SerializedName("tax")
    @Expose
    private Object tax;
    @SerializedName("Reciept")
    @Expose
    private String reciept;
    @SerializedName("Book")
    @Expose
    private String book;
    @SerializedName("NetAmount")
    @Expose
    private String netAmount;
    @SerializedName("BALANCE")
    @Expose
    private String bALANCE;
    @SerializedName("REMARK")
    @Expose
    private String rEMARK;
    @SerializedName("COURIERNAME")
    @Expose
    private String cOURIERNAME;
    @SerializedName("COURIERNO")
    @Expose
    private String cOURIERNO;
    /**
     * BILLDATE and COURIERDATE hold dates as raw text in whatever format the JSON uses. Sorting
     * them as strings matches date order only if that format is itself sortable.
     */
    @SerializedName("COURIERDATE")
    @Expose
    private String cOURIERDATE;

    /**
     * The getters are declared in a different order from the fields. Gson reads and writes the
     * fields themselves, so the order has no effect.
     */
    public String getBILLDATE() {
        return bILLDATE;
    }

    public void setBILLDATE(String bILLDATE) {
        this.bILLDATE = bILLDATE;
    }

    public String getSlno() {
        return slno;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }

    public String getVCHNO() {
        return vCHNO;
    }

    public void setVCHNO(String vCHNO) {
        this.vCHNO = vCHNO;
    }

    public String getTOTALQTY() {
        return tOTALQTY;
    }

    public void setTOTALQTY(String tOTALQTY) {
        this.tOTALQTY = tOTALQTY;
    }

    public String getDISCOUNT() {
        return dISCOUNT;
    }

    public void setDISCOUNT(String dISCOUNT) {
        this.dISCOUNT = dISCOUNT;
    }

    public String getAMOUNT() {
        return aMOUNT;
    }

    public void setAMOUNT(String aMOUNT) {
        this.aMOUNT = aMOUNT;
    }

    public String getLRNO() {
        return lRNO;
    }

    public void setLRNO(String lRNO) {
        this.lRNO = lRNO;
    }

    public String getTRANSPORT() {
        return tRANSPORT;
    }

    public void setTRANSPORT(String tRANSPORT) {
        this.tRANSPORT = tRANSPORT;
    }

    public String getPARTYNAME() {
        return pARTYNAME;
    }

    public void setPARTYNAME(String pARTYNAME) {
        this.pARTYNAME = pARTYNAME;
    }

    public String getCASES() {
        return cASES;
    }

    public void setCASES(String cASES) {
        this.cASES = cASES;
    }

    public String getPF() {
        return pF;
    }

    public void setPF(String pF) {
        this.pF = pF;
    }

    public Object getTax() {
        return tax;
    }

    public void setTax(Object tax) {
        this.tax = tax;
    }

    public String getReciept() {
        return reciept;
    }

    public void setReciept(String reciept) {
        this.reciept = reciept;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public String getBALANCE() {
        return bALANCE;
    }

    public void setBALANCE(String bALANCE) {
        this.bALANCE = bALANCE;
    }

    public String getREMARK() {
        return rEMARK;
    }

    public void setREMARK(String rEMARK) {
        this.rEMARK = rEMARK;
    }

    public String getCOURIERNAME() {
        return cOURIERNAME;
    }

    public void setCOURIERNAME(String cOURIERNAME) {
        this.cOURIERNAME = cOURIERNAME;
    }

    public String getCOURIERNO() {
        return cOURIERNO;
    }

    public void setCOURIERNO(String cOURIERNO) {
        this.cOURIERNO = cOURIERNO;
    }

    public String getCOURIERDATE() {
        return cOURIERDATE;
    }

    public void setCOURIERDATE(String cOURIERDATE) {
        this.cOURIERDATE = cOURIERDATE;
    }
}
