/*
 * Holds one inspection record for Gson, which maps check_time, enterprise_name and inspection_name
 * onto camelCase fields and fills problem from a key of that same name.
 */
package com.cyneria.coloo.domain;

import com.google.gson.annotations.SerializedName;

public class CheckInfo {
	@SerializedName("check_time")
	private String checkTime;

	@SerializedName("enterprise_name")
	private String enterpriseName;

	/**
	 * The inspection_name key lands here, so getOrg returns the inspecting body's name.
	 */
	@SerializedName("inspection_name")
	private String org;

	private String problem;

	public String getProblem() {
		return problem;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

}
