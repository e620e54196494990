/*
 * Gson target for a JSON object whose more_data array lists apps with package name, link, points
 * and counts, all as Strings, with status and type beside the list.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreAppsModel {

	@SerializedName("more_data")
	public List<MoreDataItem> moreData;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class MoreDataItem {

		@SerializedName("app_description")
		public String appDescription;

		@SerializedName("app_created_date")
		public String appCreatedDate;

		@SerializedName("app_status")
		public String appStatus;

		/**
		 * Arrives as text, not a boolean, so callers decide how to read it.
		 */
		@SerializedName("app_wifi_enable")
		public String appWifiEnable;

		@SerializedName("app_package_name")
		public String appPackageName;

		@SerializedName("app_type")
		public String appType;

		@SerializedName("app_name")
		public String appName;

		@SerializedName("logo")
		public String logo;

		@SerializedName("points")
		public String points;

		@SerializedName("app_link")
		public String appLink;

		@SerializedName("app_amount")
		public String appAmount;

		@SerializedName("app_install_count")
		public String appInstallCount;

		@SerializedName("app_update_date")
		public String appUpdateDate;

		@SerializedName("id")
		public String id;

		public boolean isInstalled;
	}
}
