/*
 * Gson target for a flat JSON reply holding status, type and user_earned_points as Strings.
 */
package com.pribebex.chick.models;

import com.google.gson.annotations.SerializedName;

public class SuccessModel {

	@SerializedName("user_earned_points")
	public String userEarnedPoints;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;
}
