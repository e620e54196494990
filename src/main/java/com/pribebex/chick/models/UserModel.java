/*
 * Gson target for a JSON object whose data is one user record, alongside status and type strings.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

public class UserModel {

	@SerializedName("data")
	public Data data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	/**
	 * Fields keep snake_case Java names that match their keys, and the device, IMEI, phone and
	 * referral values all arrive as Strings.
	 */
	public class Data {

		@SerializedName("user_device_id")
		public String user_device_id;

		@SerializedName("user_phone_number")
		public String user_phone_number;

		@SerializedName("user_status")
		public String user_status;

		@SerializedName("user_imei_number")
		public String user_imei_number;

		@SerializedName("user_referral_code")
		public String user_referral_code;

		@SerializedName("user_id")
		public String user_id;

		@SerializedName("user_create_date")
		public String user_create_date;
	}
}
