/*
 * Gson target for one flat JSON object that carries settings, links, point balances and a tasks
 * array. Most values are Strings that callers convert themselves, including point amounts and the
 * version code. day_count, is_redeem_today and each task's is_task_complete are ints, which Gson
 * reads as JSON numbers and leaves at 0 when the key is absent. Each @SerializedName string must
 * match the JSON key spelling exactly, so editing one breaks the mapping even where the spelling
 * looks odd.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPointsModel {

	@SerializedName("site_name")
	public String siteName;

	@SerializedName("banner1")
	public String banner1;

	@SerializedName("package_name")
	public String packageName;

	@SerializedName("referral_point")
	public String referralPoint;

	/**
	 * An int, so a missing day_count yields 0 rather than null.
	 */
	@SerializedName("day_count")
	public int dayCount;

	@SerializedName("facebook_native2")
	public String facebookNative2;

	@SerializedName("interstital3")
	public String interstital3;

	@SerializedName("banner2")
	public String banner2;

	@SerializedName("facebook_url")
	public String facebookUrl;

	@SerializedName("appid")
	public String appid;

	@SerializedName("admin_path")
	public String adminPath;

	@SerializedName("facebook_interstitial1")
	public String facebookInterstitial1;

	@SerializedName("facebook_native1")
	public String facebookNative1;

	@SerializedName("facebook_remark")
	public String facebookRemark;

	@SerializedName("status")
	public String status;

	@SerializedName("facebook_interstitial3")
	public String facebookInterstitial3;

	@SerializedName("refferal_bonus")
	public String refferalBonus;

	@SerializedName("is_app_stop")
	public String isAppStop;

	@SerializedName("instagram_url")
	public String instagramUrl;

	@SerializedName("facebook_banner1")
	public String facebookBanner1;

	@SerializedName("rewarded2")
	public String rewarded2;

	@SerializedName("facebook_interstitial2")
	public String facebookInterstitial2;

	@SerializedName("interstital2")
	public String interstital2;

	@SerializedName("site_welcome_coin")
	public String siteWelcomeCoin;

	/**
	 * Kept as a String, so any numeric comparison needs parsing first.
	 */
	@SerializedName("app_version_code")
	public String appVersionCode;

	@SerializedName("whatsapp_number")
	public String whatsappNumber;

	@SerializedName("apmob_remark")
	public String apmobRemark;

	@SerializedName("telegram_url")
	public String telegramUrl;

	@SerializedName("app_income_type")
	public String appIncomeType;

	@SerializedName("interstital1")
	public String interstital1;

	@SerializedName("facebook_banner2")
	public String facebookBanner2;

	@SerializedName("youtube_url")
	public String youtubeUrl;

	@SerializedName("facebook_native_banner1")
	public String facebookNativeBanner1;

	@SerializedName("rewarded1")
	public String rewarded1;

	@SerializedName("daily_checkin_amount")
	public String dailyCheckinAmount;

	@SerializedName("twitter_url")
	public String twitterUrl;

	@SerializedName("wifi")
	public String wifi;

	@SerializedName("site_referral_code")
	public String siteReferralCode;

	@SerializedName("total_points")
	public String totalPoints;

	@SerializedName("app_status")
	public String appStatus;

	@SerializedName("facebook_native_banner2")
	public String facebookNativeBanner2;

	/**
	 * An int; 0 is both the default when the key is absent and a value the server could send, so
	 * the two can't be told apart here.
	 */
	@SerializedName("is_redeem_today")
	public int isRedeemToday;

	@SerializedName("tasks")
	public List<TasksItem> tasks;

	public class TasksItem {

		@SerializedName("task_status")
		public String taskStatus;

		@SerializedName("task_id")
		public String taskId;

		public int taskImage;

		@SerializedName("task_create_date")
		public String taskCreateDate;

		@SerializedName("is_impression")
		public String isImpression;

		@SerializedName("task_points")
		public String taskPoints;

		@SerializedName("task_limit")
		public String taskLimit;

		/**
		 * An int, unlike the String task fields, so an absent key reads as 0.
		 */
		@SerializedName("is_task_complete")
		public int isTaskComplete;

		@SerializedName("task_name")
		public String taskName;
	}
}
