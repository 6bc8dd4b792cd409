/*
 * Gson fills the four string fields from the JSON keys named in their @SerializedName annotations;
 * the class only exposes them through getters.
 */
package com.cyneria.coloo.domain;

import com.google.gson.annotations.SerializedName;

/**
 * One award of a shop (Api/Enterprise/Honor).
 */
public class AwardInfo {
	@SerializedName("content")
	private String content;

	@SerializedName("time")
	private String time;

	@SerializedName("department")
	private String department;

	@SerializedName("number")
	private String number;

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getDepartment() {
		return department;
	}

	public String getNumber() {
		return number;
	}
}
