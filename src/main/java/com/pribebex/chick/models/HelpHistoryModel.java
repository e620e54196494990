/*
 * Gson target for a JSON object with status, type and a data array of question-and-answer records.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpHistoryModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class DataItem {

		@SerializedName("question")
		public String question;

		@SerializedName("answer")
		public String answer;

		/**
		 * Per-entry status, separate from the top-level status field.
		 */
		@SerializedName("status")
		public String status;

		@SerializedName("created_date")
		public String createdDate;
	}
}
