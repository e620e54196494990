/*
 * Holds the wire names of the request parameters that the ApiInterface annotations refer to.
 */
package com.pribebex.chick.wsutils;

public class WsClient {

    public interface inputParam {
        String AUTH_KEY = "auth_key";
        String USER_DEVICE_ID = "user_device_id";
        String USER_IMEI_NUMBER = "user_imei_number";
        String USER_PHONE_NUMBER = "user_phone_number";
        String USER_REFERRAL_CODE = "user_referral_code";
        String USER_PASSWORD = "user_password";
        String USER_ID = "user_id";
        String EARN_TYPE = "earn_type";
        String FAQ = "faq";
        String TERMS_AND_CONDITION = "terms_and_condition";
        String PRIVACY_POLICY = "privacy_policy";
        String VIDEO_ID = "video_id";
        String PACKAGE_NAME = "package_name";
        String GIFT_CARD_ID = "gift_card_id";
        String USER_DETAIL = "user_detail";
        String QUESTION = "question";
        String CATEGORY = "category";
        String PAGE = "page";
    }
}
