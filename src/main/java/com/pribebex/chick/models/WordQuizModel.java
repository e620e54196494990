/*
 * Gson target for a JSON object with status and a data array of word quiz entries holding name,
 * link, id, status and create/update values.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordQuizModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("status")
	public String status;

	/**
	 * One entry; every field is a String.
	 */
	public class DataItem {

		@SerializedName("wordquiz_update")
		public String wordquizUpdate;

		@SerializedName("wordquiz_name")
		public String wordquizName;

		@SerializedName("wordquiz_status")
		public String wordquizStatus;

		@SerializedName("wordquiz_create")
		public String wordquizCreate;

		@SerializedName("wordquiz_link")
		public String wordquizLink;

		@SerializedName("wordquiz_id")
		public String wordquizId;
	}
}
