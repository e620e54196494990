/*
 * Gson target for a JSON object whose data is a single page record rather than a list, alongside
 * status and type strings.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

public class FPTmodel {

	@SerializedName("data")
	public Data data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	/**
	 * Page record; page_type and page_status arrive as text, and nothing here checks their values.
	 */
	public class Data {

		@SerializedName("page_status")
		public String pageStatus;

		@SerializedName("created_date")
		public String createdDate;

		@SerializedName("page_description")
		public String pageDescription;

		@SerializedName("page_name")
		public String pageName;

		@SerializedName("page_id")
		public String pageId;

		@SerializedName("page_type")
		public String pageType;
	}
}
