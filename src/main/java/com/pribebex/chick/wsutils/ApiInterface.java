/*
 * Declares the Retrofit service for a points-and-rewards backend: each method maps one relative
 * endpoint path to a Call that stays idle until the caller executes or enqueues it, and whose
 * response body is parsed into the declared model type. Every method puts the auth key in the URL
 * query string. POST methods send everything else as form-encoded fields, and GET methods send
 * nothing but that key. Every POST sends the device ID and IMEI fields, and all POSTs except login
 * and register also send the user ID. Wire names come from WsClient.inputParam, so changing a
 * constant there renames that parameter for every endpoint using it.
 */
package com.pribebex.chick.wsutils;

import com.pribebex.chick.models.CategoryModel;
import com.pribebex.chick.models.CategoryVideoModel;
import com.pribebex.chick.models.FAQModel;
import com.pribebex.chick.models.FPTmodel;
import com.pribebex.chick.models.GetPointsModel;
import com.pribebex.chick.models.GiftCardModel;
import com.pribebex.chick.models.HelpHistoryModel;
import com.pribebex.chick.models.MoreAppsModel;
import com.pribebex.chick.models.NotificationModel;
import com.pribebex.chick.models.PrivacyModel;
import com.pribebex.chick.models.RedeemHistoryModel;
import com.pribebex.chick.models.SuccessModel;
import com.pribebex.chick.models.TandQModel;
import com.pribebex.chick.models.UserModel;
import com.pribebex.chick.models.WalletPointModel;
import com.pribebex.chick.models.WordQuizModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Implemented at runtime by Retrofit.create; the paths have no leading slash, so they are appended
 * to the base URL's path rather than replacing it from the host root.
 */
public interface ApiInterface {


    /**
     * No user ID is sent here or in register; the account is identified by phone number and
     * password, and the reply is a full UserModel rather than a SuccessModel.
     */
    @FormUrlEncoded
    @POST("account/api/login")
    Call<UserModel> login(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_PHONE_NUMBER) String phoneNumber,
            @Field(WsClient.inputParam.USER_PASSWORD) String password,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    @FormUrlEncoded
    @POST("account/api/register")
    Call<UserModel> register(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_PHONE_NUMBER) String phoneNumber,
            @Field(WsClient.inputParam.USER_REFERRAL_CODE) String referralCode,
            @Field(WsClient.inputParam.USER_PASSWORD) String password,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    /**
     * The argument named points is sent under the EARN_TYPE key, so the server receives an earn
     * type, not a number added by the client.
     */
    @FormUrlEncoded
    @POST("advertisement/api/earn_points")
    Call<SuccessModel> gamePoints(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.EARN_TYPE) String points,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    /**
     * The sessionId argument goes out under the VIDEO_ID key and sits last in the parameter list,
     * after the device identifiers.
     */
    @FormUrlEncoded
    @POST("common/api/entertainment_points")
    Call<SuccessModel> sendVideoPoints(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber,
            @Field(WsClient.inputParam.VIDEO_ID) String sessionId);

    /**
     * One endpoint serves several pages, chosen by the pageName sent in the PAGE field, and all of
     * them share the FPTmodel response type.
     */
    @FormUrlEncoded
    @POST("common/api/page")
    Call<FPTmodel> getStaticContent(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.PAGE) String pageName,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    /**
     * Same four-parameter shape as most read calls: auth key in the query, then user ID, device ID
     * and IMEI as fields.
     */
    @FormUrlEncoded
    @POST("advertisement/api/check_points_details")
    Call<GetPointsModel> getPoints(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    /**
     * Despite the method name, this posts to the gift card redeem history path and returns a
     * RedeemHistoryModel.
     */
    @FormUrlEncoded
    @POST("gift_cards/api/redeem_history")
    Call<RedeemHistoryModel> getWalletHistory(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    /**
     * Method name is spelled getMoreApss; callers must use that spelling.
     */
    @FormUrlEncoded
    @POST("common/api/more_apps")
    Call<MoreAppsModel> getMoreApss(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    @FormUrlEncoded
    @POST("common/api/help_history")
    Call<HelpHistoryModel> getHelpHistory(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);


    @GET("common/api/privacy_policy")
    Call<PrivacyModel> getPrivacyPolicy(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey);

    /**
     * Same as getPrivacyPolicy: GET with only the auth key, parsed into its own TandQModel.
     */
    @GET("common/api/terms_conditions")
    Call<TandQModel> getTermandCondition(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey);

    /**
     * GET with only the auth key; the FAQ comes back as a FAQModel, separate from the page-based
     * getStaticContent.
     */
    @GET("common/api/faq")
    Call<FAQModel> getFAQ(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey);

    /**
     * Posts rather than gets, so the user and device fields travel in the form body even though
     * the call only fetches a list.
     */
    @FormUrlEncoded
    @POST("advertisement/api/wordquiz")
    Call<WordQuizModel> getWordQuizList(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    /**
     * The gift card id comes first. The user detail follows it, before the user ID.
     */
    @FormUrlEncoded
    @POST("gift_cards/api/redeem")
    Call<SuccessModel> sendGiftCardRedeem(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.GIFT_CARD_ID) String giftCardId,
            @Field(WsClient.inputParam.USER_DETAIL) String user_detail,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);

    /**
     * Returns a WalletPointModel from the earn point count path, distinct from getPoints, which
     * uses the check_points_details path and GetPointsModel.
     */
    @FormUrlEncoded
    @POST("common/api/earn_point_count")
    Call<WalletPointModel> getWalletPoint(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);


    /**
     * Gift card catalogue is fetched by GET with only the auth key; the chosen card's ID is later
     * passed to sendGiftCardRedeem.
     */
    @GET("gift_cards/api/gift_card_list")
    Call<GiftCardModel> getGiftCards(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey);

    /**
     * The question text is the last field; an empty string is still sent as an empty field, while
     * null is dropped by Retrofit.
     */
    @FormUrlEncoded
    @POST("common/api/help")
    Call<SuccessModel> sendHelpData(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber,
            @Field(WsClient.inputParam.QUESTION) String question);

    /**
     * Category list whose entries supply the value later passed as filterName to getProductList.
     */
    @FormUrlEncoded
    @POST("common/api/entertainment_category")
    Call<CategoryModel> getCategory(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);


    /**
     * The filterName argument is sent under the CATEGORY key to select which entertainment items
     * come back.
     */
    @FormUrlEncoded
    @POST("common/api/entertainment")
    Call<CategoryVideoModel> getProductList(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber, @Field(WsClient.inputParam.CATEGORY) String filterName);

    /**
     * GET with only the auth key, so the notifications returned cannot vary by user or device
     * through these parameters.
     */
    @GET("common/api/notification")
    Call<NotificationModel> getNotification(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey);

    /**
     * The name argument is sent under PACKAGE_NAME, the same key sendPackageName uses, but to the
     * more_apps_click path.
     */
    @FormUrlEncoded
    @POST("common/api/more_apps_click")
    Call<SuccessModel> moreAppClick(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber, @Field(WsClient.inputParam.PACKAGE_NAME) String name);

    /**
     * Unlike moreAppClick, the package name comes before the user ID here; the order only affects
     * field order in the form body.
     */
    @FormUrlEncoded
    @POST("advertisement/api/click_package")
    Call<SuccessModel> sendPackageName(
            @Query(WsClient.inputParam.AUTH_KEY) String authKey,
            @Field(WsClient.inputParam.PACKAGE_NAME) String packageName,
            @Field(WsClient.inputParam.USER_ID) String userId,
            @Field(WsClient.inputParam.USER_DEVICE_ID) String deviceID,
            @Field(WsClient.inputParam.USER_IMEI_NUMBER) String imeinumber);
}
