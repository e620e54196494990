/*
 * Gson target for a JSON object with status and a data array of notification records holding
 * title, link, type, time and status strings.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("status")
	public String status;

	public class DataItem {

		@SerializedName("notification_status")
		public String notificationStatus;

		@SerializedName("notification_title")
		public String notificationTitle;

		@SerializedName("notification_link")
		public String notificationLink;

		@SerializedName("notification_id")
		public String notificationId;

		@SerializedName("notification_type")
		public String notificationType;

		/**
		 * The JSON key is spelled notificaiton_time and must stay exactly so for Gson to fill this
		 * field.
		 */
		@SerializedName("notificaiton_time")
		public String notificaitonTime;
	}
}
