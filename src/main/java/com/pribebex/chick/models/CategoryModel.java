/*
 * Gson maps a JSON object holding status, type and a data array onto these fields, and every value
 * stays a String, ids and dates included.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	/**
	 * One element of the data array; a missing key leaves its field null.
	 */
	public class DataItem {

		@SerializedName("category_image")
		public String categoryImage;

		@SerializedName("category_name")
		public String categoryName;

		@SerializedName("id")
		public String id;

		@SerializedName("category_status")
		public String categoryStatus;

		@SerializedName("created_date")
		public String createdDate;
	}
}
