/*
 * Gson builds one of these for each element of the "Sellerdetail" array in FilterSuppModel.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Supplier as returned by the server. isSelected has no SerializedName, so it holds local
 * state only.
 */
public class Sellerdetail {

    /**
     * Case-sensitive key "SellerName"; null when absent.
     */
    @SerializedName("SellerName")
    @Expose
    private String sellerName;
    /**
     * Null when the element has no "SellerCode".
     */
    @SerializedName("SellerCode")
    @Expose
    private String sellerCode;
    /**
     * Starts false on each new object and changes only through setSelected, so marks do not
     * survive fetching the list again.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

}
