package com.welsalin.chezhan.api;

import c.a.y;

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
import com.welsalin.chezhan.data.model.WrapHallCar;
import com.welsalin.chezhan.data.model.WrapMReport;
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

public interface CzbApi {

    @GET("/czbapi/get_image_verify_code")
    y<WrapVCode> getImageVerifyCode();

    @GET("/czbapi/estimate_car_order_info")
    y<WrapMyOrderInfor> getEstimateCarOrderInfo(@Query("order_id") int orderId);

    @POST("/czbapi/estimate_car_offer_price")
    y<WrapReturn> submitOfferPrice(@Query("car_id") int carId,
                                        @Query("price") float price,
                                        @Query("pickupday") int pickupday,@Body String body);

    @GET("/czbapi/deposit_trade_list")
    y<WrapDepositflow> getDepositTradeList(@Query("page") int page,
                                                @Query("pagesize") int pagesize);

    @GET("/czbapi/estimate_car_buy_order_list")
    y<WrapMyOrder>getBuyOrderList(@Query("query_orderstatus") int queryorderstatus,
                                       @Query("page") int page,
                                       @Query("pagesize") int pagesize);

    @POST("/czbapi/review_estimate_car_order")
    y<WrapReturn> submitOrderReview(@Query("order_id") int orderId,
                                         @Query("score1") int score1,
                                         @Query("score2") int score2,
                                         @Query("score3") int score3,
                                         @Query("comment") String comment,
                                         @Body String body);

    @POST("/czbapi/estimate_car_sell")
    y<WrapSaleCar> sellEstimateCar(@Query("offer_id") int offerId,
                                        @Query("car_id") int car,
                                        @Body String body);

    @POST("/czbapi/estimate_car_order_apply_cancel")
    y<WrapReturn> applyOrderCancel(@Query("order_id") int orderId,
                                        @Query("car_id") int carId,
                                        @Query("cancel_reason") String cancelReason,
                                        @Body String body);

    @POST("/czbapi/tools_violation_search_add_car")
    y<WrapViolation> addViolationSearchCar(@Query("province_id") int provinceId,
                                                @Query("city_id") int cityId,
                                                @Query("license_no") String licenseNo,
                                                @Query("vin") String vin,
                                                @Query("engine_no") String engineNo,
                                                @Body String body);

    @POST("/czbapi/estimate_car_offline")
    y<WrapReturn> takeCarOffline(@Query("car_id") int carId,@Body String body);

    @POST("/czbapi/tools_car_price_infor")
    y<WrapCarPrice> getCarPriceInfo(@Query("model_id") int modelId,
                                         @Query("purchase_date") String purchaseDate,
                                         @Query("province_id") int provinceId,
                                         @Query("city_id") int cityId,
                                         @Query("mileage") String mileage,
                                         @Body String body);

    @POST("/czbapi/save_car_simple_info")
    y<WrapSaveCar> saveCarSimpleInfo(@Query("car_id") int carId,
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


    @Multipart
    @POST("/czbapi/save_car_info")
    y<WrapSaveCar> saveCarInfo(@Query("car_id") int carId,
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

    @GET("/czbapi/app_latest_version")
    y<WrapAppVersion> getLatestAppVersion(@Query("vcode") String vcode);

    @POST("/czbapi/prepare_deposit_recharge_alipay")
    y<WrapRecharge>prepareAlipayRecharge(@Query("amount") String amount,
                                        @Body String body);

    @GET("/czbapi/my_estimate_car_list")
    y<WrapHallCar> getMyEstimateCarList(@Query("brand_name") String brandName,
                                             @Query("family_name") String familyName,
                                             @Query("province_id") int provinceId,
                                             @Query("city_id") int cityId,
                                             @Query("page") int page,
                                             @Query("pagesize") int pagesize);

    @GET("/czbapi/estimate_car_list")
    y<WrapHallCar> getEstimateCarList(@Query("brand_name") String brandName,
                                           @Query("family_name") String familyName,
                                           @Query("province_id") int provinceId,
                                           @Query("city_id") int cityId,
                                           @Query("page") int page,
                                           @Query("pagesize") int pagesize,
                                           @Query("offline_flag") int offlineFlag);

    @POST("/czbapi/user_login")
    y<WrapUser> userLogin(@Query("login") String login,
                               @Query("password") String password,
                               @Query("push_token") String pushToken
    );

    @POST("/czbapi/get_sms_verify_code")
    y<WrapSmsCode> getSmsVerifyCode(@Query("login") String login,
                               @Query("mobile") String mobile,
                               @Query("verify_code") String verifyCode,
                               @Query("verify_id") int verifyId,
                               @Body String body
    );

    @POST("/czbapi/user_reset_password")
    y<WrapUser> resetUserPassword(@Query("login") String login,
                                       @Query("newpassword") String newpassword,
                                       @Query("push_token") String pushToken,
                                       @Query("mobile") String mobile,
                                       @Query("verify_code") String verifyCode,
                                       @Query("verify_id") int verifyId,
                                       @Query("sms_verify_code") String smsVerifyCode,
                                       @Body String body
    );

    @Multipart
    @POST("/czbapi/tools_driving_license_model_ocr")
    y<WrapSaveCarDriveLicense> recognizeDrivingLicenseModel(@Part MultipartBody.Part file);

    @GET("/czbapi/my_account_info")
    y<WrapUser> getMyAccountInfo();

    @GET("/czbapi/estimate_car_offer_index_list")
    y<WrapMyOfferDetail> getOfferIndexList(@Query("car_id") int carId);

    @POST("/czbapi/estimate_car_buy_based")
    y<WrapReturn> submitBuyBasedOffer(@Query("car_id") int carId,
                                        @Query("price") float price,
                                        @Query("pickupday") int pickupday,@Body String body);

    @GET("/czbapi/my_offered_estimate_car_list")
    y<WrapMyOffer> getMyOfferedCarList(@Query("page") int page,
                                        @Query("pagesize") int pagesize);

    @GET("/czbapi/estimate_car_sell_order_list")
    y<WrapMyOrder> getSellOrderList(@Query("query_orderstatus") int queryorderstatus,
                                       @Query("page") int page,
                                       @Query("pagesize") int pagesize);

    @POST("/czbapi/estimate_car_order_complete")
    y<WrapReturn> completeOrder(@Query("order_id") int orderId,
                                     @Query("car_id") int carId,
                                     @Body String body);

    @POST("/czbapi/estimate_car_maintenance_report")
    y<WrapMReport> getMaintenanceReport(@Query("car_id") int carId,
                                             @Body String body);

    @POST("/czbapi/save_car_simple_info_based")
    y<WrapSaveCar> saveCarSimpleInfoBased(@Query("car_id") int carId,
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

    @POST("/czbapi/tools_vin_model_infor")
    y<WrapCarModelInfo> getVinModelInfo(@Query("vin") String vin);

    @POST("/czbapi/prepare_deposit_recharge_wxpay")
    y<WrapRecharge>prepareWxpayRecharge(@Query("amount") String amount,
                                              @Body String body);

    @POST("/czbapi/tools_vin_infor")
    y<WrapVininforOrder>getVinInfo(@Query("vin") String vin,
                                        @Query("license_no") String licenseNo,
                                        @Query("engine_no") String engineNo);

    @Multipart
    @POST("/czbapi/tools_vin_infor_ocr")
    y<WrapVininforOrder> recognizeVinInfo(@Part MultipartBody.Part file);

    @GET("/czbapi/home_banner_list")
    y<WrapAppBanner> getHomeBanners();

    @GET("/czbapi/estimate_car_order_review_info")
    y<WrapOrderReview> getOrderReviewInfo(@Query("order_id") int orderId);

    @GET("/czbapi/vininfor_order_list")
    y<WrapVininforOrderflow> getVinInforOrderList(@Query("page") int page,
                                                       @Query("pagesize") int pagesize);

    @GET("/czbapi/user_review_list")
    y<WrapUserReview> getUserReviewList(@Query("receiver_id") int receiverId,
                                             @Query("page") int page,
                                             @Query("pagesize") int pagesize);

    @POST("/czbapi/prepare_pay_vininfor_order_balance")
    y<WrapVinOrderPay>prepareVinOrderBalancePay(@Query("vininfor_order_id") int vininforOrderId,
                                                     @Body String body);

    @GET("/czbapi/set_system_message_readed")
    y<WrapReturn>markMessageRead(@Query("message_id") String messageId);

    @POST("/czbapi/member_apply_withdraw")
    y<WrapReturn>applyWithdraw(@Query("amount") String amount,
                                    @Query("alipay_buyer_id") String alipayBuyerId,
                                    @Body String body);

    @Multipart
    @POST("/czbapi/tools_vin_model_infor_ocr")
    y<WrapCarModelInfo> recognizeVinModel(@Part MultipartBody.Part file);

    @GET("/czbapi/brand_list")
    y<WrapBrand> getBrandList();

    @GET("/czbapi/estimate_car_info")
    y<WrapCarInfo> getCarInfo(@Query("car_id") int car_id);

    @GET("/czbapi/vininfor_flow_list")
    y<WrapVininforCarflow> getVinInforFlowList(@Query("page") int page,
                                                       @Query("pagesize") int pagesize);

    @GET("/czbapi/violation_car_record_list")
    y<WrapViolation> getViolationRecordList(@Query("car_id") int carId,
                                                 @Query("page") int page,
                                                 @Query("pagesize") int pagesize);

    @POST("/czbapi/prepare_pay_vininfor_order_alipay")
    y<WrapVinOrderPay>prepareVinOrderAlipayPay(@Query("vininfor_order_id") int vininforOrderId,
                                                    @Body String body);

    @Multipart
    @POST("/czbapi/tools_ocr_driving_license")
    y<WrapDriveLicense> recognizeDrivingLicense(@Part MultipartBody.Part file);

    @GET("/czbapi/emission_standard_list")
    y<WrapEmission> getEmissionStandards();

    @GET("/czbapi/estimate_car_offer_list")
    y<WrapOffer> getOfferList(@Query("car_id") int carId);

    @GET("/czbapi/violation_car_list")
    y<WrapViolationCar> getViolationCarList(@Query("page") int page,
                                                   @Query("pagesize") int pagesize);

    @POST("/czbapi/prepare_pay_vininfor_order_wxpay")
    y<WrapVinOrderPay>prepareVinOrderWxpayPay(@Query("vininfor_order_id") int vininforOrderId,
                                                    @Body String body);

    @Multipart
    @POST("/czbapi/tools_violation_search_add_car_ocr")
    y<WrapViolation> recognizeViolationSearchCar(@Part MultipartBody.Part file);

    @GET("/czbapi/condition_level_list")
    y<WrapConditionLevel> getConditionLevels();

    @GET("/czbapi/vininfor_flow_detail")
    y<WrapVininforCar> getVinInforFlowDetail(@Query("vininfor_flow_id") int vininforFlowId);

    @GET("/czbapi/withdrawal_list")
    y<WrapWithdrawalFlow> getWithdrawalList(@Query("page") int page,
                                                 @Query("pagesize") int pagesize);

    @GET("/czbapi/model_list")
    y<WrapCarModel> getCarModelList(@Query("brand_id") int brandId,
                                         @Query("family_name") String familyName);

    @GET("/czbapi/app_base_info")
    y<WrapBaseInfo> getAppBaseInfo();

    @GET("/czbapi/deposit_trade_detail")
    y<WrapDepositflowDetail> getDepositTradeDetail(@Query("depositflow_id") int depositflowId);

    @GET("/czbapi/system_message_list")
    y<WrapSysMessage> getSystemMessageList(@Query("page") int page,
                                                @Query("pagesize") int pagesize);

    @GET("/czbapi/family_list")
    y<WrapFamily> getFamilyList(@Query("brand_id") int brand_id);

}
