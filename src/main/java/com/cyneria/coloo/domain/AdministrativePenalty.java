/*
 * Holds one penalty record for Gson, whose SerializedName annotations map the server's snake_case
 * keys onto differently named fields; number and problem carry no annotation and so are filled
 * from keys with those exact names.
 */
package com.cyneria.coloo.domain;

import com.google.gson.annotations.SerializedName;

//处罚相关信息
public class AdministrativePenalty 
{
	@SerializedName("enterprise_name")
	private String enterpriseName;
	
	@SerializedName("case_name")
	private String caseName;
	
	private String number;
	private String problem;
	/**
	 * The punish_gearname key is stored as org, so getOrg returns it.
	 */
	@SerializedName("punish_gearname")
	private String org;
	
	/**
	 * The punish_username key is stored as leading, read through getLeading.
	 */
	@SerializedName("punish_username")
	private String leading;
	
	@SerializedName("check_time")
	private String checkTime;

	public String getCaseName() {
		return caseName;
	}

	public void setCaseName(String caseName) {
		this.caseName = caseName;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getProblem() {
		return problem;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getLeading() {
		return leading;
	}

	public void setLeading(String leading) {
		this.leading = leading;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	
	
	
}
