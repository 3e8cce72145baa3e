/*
 * Holds one product as parsed by Gson, with each JSON key matching a form field name of
 * UpdateProductDetails, so a product can be read, edited and posted back. Quantity and price stay
 * strings and must be parsed before any arithmetic.
 */
package com.app.rtc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Productdetail {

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
    @SerializedName("PBrandCode")
    @Expose
    private String pBrandCode;
    @SerializedName("PSizeCode")
    @Expose
    private String pSizeCode;
    /**
     * PQTY and PPrice are text, for example "12" and "499.50"; converting them to numbers is left
     * to the caller.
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
    /**
     * Typed as Object, so Gson chooses the runtime type from the JSON value: a string becomes
     * String, a number becomes Double, an object becomes a map, and null stays null.
     */
    @SerializedName("ImgStr")
    @Expose
    private Object imgStr;
    /**
     * Not among the fields that UpdateProductDetails sends, so it is only ever read from the
     * server.
     */
    @SerializedName("PImgurl")
    @Expose
    private String pImgurl;
    /**
     * Also typed as Object, with the same Gson rules as imgStr; callers must check its runtime
     * type before casting.
     */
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

    public String getPBrandCode() {
        return pBrandCode;
    }

    public void setPBrandCode(String pBrandCode) {
        this.pBrandCode = pBrandCode;
    }

    public String getPSizeCode() {
        return pSizeCode;
    }

    public void setPSizeCode(String pSizeCode) {
        this.pSizeCode = pSizeCode;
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
