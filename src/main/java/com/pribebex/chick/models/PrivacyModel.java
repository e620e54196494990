/*
 * Gson target for a JSON object with status and a data array of policy entries, each holding
 * title, description, id, status and creation date as Strings.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivacyModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("status")
	public String status;

	/**
	 * One policy entry; missing keys leave its fields null.
	 */
	public class DataItem {

		@SerializedName("privacy_policy_status")
		public String privacyPolicyStatus;

		@SerializedName("privacy_policy_id")
		public String privacyPolicyId;

		@SerializedName("privacy_policy_description")
		public String privacyPolicyDescription;

		@SerializedName("privacy_policy_title")
		public String privacyPolicyTitle;

		@SerializedName("privacy_policy_created_date")
		public String privacyPolicyCreatedDate;
	}
}
