/*
 * Gson target for a JSON object with a status and a data array of FAQ entries, each mapped key by
 * key through @SerializedName.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("status")
	public String status;

	/**
	 * Each entry's fields are Strings, and absent keys stay null.
	 */
	public class DataItem {

		@SerializedName("faq_title")
		public String faqTitle;

		@SerializedName("faq_description")
		public String faqDescription;

		@SerializedName("faq_status")
		public String faqStatus;

		@SerializedName("faq_id")
		public String faqId;

		@SerializedName("faq_create_date")
		public String faqCreateDate;
	}
}
