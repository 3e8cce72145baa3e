/*
 * Gson maps "status" and the "LedgerDetails" array, one LedgerDataModel per element.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ledger rows of LedgerReport/GetLedgerDetails.
 */
public class LedgerMainModel {

    /**
     * Boxed, so it is null when "status" is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The key starts with a capital L; it stays null, not empty, when the body leaves it out.
     */
    @SerializedName("LedgerDetails")
    @Expose
    private List<LedgerDataModel> ledgerDetails = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<LedgerDataModel> getLedgerDetails() {
        return ledgerDetails;
    }

    public void setLedgerDetails(List<LedgerDataModel> ledgerDetails) {
        this.ledgerDetails = ledgerDetails;
    }

}
