/*
 * Declares the Retrofit calls the app makes to its server, each one a POST to the relative path
 * shown. Methods marked FormUrlEncoded send their @Field parameters as form fields under exactly
 * the names given, so the casing must match what the server reads; the other methods send no
 * fields. Each method returns a Call that the caller runs once with execute or enqueue, and the
 * reply is parsed into the named model type.
 */
package com.app.rtc.interfac;

import com.app.rtc.model.BrandNameMainModel;
import com.app.rtc.model.CatgorydetailMainModel;
import com.app.rtc.model.CommonUsedModel;
import com.app.rtc.model.FilterApplyModel;
import com.app.rtc.model.FilterBrandModel;
import com.app.rtc.model.FilterCityModel;
import com.app.rtc.model.FilterSizeModel;
import com.app.rtc.model.FilterSuppModel;
import com.app.rtc.model.LedgerMainModel;
import com.app.rtc.model.NotificationListMainModel;
import com.app.rtc.model.OtpVerifyModel;
import com.app.rtc.model.PdfPathMainModel;
import com.app.rtc.model.ProductNameListMainModel;
import com.app.rtc.model.ProductSizeMainModel;
import com.app.rtc.model.SaleReportMainModel;
import com.app.rtc.model.UpdateDetailMainModel;
import com.app.rtc.model.UserVerifyMainModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface API_Interface {




    /**
     * Sends phone and sign to OTP/GenerateOTP; postOtpAndContactNumber later sends the same phone
     * together with otpnumber and Tokenkey.
     */
    @FormUrlEncoded
    @POST("OTP/GenerateOTP")
    Call<CommonUsedModel> postUserContactNumber(@Field("phone") String phone,
                                                @Field("sign") String sign);


    /**
     * The reply fills OtpVerifyModel with a status flag, a message and the party's code, name,
     * group, address, phone, email, GST number and owner.
     */
    @FormUrlEncoded
    @POST("OTP/VerifyOTP")
    Call<OtpVerifyModel> postOtpAndContactNumber(@Field("phone") String phone,
                                                 @Field("otpnumber") String otpnumber,
                                                 @Field("Tokenkey") String Tokenkey);


    /**
     * GetAllBrand also backs getFilterBrand, and GetAllsize backs both getFilterSize and
     * getBrandAllSize. Each pair parses the same reply into different model classes, so a change
     * in the reply's shape affects both.
     */
    @POST("FillDropdown/GetAllBrand")
    Call<BrandNameMainModel> getBrandNameDetailList();


    @POST("Category/GetAllCategory")
    Call<CatgorydetailMainModel> getCategoryListDetail();

    @FormUrlEncoded
    @POST("User/GetAllParty")
    Call<UserVerifyMainModel> getAllParty(@Field("type") String type);

    @POST("FillDropdown/GetAllBrand")
    Call<FilterBrandModel> getFilterBrand();

    @POST("FillDropdown/GetAllsize")
    Call<FilterSizeModel> getFilterSize();

    @POST("FillDropdown/GetAllCity")
    Call<FilterCityModel> getFilterCity();

    @POST("FillDropdown/GetAllseller")
    Call<FilterSuppModel> getFilterSupp();


    @POST("Product/GetProductDetails")
    Call<FilterApplyModel> getProductDetail();

    @FormUrlEncoded
    @POST("Product/GetProductDetailsByID")
    Call<UpdateDetailMainModel> getProductUpdateDetail(@Field("PProductid") String PProductid);

    @POST("Product/GetProductNameList")
    Call<ProductNameListMainModel> getNameDetail();

    @POST("FillDropdown/GetAllsize")
    Call<ProductSizeMainModel> getBrandAllSize();

    /**
     * Sends all seven filter fields. Retrofit drops any field whose value is null, so a caller can
     * pass null for an unused filter, while an empty string is still sent.
     */
    @FormUrlEncoded
    @POST("Product/GetProductDetailsByFilter")
    Call<FilterApplyModel> postFilteredDetails(@Field("Suppliercode") String Suppliercode,
                                               @Field("Brandcode") String Brandcode,
                                               @Field("Citycode") String Citycode,
                                               @Field("Sizecode") String Sizecode,
                                               @Field("categorycode") String categorycode,
                                               @Field("Pricemin") String Pricemin,
                                               @Field("pricemax") String pricemax);


    /**
     * Ledger and sales requests send their dates as plain strings, so the caller must format them
     * the way the server parses them. The field names also differ in casing between the two calls,
     * From_date here against FROM_DATE in the sales call.
     */
    @FormUrlEncoded
    @POST("LedgerReport/GetLedgerDetails")
    Call<LedgerMainModel> postLegerDetails(@Field("PARTYCODE") String PARTYCODE,
                                           @Field("From_date") String From_date,
                                           @Field("To_date") String To_date);

    @FormUrlEncoded
    @POST("Sales/GetSaleDetails")
    Call<SaleReportMainModel> postSalesReportDetails(
            @Field("PARTYCODE") String PARTYCODE,
            @Field("FROM_DATE") String FROM_DATE,
            @Field("TO_DATE") String TO_DATE);

    /**
     * The field names here mix casing (Partycode, mobileNo), and each rating is sent as text.
     */
    @FormUrlEncoded
    @POST("FragFeedback/SubmitFeedback")
    Call<CommonUsedModel> postFeedBaackDetails(@Field("Partycode") String PARTYCODE,
                                               @Field("mobileNo") String mobileNo,
                                               @Field("callingRating") String callingRating,
                                               @Field("dispathRating") String dispathRating,
                                               @Field("overallRating") String overallRating,
                                               @Field("ratingDescription") String ratingDescription);


    /**
     * Uses the same filter path as postFilteredDetails but sends only Suppliercode.
     */
    @FormUrlEncoded
    @POST("Product/GetProductDetailsByFilter")
    Call<FilterApplyModel> postFilteredViaSupplierCode(@Field("Suppliercode") String Suppliercode);

    /**
     * Sends lowercase partycode, while deleteNotification sends Partycode; both reply with
     * NotificationListMainModel.
     */
    @FormUrlEncoded
    @POST("Notification/GetAllNotificationByPartyCode")
    Call<NotificationListMainModel> getAllNotification(@Field("partycode") String partycode);

    /**
     * Sends serialNo together with Invoiceno and gets back a PdfPathMainModel.
     */
    @FormUrlEncoded
    @POST("LedgerReport/GetLedgerpdf")
    Call<PdfPathMainModel> getPdfPath(@Field("serialNo") String serialNo,
                                      @Field("Invoiceno") String Invoiceno);

    @FormUrlEncoded
    @POST("Notification/DeleteNotification")
    Call<NotificationListMainModel> deleteNotification (@Field("Partycode") String Partycode);


    @FormUrlEncoded
    @POST("Product/DeleteProduct")
    Call<CommonUsedModel> deleteProduct(@Field("PProductid") String PProductid);

    /**
     * The form field names match the JSON keys of Productdetail, so values read from a product can
     * be posted back field for field. ImgStr goes as a form string, and PImgurl is not sent.
     */
    @FormUrlEncoded
    @POST("Product/UpdateProd")
    Call<CommonUsedModel> UpdateProductDetails(@Field("ImgStr") String ImgStr,
                                               @Field("PCategoryCode") String PCategoryCode,
                                               @Field("PSupplierCode") String PSupplierCode,
                                               @Field("PQTY") String PQTY,
                                               @Field("PPrice") String PPrice,
                                               @Field("PProductid") String PProductid,
                                               @Field("PProductName") String PProductName,
                                               @Field("PDescription") String PDescription,
                                               @Field("PBrandCode") String PBrandCode,
                                               @Field("PSizeCode") String PSizeCode);



}
