/*
 * Declares the app's HTTP client surface for one server: each method maps one endpoint under
 * /czbapi to a Retrofit call and hands back an RxJava Observable that emits a Wrap* model parsed
 * from the reply. Almost every argument, even on POST, travels as a URL query parameter; many POST
 * methods also take a String body, and file uploads use multipart parts. The interface holds no
 * state and forces no call order. Some calls share parameter names, though, such as the brand,
 * family and model lookups, or verify_code and verify_id on the SMS, register and reset calls.
 */
package com.welsalin.chezhan.api;

import io.reactivex.Observable;

import com.welsalin.chezhan.data.model.WrapAppBanner;
import com.welsalin.chezhan.data.model.WrapAppVersion;
import com.welsalin.chezhan.data.model.WrapBaseInfo;
import com.welsalin.chezhan.data.model.WrapBrand;
import com.welsalin.chezhan.data.model.WrapCarInfo;
import com.welsalin.chezhan.data.model.WrapCarModel;
import com.welsalin.chezhan.data.model.WrapCarModelInfo;
import com.welsalin.chezhan.data.model.WrapCarPrice;
import com.welsalin.chezhan.data.model.WrapConditionLevel;
import com.welsalin.chezhan.data.model.WrapDepositflow;
import com.welsalin.chezhan.data.model.WrapDepositflowDetail;
import com.welsalin.chezhan.data.model.WrapDriveLicense;
import com.welsalin.chezhan.data.model.WrapEmission;
import com.welsalin.chezhan.data.model.WrapFamily;
import com.welsalin.chezhan.data.model.WrapGroup;
import com.welsalin.chezhan.data.model.WrapHallCar;
import com.welsalin.chezhan.data.model.WrapMReport;
import com.welsalin.chezhan.data.model.WrapMedia;
import com.welsalin.chezhan.data.model.WrapMyOffer;
import com.welsalin.chezhan.data.model.WrapMyOfferDetail;
import com.welsalin.chezhan.data.model.WrapMyOrder;
import com.welsalin.chezhan.data.model.WrapMyOrderInfor;
import com.welsalin.chezhan.data.model.WrapOffer;
import com.welsalin.chezhan.data.model.WrapOrderReview;
import com.welsalin.chezhan.data.model.WrapRecharge;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.data.model.WrapSaleCar;
import com.welsalin.chezhan.data.model.WrapSaveCar;
import com.welsalin.chezhan.data.model.WrapSaveCarDriveLicense;
import com.welsalin.chezhan.data.model.WrapSmsCode;
import com.welsalin.chezhan.data.model.WrapSysMessage;
import com.welsalin.chezhan.data.model.WrapUser;
import com.welsalin.chezhan.data.model.WrapUserDetail;
import com.welsalin.chezhan.data.model.WrapUserReview;
import com.welsalin.chezhan.data.model.WrapVCode;
import com.welsalin.chezhan.data.model.WrapVinOrderPay;
import com.welsalin.chezhan.data.model.WrapVininforCar;
import com.welsalin.chezhan.data.model.WrapVininforCarflow;
import com.welsalin.chezhan.data.model.WrapVininforOrder;
import com.welsalin.chezhan.data.model.WrapVininforOrderflow;
import com.welsalin.chezhan.data.model.WrapViolation;
import com.welsalin.chezhan.data.model.WrapViolationCar;
import com.welsalin.chezhan.data.model.WrapWithdrawalFlow;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a wrong annotation
 * fails when the proxy is created or first invoked, not at compile time. Every path starts with a
 * slash, so it resolves against the host root of the base URL: a base URL whose path is /v1/ still
 * yields /czbapi/... with /v1 dropped. Primitive int and float parameters are always sent, even
 * when 0. A null String query value is left out of the URL entirely.
 */
public interface CzbApi {

    /**
     * Takes no arguments. The verify_code and verify_id query names used later by
     * getSmsVerifyCode, register and resetUserPassword are the only other places this code's
     * vocabulary of verification appears, so keep those names in step if the server contract
     * changes.
     */
    @GET("/czbapi/get_image_verify_code")
    Observable<WrapVCode> getImageVerifyCode();

    /**
     * orderId is a primitive int, so there is no way to omit order_id; passing 0 sends order_id=0
     * rather than no filter.
     */
    @GET("/czbapi/estimate_car_order_info")
    Observable<WrapMyOrderInfor> getEstimateCarOrderInfo(@Query("order_id") int orderId);

    /**
     * The float price goes through Float.toString, so 12.5f becomes "12.5", but 10000000f becomes
     * "1.0E7". Any price of ten million or more is therefore sent in exponent form. The String
     * body goes through whatever converter the Retrofit instance registers, separate from the
     * query values.
     */
    @POST("/czbapi/estimate_car_offer_price")
    Observable<WrapReturn> submitOfferPrice(@Query("car_id") int carId,
                                        @Query("price") float price,
                                        @Query("pickupday") int pickupday,@Body String body);

    /**
     * page and pagesize are both primitive ints, so every page request carries both; the same pair
     * recurs on every list endpoint below, and nothing here fixes whether paging starts at 0 or 1.
     */
    @GET("/czbapi/deposit_trade_list")
    Observable<WrapDepositflow> getDepositTradeList(@Query("page") int page,
                                                @Query("pagesize") int pagesize);

    /**
     * Has the same parameter shape and result type as getSellOrderList, differing only in path, so
     * both sides of an order share the WrapMyOrder model; query_orderstatus is always sent as an
     * int filter.
     */
    @GET("/czbapi/estimate_car_buy_order_list")
    Observable<WrapMyOrder>getBuyOrderList(@Query("query_orderstatus") int queryorderstatus,
                                       @Query("page") int page,
                                       @Query("pagesize") int pagesize);

    /**
     * The three scores are separate ints that are always sent, while comment is a String and is
     * dropped from the URL if null. Retrofit percent-encodes the comment text, so spaces or
     * ampersands in it cannot split it into extra parameters.
     */
    @POST("/czbapi/review_estimate_car_order")
    Observable<WrapReturn> submitOrderReview(@Query("order_id") int orderId,
                                         @Query("score1") int score1,
                                         @Query("score2") int score2,
                                         @Query("score3") int score3,
                                         @Query("comment") String comment,
                                         @Body String body);

    /**
     * The Java parameter named car is what fills the car_id query value; offer_id identifies which
     * offer the sale is made against, and the reply is a WrapSaleCar rather than the generic
     * WrapReturn.
     */
    @POST("/czbapi/estimate_car_sell")
    Observable<WrapSaleCar> sellEstimateCar(@Query("offer_id") int offerId,
                                        @Query("car_id") int car,
                                        @Body String body);

    /**
     * Sends both order_id and car_id, so a caller must hold the car id as well as the order id
     * when cancelling; cancel_reason is free text, encoded like any other query value and omitted
     * if null.
     */
    @POST("/czbapi/estimate_car_order_apply_cancel")
    Observable<WrapReturn> applyOrderCancel(@Query("order_id") int orderId,
                                        @Query("car_id") int carId,
                                        @Query("cancel_reason") String cancelReason,
                                        @Body String body);

    /**
     * The province and city ids are ints and always sent, whereas license_no, vin and engine_no
     * are Strings that vanish from the URL when null. The reply type matches
     * recognizeViolationSearchCar, the file-upload route to the same WrapViolation result.
     */
    @POST("/czbapi/tools_violation_search_add_car")
    Observable<WrapViolation> addViolationSearchCar(@Query("province_id") int provinceId,
                                                @Query("city_id") int cityId,
                                                @Query("license_no") String licenseNo,
                                                @Query("vin") String vin,
                                                @Query("engine_no") String engineNo,
                                                @Body String body);

    /**
     * Only car_id identifies the car; the call returns the generic WrapReturn, so the caller
     * learns success or failure but gets no updated car data back.
     */
    @POST("/czbapi/estimate_car_offline")
    Observable<WrapReturn> takeCarOffline(@Query("car_id") int carId,@Body String body);

    /**
     * Here mileage is a String passed through verbatim, while saveCarSimpleInfo sends mileage as a
     * float. The caller alone controls how the number is formatted for this endpoint. model_id is
     * the same kind of id that getCarModelList results feed to the save calls.
     */
    @POST("/czbapi/tools_car_price_infor")
    Observable<WrapCarPrice> getCarPriceInfo(@Query("model_id") int modelId,
                                         @Query("purchase_date") String purchaseDate,
                                         @Query("province_id") int provinceId,
                                         @Query("city_id") int cityId,
                                         @Query("mileage") String mileage,
                                         @Body String body);

    /**
     * Same parameter list as saveCarSimpleInfoBased but a different path. mileage as a float is
     * rendered by Float.toString, so 35000f is sent as "35000.0". The ids carId, model_id and
     * aliyunocr_id are all ints and therefore always present in the query, even when a caller has
     * no value and passes 0.
     */
    @POST("/czbapi/save_car_simple_info")
    Observable<WrapSaveCar> saveCarSimpleInfo(@Query("car_id") int carId,
                                          @Query("brand_name") String brandName,
                                          @Query("family_name") String familyName,
                                          @Query("model_id") int model_id,
                                          @Query("model_name") String modelName,
                                          @Query("purchase_date") String purchaseDate,
                                          @Query("province_id") int provinceId,
                                          @Query("city_id") int cityId,
                                          @Query("mileage") float mileage,
                                          @Query("aliyunocr_id") int aliyunocr_id,
                                          @Body String body);


    /**
     * Mixes query values with eleven multipart picture slots. Since the parts are
     * MultipartBody.Part, each one must already carry its own form-data name and file; the caller
     * usually builds it with MultipartBody.Part.createFormData. Retrofit skips a null part, so
     * unused slots can be passed as null. The picture parts sit between the query parameters in
     * the argument list, so argument order matters when adding or removing a slot.
     */
    @Multipart
    @POST("/czbapi/save_car_info")
    Observable<WrapSaveCar> saveCarInfo(@Query("car_id") int carId,
                                    @Query("vin") String vin,
                                    @Query("license_no") String licenseNo,
                                    @Query("leavefactory_date") String leavefactoryDate,
                                    @Query("commercial_property") int commercialProperty,
                                    @Query("capacity") String capacity,
                                    @Query("engine_no") String engineNo,
                                    @Query("emission_reg") String emissionReg,
                                    @Query("transfer_count") int transferCount,
                                    @Query("description") String description,
                                    @Query("delete_pictures") String deletePictures,
                                    @Part MultipartBody.Part picture1,
                                    @Part MultipartBody.Part picture2,
                                    @Part MultipartBody.Part picture3,
                                    @Part MultipartBody.Part picture4,
                                    @Part MultipartBody.Part picture5,
                                    @Part MultipartBody.Part picture6,
                                    @Part MultipartBody.Part picture7,
                                    @Part MultipartBody.Part picture8,
                                    @Part MultipartBody.Part picture9,
                                    @Part MultipartBody.Part picture10,
                                    @Part MultipartBody.Part picture11,
                                    @Query("initiate_estimate") int initiateEstimate,
                                    @Query("review_date") String reviewDate,
                                    @Query("insurance_end_date") String insuranceEndDate,
                                    @Query("condition_level") int conditionLevel,
                                    @Query("based_price") float basedPrice
                                    );

    /**
     * vcode is sent as a String; the endpoint returns WrapAppVersion, and nothing here compares
     * versions, so that decision rests with whoever reads the result.
     */
    @GET("/czbapi/app_latest_version")
    Observable<WrapAppVersion> getLatestAppVersion(@Query("vcode") String vcode);

    /**
     * amount is a String copied into the query as is, so the caller decides decimal places;
     * compare the union-fee calls, which take a float and get Float.toString formatting.
     */
    @POST("/czbapi/prepare_deposit_recharge_alipay")
    Observable<WrapRecharge>prepareAlipayRecharge(@Query("amount") String amount,
                                        @Body String body);

    /**
     * Takes the same filters and paging as getEstimateCarList, minus offline_flag, and returns the
     * same WrapHallCar model. A null brand_name or family_name is omitted rather than sent empty.
     */
    @GET("/czbapi/my_estimate_car_list")
    Observable<WrapHallCar> getMyEstimateCarList(@Query("brand_name") String brandName,
                                             @Query("family_name") String familyName,
                                             @Query("province_id") int provinceId,
                                             @Query("city_id") int cityId,
                                             @Query("page") int page,
                                             @Query("pagesize") int pagesize);

    /**
     * offline_flag is a primitive int and is always sent, so this list can never be requested
     * without it; pass the value the server expects for the default case.
     */
    @GET("/czbapi/estimate_car_list")
    Observable<WrapHallCar> getEstimateCarList(@Query("brand_name") String brandName,
                                           @Query("family_name") String familyName,
                                           @Query("province_id") int provinceId,
                                           @Query("city_id") int cityId,
                                           @Query("page") int page,
                                           @Query("pagesize") int pagesize,
                                           @Query("offline_flag") int offlineFlag);

    @POST("/czbapi/user_login")
    Observable<WrapUser> userLogin(@Query("login") String login,
                               @Query("password") String password,
                               @Query("push_token") String pushToken
    );

    /**
     * This overload has no sms_type. The later overload with the same name adds it, and Java picks
     * between them by argument count alone. verify_id is an int and always sent.
     */
    @POST("/czbapi/get_sms_verify_code")
    Observable<WrapSmsCode> getSmsVerifyCode(@Query("login") String login,
                               @Query("mobile") String mobile,
                               @Query("verify_code") String verifyCode,
                               @Query("verify_id") int verifyId,
                               @Body String body
    );

    /**
     * Takes the same set of values as register, with newpassword in place of password. Any null
     * String among them is omitted rather than sent empty, while verify_id is always present.
     */
    @POST("/czbapi/user_reset_password")
    Observable<WrapUser> resetUserPassword(@Query("login") String login,
                                       @Query("newpassword") String newpassword,
                                       @Query("push_token") String pushToken,
                                       @Query("mobile") String mobile,
                                       @Query("verify_code") String verifyCode,
                                       @Query("verify_id") int verifyId,
                                       @Query("sms_verify_code") String smsVerifyCode,
                                       @Body String body
    );

    /**
     * Sends a single multipart part that the caller must name and build; the reply is
     * WrapSaveCarDriveLicense, a different model from recognizeDrivingLicense's WrapDriveLicense
     * even though both take one file.
     */
    @Multipart
    @POST("/czbapi/tools_driving_license_model_ocr")
    Observable<WrapSaveCarDriveLicense> recognizeDrivingLicenseModel(@Part MultipartBody.Part file);

    /**
     * No arguments, so which account is returned is not chosen by anything passed here.
     */
    @GET("/czbapi/my_account_info")
    Observable<WrapUser> getMyAccountInfo();

    /**
     * Takes the same car_id as getOfferList but returns a different model, WrapMyOfferDetail
     * instead of WrapOffer; pick the method by the result type the screen needs.
     */
    @GET("/czbapi/estimate_car_offer_index_list")
    Observable<WrapMyOfferDetail> getOfferIndexList(@Query("car_id") int carId);

    /**
     * Same arguments and formatting as submitOfferPrice, including Float.toString on price, but
     * posts to the _based endpoint.
     */
    @POST("/czbapi/estimate_car_buy_based")
    Observable<WrapReturn> submitBuyBasedOffer(@Query("car_id") int carId,
                                        @Query("price") float price,
                                        @Query("pickupday") int pickupday,@Body String body);

    @GET("/czbapi/my_offered_estimate_car_list")
    Observable<WrapMyOffer> getMyOfferedCarList(@Query("page") int page,
                                        @Query("pagesize") int pagesize);

    /**
     * Mirrors getBuyOrderList exactly apart from the path, returning the shared WrapMyOrder model.
     */
    @GET("/czbapi/estimate_car_sell_order_list")
    Observable<WrapMyOrder> getSellOrderList(@Query("query_orderstatus") int queryorderstatus,
                                       @Query("page") int page,
                                       @Query("pagesize") int pagesize);

    /**
     * Needs both order_id and car_id, like applyOrderCancel; the reply is the generic WrapReturn.
     */
    @POST("/czbapi/estimate_car_order_complete")
    Observable<WrapReturn> completeOrder(@Query("order_id") int orderId,
                                     @Query("car_id") int carId,
                                     @Body String body);

    /**
     * Fetches data yet uses POST with a body, so it cannot be swapped to GET without changing the
     * server contract; the reply is WrapMReport.
     */
    @POST("/czbapi/estimate_car_maintenance_report")
    Observable<WrapMReport> getMaintenanceReport(@Query("car_id") int carId,
                                             @Body String body);

    /**
     * Identical parameters to saveCarSimpleInfo with the same formatting rules, sent to the _based
     * path instead.
     */
    @POST("/czbapi/save_car_simple_info_based")
    Observable<WrapSaveCar> saveCarSimpleInfoBased(@Query("car_id") int carId,
                                          @Query("brand_name") String brandName,
                                          @Query("family_name") String familyName,
                                          @Query("model_id") int model_id,
                                          @Query("model_name") String modelName,
                                          @Query("purchase_date") String purchaseDate,
                                          @Query("province_id") int provinceId,
                                          @Query("city_id") int cityId,
                                          @Query("mileage") float mileage,
                                          @Query("aliyunocr_id") int aliyunocr_id,
                                          @Body String body);

    /**
     * POST with no body, so Retrofit sends an empty one. The reply type WrapCarModelInfo is shared
     * with recognizeVinModel, which reaches the same result from an uploaded file.
     */
    @POST("/czbapi/tools_vin_model_infor")
    Observable<WrapCarModelInfo> getVinModelInfo(@Query("vin") String vin);

    /**
     * Counterpart of prepareAlipayRecharge: the same String amount and body, the same WrapRecharge
     * result, a different payment path.
     */
    @POST("/czbapi/prepare_deposit_recharge_wxpay")
    Observable<WrapRecharge>prepareWxpayRecharge(@Query("amount") String amount,
                                              @Body String body);

    /**
     * POST without a body. Any of the three String values that is null is dropped from the URL, so
     * a caller may send only the identifiers it has. recognizeVinInfo returns the same
     * WrapVininforOrder type.
     */
    @POST("/czbapi/tools_vin_infor")
    Observable<WrapVininforOrder>getVinInfo(@Query("vin") String vin,
                                        @Query("license_no") String licenseNo,
                                        @Query("engine_no") String engineNo);

    /**
     * Single-file multipart call; the part must arrive already named by the caller, as with the
     * other OCR uploads.
     */
    @Multipart
    @POST("/czbapi/tools_vin_infor_ocr")
    Observable<WrapVininforOrder> recognizeVinInfo(@Part MultipartBody.Part file);

    @GET("/czbapi/home_banner_list")
    Observable<WrapAppBanner> getHomeBanners();

    @GET("/czbapi/estimate_car_order_review_info")
    Observable<WrapOrderReview> getOrderReviewInfo(@Query("order_id") int orderId);

    @GET("/czbapi/vininfor_order_list")
    Observable<WrapVininforOrderflow> getVinInforOrderList(@Query("page") int page,
                                                       @Query("pagesize") int pagesize);

    /**
     * receiver_id selects whose reviews to list, paged like the other lists.
     */
    @GET("/czbapi/user_review_list")
    Observable<WrapUserReview> getUserReviewList(@Query("receiver_id") int receiverId,
                                             @Query("page") int page,
                                             @Query("pagesize") int pagesize);

    /**
     * One of three ways to prepare payment for a vininfor order, all taking the same int id and
     * body and returning WrapVinOrderPay; the alipay and wxpay variants differ only in path.
     */
    @POST("/czbapi/prepare_pay_vininfor_order_balance")
    Observable<WrapVinOrderPay>prepareVinOrderBalancePay(@Query("vininfor_order_id") int vininforOrderId,
                                                     @Body String body);

    /**
     * Changes server state through GET. message_id is a String here, while the other ids in this
     * interface are ints, so pass it as the server gave it.
     */
    @GET("/czbapi/set_system_message_readed")
    Observable<WrapReturn>markMessageRead(@Query("message_id") String messageId);

    /**
     * amount and alipay_buyer_id are Strings passed verbatim; a null buyer id is omitted from the
     * URL rather than sent empty.
     */
    @POST("/czbapi/member_apply_withdraw")
    Observable<WrapReturn>applyWithdraw(@Query("amount") String amount,
                                    @Query("alipay_buyer_id") String alipayBuyerId,
                                    @Body String body);

    /**
     * Upload route to the same WrapCarModelInfo result that getVinModelInfo gets from a typed VIN.
     */
    @Multipart
    @POST("/czbapi/tools_vin_model_infor_ocr")
    Observable<WrapCarModelInfo> recognizeVinModel(@Part MultipartBody.Part file);

    /**
     * Takes no arguments and heads the catalog lookups: getFamilyList takes a brand_id, and
     * getCarModelList takes brand_id with family_name.
     */
    @GET("/czbapi/brand_list")
    Observable<WrapBrand> getBrandList();

    @GET("/czbapi/estimate_car_info")
    Observable<WrapCarInfo> getCarInfo(@Query("car_id") int car_id);

    @GET("/czbapi/vininfor_flow_list")
    Observable<WrapVininforCarflow> getVinInforFlowList(@Query("page") int page,
                                                       @Query("pagesize") int pagesize);

    /**
     * Lists the violation records of one car by car_id, paged with page and pagesize.
     */
    @GET("/czbapi/violation_car_record_list")
    Observable<WrapViolation> getViolationRecordList(@Query("car_id") int carId,
                                                 @Query("page") int page,
                                                 @Query("pagesize") int pagesize);

    @POST("/czbapi/prepare_pay_vininfor_order_alipay")
    Observable<WrapVinOrderPay>prepareVinOrderAlipayPay(@Query("vininfor_order_id") int vininforOrderId,
                                                    @Body String body);

    @Multipart
    @POST("/czbapi/tools_ocr_driving_license")
    Observable<WrapDriveLicense> recognizeDrivingLicense(@Part MultipartBody.Part file);

    /**
     * Returns WrapEmission with no arguments; saveCarInfo separately takes an emission_reg String.
     */
    @GET("/czbapi/emission_standard_list")
    Observable<WrapEmission> getEmissionStandards();

    /**
     * car_id is always sent; the reply is WrapOffer, distinct from getOfferIndexList's
     * WrapMyOfferDetail for the same car.
     */
    @GET("/czbapi/estimate_car_offer_list")
    Observable<WrapOffer> getOfferList(@Query("car_id") int carId);

    @GET("/czbapi/violation_car_list")
    Observable<WrapViolationCar> getViolationCarList(@Query("page") int page,
                                                   @Query("pagesize") int pagesize);

    @POST("/czbapi/prepare_pay_vininfor_order_wxpay")
    Observable<WrapVinOrderPay>prepareVinOrderWxpayPay(@Query("vininfor_order_id") int vininforOrderId,
                                                    @Body String body);

    /**
     * Multipart counterpart of addViolationSearchCar, returning the same WrapViolation type from
     * one uploaded file.
     */
    @Multipart
    @POST("/czbapi/tools_violation_search_add_car_ocr")
    Observable<WrapViolation> recognizeViolationSearchCar(@Part MultipartBody.Part file);

    /**
     * Takes no arguments; saveCarInfo takes a condition_level int as one of its query values.
     */
    @GET("/czbapi/condition_level_list")
    Observable<WrapConditionLevel> getConditionLevels();

    @GET("/czbapi/vininfor_flow_detail")
    Observable<WrapVininforCar> getVinInforFlowDetail(@Query("vininfor_flow_id") int vininforFlowId);

    @GET("/czbapi/withdrawal_list")
    Observable<WrapWithdrawalFlow> getWithdrawalList(@Query("page") int page,
                                                 @Query("pagesize") int pagesize);

    /**
     * Both brand_id and family_name narrow the list; brand_id is always sent, while a null
     * family_name is left out of the URL.
     */
    @GET("/czbapi/model_list")
    Observable<WrapCarModel> getCarModelList(@Query("brand_id") int brandId,
                                         @Query("family_name") String familyName);

    @GET("/czbapi/app_base_info")
    Observable<WrapBaseInfo> getAppBaseInfo();

    @GET("/czbapi/deposit_trade_detail")
    Observable<WrapDepositflowDetail> getDepositTradeDetail(@Query("depositflow_id") int depositflowId);

    @GET("/czbapi/system_message_list")
    Observable<WrapSysMessage> getSystemMessageList(@Query("page") int page,
                                                @Query("pagesize") int pagesize);

    /**
     * The parameter is named brand_id in Java as well as in the query, unlike the camelCase names
     * elsewhere; behavior is the same.
     */
    @GET("/czbapi/family_list")
    Observable<WrapFamily> getFamilyList(@Query("brand_id") int brand_id);

    /**
     * Overload of getSmsVerifyCode that adds the int sms_type. Since sms_type is primitive it is
     * always sent once this overload is chosen, while the shorter overload never sends it.
     */
    @POST("/czbapi/get_sms_verify_code")
    Observable<WrapSmsCode> getSmsVerifyCode(@Query("login") String login,
                               @Query("mobile") String mobile,
                               @Query("verify_code") String verifyCode,
                               @Query("verify_id") int verifyId,
                               @Query("sms_type") int smsType,
                               @Body String body
    );

    /**
     * Takes the same fields as resetUserPassword, with password in place of newpassword;
     * sms_verify_code is separate from verify_code and verify_id, so all three must be filled for
     * a full request.
     */
    @POST("/czbapi/user_register")
    Observable<WrapUser> register(@Query("login") String login,
                                       @Query("password") String password,
                                       @Query("push_token") String pushToken,
                                       @Query("mobile") String mobile,
                                       @Query("verify_code") String verifyCode,
                                       @Query("verify_id") int verifyId,
                                       @Query("sms_verify_code") String smsVerifyCode,
                                       @Body String body
    );

    @GET("/czbapi/user_detail_info")
    Observable<WrapUserDetail> getUserDetail();

    /**
     * Mixes an always-sent user_id query value with one multipart part that the caller must build
     * with its own form-data name.
     */
    @Multipart
    @POST("/czbapi/upload_media")
    Observable<WrapMedia> uploadMedia(@Query("user_id") int userId,
                                      @Part MultipartBody.Part media);

    /**
     * getMyGroups has the same paging shape and WrapGroup result but a different path.
     */
    @GET("/czbapi/group_list")
    Observable<WrapGroup> getGroups(@Query("page") int page,
                                    @Query("pagesize") int pagesize);

    @GET("/czbapi/my_group_list")
    Observable<WrapGroup> getMyGroups(@Query("page") int page,
                                      @Query("pagesize") int pagesize);

    /**
     * POST without a body, so Retrofit sends an empty one; group_id is the only argument.
     */
    @POST("/czbapi/quit_group")
    Observable<WrapReturn> quitGroup(@Query("group_id") int groupId);

    /**
     * Every photo argument is a String, not a file part, so images are not uploaded by this call.
     * user_id, province_id and city_id are ints and always sent, while null Strings are dropped.
     */
    @POST("/czbapi/submit_normal_data")
    Observable<WrapReturn> submitNormalData(@Query("user_id") int userId,
                                            @Query("contact") String contact,
                                            @Query("cedula_no") String cedulaNo,
                                            @Query("province_id") int provinceId,
                                            @Query("city_id") int cityId,
                                            @Query("address") String address,
                                            @Query("cedula_front_photo") String cedulaFrontPhoto,
                                            @Query("cedula_back_photo") String cedulaBackPhoto);

    /**
     * Same shape as submitNormalData, adding company_name and business_photo; the argument order
     * differs between the two methods, so match call sites against this signature.
     */
    @POST("/czbapi/submit_market_data")
    Observable<WrapReturn> submitMarketData(@Query("user_id") int userId,
                                            @Query("company_name") String companyName,
                                            @Query("province_id") int provinceId,
                                            @Query("city_id") int cityId,
                                            @Query("address") String address,
                                            @Query("business_photo") String businessPhoto,
                                            @Query("contact") String contact,
                                            @Query("cedula_no") String cedulaNo,
                                            @Query("cedula_front_photo") String cedulaFrontPhoto,
                                            @Query("cedula_back_photo") String cedulaBackPhoto);

    /**
     * Extends submitMarketData's fields with credit_no, again with the String arguments in a
     * different order from its siblings.
     */
    @POST("/czbapi/submit_shop_data")
    Observable<WrapReturn> submitShopData(@Query("user_id") int userId,
                                          @Query("company_name") String companyName,
                                          @Query("credit_no") String creditNo,
                                          @Query("province_id") int provinceId,
                                          @Query("city_id") int cityId,
                                          @Query("address") String address,
                                          @Query("business_photo") String businessPhoto,
                                          @Query("contact") String contact,
                                          @Query("cedula_no") String cedulaNo,
                                          @Query("cedula_front_photo") String cedulaFrontPhoto,
                                          @Query("cedula_back_photo") String cedulaBackPhoto);

    /**
     * Forty-six arguments all go into the query string. The place, placerent and union groups each
     * have nine numbered slots, and a null slot is simply omitted from the URL. The picture
     * parameters are spelled pictues, and those spellings must match the server.
     */
    @POST("/czbapi/submit_alliance_data")
    Observable<WrapReturn> submitAllianceData(@Query("user_id") int userId,
                                              @Query("contact") String contact,
                                              @Query("cedula_no") String cedulaNo,
                                              @Query("province_id") int provinceId,
                                              @Query("city_id") int cityId,
                                              @Query("address") String address,
                                              @Query("cedula_front_photo") String cedulaFrontPhoto,
                                              @Query("cedula_back_photo") String cedulaBackPhoto,
                                              @Query("company_name") String companyName,
                                              @Query("company_province_id") int companyProvinceId,
                                              @Query("company_city_id") int companyCityId,
                                              @Query("company_address") String companyAddress,
                                              @Query("operating_age") String operatingAge,
                                              @Query("stack_name") String stackName,
                                              @Query("business_photo") String businessPhoto,
                                              @Query("place1") String place1,
                                              @Query("place2") String place2,
                                              @Query("place3") String place3,
                                              @Query("place4") String place4,
                                              @Query("place5") String place5,
                                              @Query("place6") String place6,
                                              @Query("place7") String place7,
                                              @Query("place8") String place8,
                                              @Query("place9") String place9,
                                              @Query("placerent1") String placerent1,
                                              @Query("placerent2") String placerent2,
                                              @Query("placerent3") String placerent3,
                                              @Query("placerent4") String placerent4,
                                              @Query("placerent5") String placerent5,
                                              @Query("placerent6") String placerent6,
                                              @Query("placerent7") String placerent7,
                                              @Query("placerent8") String placerent8,
                                              @Query("placerent9") String placerent9,
                                              @Query("union1") String union1,
                                              @Query("union2") String union2,
                                              @Query("union3") String union3,
                                              @Query("union4") String union4,
                                              @Query("union5") String union5,
                                              @Query("union6") String union6,
                                              @Query("union7") String union7,
                                              @Query("union8") String union8,
                                              @Query("union9") String union9,
                                              @Query("place_pictues") String placePictues,
                                              @Query("placerent_pictues") String placerentPictues,
                                              @Query("union_pictues") String unionPictues,
                                              @Query("photo") String photo);

    /**
     * POST without a body; both values travel in the query, and a null email is dropped rather
     * than sent empty.
     */
    @POST("/czbapi/send_apply_form_email")
    Observable<WrapReturn> sendApplyFormEmail(@Query("user_id") int userId,
                                              @Query("email") String email);

    /**
     * union_fee is a float rendered by Float.toString, so 99.5f is sent as "99.5"; the reply
     * reuses WrapVinOrderPay like the vininfor order payments.
     */
    @POST("/czbapi/prepare_pay_union_fee_wxpay")
    Observable<WrapVinOrderPay> createWeixinUnionFeeOrder(@Query("union_fee") float unionFee,
                                                          @Body String body);

    /**
     * Same arguments and result as createWeixinUnionFeeOrder, differing only in path.
     */
    @POST("/czbapi/prepare_pay_union_fee_alipay")
    Observable<WrapVinOrderPay> createAlipayUnionFeeOrder(@Query("union_fee") float unionFee,
                                                          @Body String body);

}
