/*
 * Gson target for a flat JSON object giving per-source point totals and a status, each as a String
 * that needs parsing before addition.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

public class WalletPointModel {

	@SerializedName("join_points")
	public String join_points;

	@SerializedName("more_apps_point")
	public String moreAppsPoint;

	@SerializedName("task_points")
	public String taskPoints;

	@SerializedName("refferal_points")
	public String refferalPoints;

	@SerializedName("entertainment_point")
	public String entertainment_point;

	@SerializedName("status")
	public String status;
}
