/*
 * Gson target for a JSON object whose more_data array lists gift cards, with status and type
 * beside it. Each card keeps its points, amount and currency symbol as separate Strings.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftCardModel {

	@SerializedName("more_data")
	public List<MoreDataItem> moreData;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class MoreDataItem {

		@SerializedName("gift_card_status")
		public String giftCardStatus;

		@SerializedName("gift_card_logo")
		public String giftCardLogo;

		@SerializedName("gift_card_amount")
		public String giftCardAmount;

		@SerializedName("currency_symbol")
		public String currencySymbol;

		@SerializedName("gift_card_type")
		public String giftCardType;

		@SerializedName("gift_card_id")
		public String giftCardId;

		/**
		 * Text, not a number, so any comparison of points needs parsing first.
		 */
		@SerializedName("gift_card_points")
		public String giftCardPoints;
	}
}
