/*
 * Gson maps "status", "message" and the single string "Pdfpath"; there is no list here.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Address of one bill's PDF from LedgerReport/GetLedgerpdf.
 */
public class PdfPathMainModel {

    /**
     * Boxed, so it is null when "status" is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when the body has no "message".
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The key is spelt "Pdfpath" exactly; this is null when the body leaves it out, so check it
     * before opening the path.
     */
    @SerializedName("Pdfpath")
    @Expose
    private String pdfpath;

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

    public String getPdfpath() {
        return pdfpath;
    }

    public void setPdfpath(String pdfpath) {
        this.pdfpath = pdfpath;
    }

}
