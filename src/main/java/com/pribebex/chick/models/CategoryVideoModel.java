/*
 * Gson target for a JSON object whose data array lists videos with their category details. Each
 * @SerializedName string must match the JSON key exactly, while the Java field name can change
 * freely.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryVideoModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class DataItem {

		@SerializedName("category_image")
		public String categoryImage;

		@SerializedName("category_name")
		public String categoryName;

		/**
		 * Held as a String, as is is_watched, so the caller has to parse it before any numeric or
		 * flag use.
		 */
		@SerializedName("video_points")
		public String videoPoints;

		@SerializedName("video_category_id")
		public String videoCategoryId;

		@SerializedName("is_watched")
		public String isWatched;

		@SerializedName("video_title")
		public String videoTitle;

		@SerializedName("video_created_date")
		public String videoCreatedDate;

		@SerializedName("video_thumb")
		public String videoThumb;

		@SerializedName("id")
		public String id;

		@SerializedName("video_link")
		public String videoLink;
	}
}
