/*
 * Gson target for a JSON object with status, type and a data array of redemption records. Each
 * record carries the gift card's type, logo, points and amount alongside user id, details, reason
 * and status.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemHistoryModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class DataItem {

		@SerializedName("gift_card_points")
		public String giftCardPoints;

		@SerializedName("gift_card_logo")
		public String giftCardLogo;

		@SerializedName("user_detail")
		public String userDetail;

		@SerializedName("gift_card_type")
		public String giftCardType;

		@SerializedName("reason")
		public String reason;

		@SerializedName("created_date")
		public String createdDate;

		@SerializedName("user_id")
		public String userId;

		/**
		 * Record-level status, separate from the response's top-level status.
		 */
		@SerializedName("status")
		public String status;

		@SerializedName("gift_card_amount")
		public String giftCardAmount;
	}
}
