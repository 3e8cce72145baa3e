/*
 * Holds one product record read from or written to JSON by Gson. Each private field is bound to a
 * JSON key through @SerializedName, and the getters and setters only read and write those fields.
 * Gson fills the fields directly by reflection, so parsing does not depend on the accessors. A key
 * missing from the JSON leaves its field null, so any getter can return null.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductdetailFilter {
    /**
     * This field and type are declared as Object, so they take whatever JSON shape arrives: an
     * object becomes a map, an array a list, a number a Double and a string a String. Callers must
     * check the runtime type before casting.
     */
    @SerializedName("ImgStr")
    @Expose
    private Object imgStr;
    @SerializedName("PProductid")
    @Expose
    private String pProductid;
    @SerializedName("PProductName")
    @Expose
    private String pProductName;
    @SerializedName("PCategoryCode")
    @Expose
    private String pCategoryCode;
    @SerializedName("PSupplierCode")
    @Expose
    private String pSupplierCode;
    @SerializedName("PSupplierName")
    @Expose
    private String pSupplierName;
    @SerializedName("PBrandCode")
    @Expose
    private String pBrandCode;
    @SerializedName("PBrandName")
    @Expose
    private String pBrandName;
    @SerializedName("PSizeCode")
    @Expose
    private String pSizeCode;
    @SerializedName("PSizeName")
    @Expose
    private String pSizeName;
    /**
     * Quantity and price are kept as text. Gson accepts a JSON number here and stores its text, so
     * arithmetic needs a parse by the caller, and that parse can fail on empty or non-numeric
     * text.
     */
    @SerializedName("PQTY")
    @Expose
    private String pQTY;
    @SerializedName("PPrice")
    @Expose
    private String pPrice;
    @SerializedName("PDescription")
    @Expose
    private String pDescription;
    @SerializedName("PImgurl")
    @Expose
    private String pImgurl;
    @SerializedName("type")
    @Expose
    private Object type;

    public Object getImgStr() {
        return imgStr;
    }

    public void setImgStr(Object imgStr) {
        this.imgStr = imgStr;
    }

    public String getPProductid() {
        return pProductid;
    }

    public void setPProductid(String pProductid) {
        this.pProductid = pProductid;
    }

    public String getPProductName() {
        return pProductName;
    }

    public void setPProductName(String pProductName) {
        this.pProductName = pProductName;
    }

    public String getPCategoryCode() {
        return pCategoryCode;
    }

    public void setPCategoryCode(String pCategoryCode) {
        this.pCategoryCode = pCategoryCode;
    }

    public String getPSupplierCode() {
        return pSupplierCode;
    }

    public void setPSupplierCode(String pSupplierCode) {
        this.pSupplierCode = pSupplierCode;
    }

    public String getPSupplierName() {
        return pSupplierName;
    }

    public void setPSupplierName(String pSupplierName) {
        this.pSupplierName = pSupplierName;
    }

    public String getPBrandCode() {
        return pBrandCode;
    }

    public void setPBrandCode(String pBrandCode) {
        this.pBrandCode = pBrandCode;
    }

    public String getPBrandName() {
        return pBrandName;
    }

    public void setPBrandName(String pBrandName) {
        this.pBrandName = pBrandName;
    }

    public String getPSizeCode() {
        return pSizeCode;
    }

    public void setPSizeCode(String pSizeCode) {
        this.pSizeCode = pSizeCode;
    }

    public String getPSizeName() {
        return pSizeName;
    }

    public void setPSizeName(String pSizeName) {
        this.pSizeName = pSizeName;
    }

    public String getPQTY() {
        return pQTY;
    }

    public void setPQTY(String pQTY) {
        this.pQTY = pQTY;
    }

    public String getPPrice() {
        return pPrice;
    }

    public void setPPrice(String pPrice) {
        this.pPrice = pPrice;
    }

    public String getPDescription() {
        return pDescription;
    }

    public void setPDescription(String pDescription) {
        this.pDescription = pDescription;
    }

    public String getPImgurl() {
        return pImgurl;
    }

    public void setPImgurl(String pImgurl) {
        this.pImgurl = pImgurl;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

}
