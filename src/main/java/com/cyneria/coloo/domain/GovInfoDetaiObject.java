/*
 * Holds one record tied to an enterprise, with a code, a cause, dates and a float score value.
 * Values come in through the 17-argument constructor or through setters after the no-argument
 * constructor. Three fields are int, one is float, and the rest are Strings, dates included. No
 * method validates or converts data. The class neither implements Serializable nor overrides
 * toString.
 */
package com.cyneria.coloo.domain;

/**
 * With no toString override, logging an instance prints only the class name and an identity hash
 * code, not its fields.
 */
public class GovInfoDetaiObject {


	/**
	 * All 17 arguments are positional and many neighbouring ones share a type, such as the three
	 * Strings after punishment_code and the three ints around cause. A swapped pair still compiles
	 * and is stored silently.
	 */
	public GovInfoDetaiObject(String id, String enterprise_id,
			String punishment_code, String why, String property,
			int is_disclaimer, int multiple, String cause, float score_value,
			int affect_year, String punishment_time, String update_time,
			String content, String decided_gov, String decided_date,
			String causeOfAction, String enterprise_name) {
		super();
		this.id = id;
		this.enterprise_id = enterprise_id;
		this.punishment_code = punishment_code;
		this.why = why;
		this.property = property;
		this.is_disclaimer = is_disclaimer;
		this.multiple = multiple;
		this.cause = cause;
		this.score_value = score_value;
		this.affect_year = affect_year;
		this.punishment_time = punishment_time;
		this.update_time = update_time;
		this.content = content;
		this.decided_gov = decided_gov;
		this.decided_date = decided_date;
		this.causeOfAction = causeOfAction;
		this.enterprise_name = enterprise_name;
	}
	/**
	 * Leaves the Strings null and the numeric fields 0 for callers that use setters.
	 */
	public GovInfoDetaiObject() {
		super();
	}
	private String id;
	private String enterprise_id;
	private String punishment_code;
	private String why;
	private String property;
	/**
	 * is_disclaimer, multiple and affect_year are plain ints with no range check, so an unset
	 * instance reports 0 for each.
	 */
	private int is_disclaimer;
	private int multiple;
	private String cause;
	/**
	 * score_value is a binary float. A value such as 0.1 is stored approximately, so comparisons
	 * should allow a small tolerance.
	 */
	private float score_value;
	private int affect_year;
	/**
	 * punishment_time, update_time and decided_date are kept as Strings, so no date format is
	 * enforced here, and sorting them sorts by text.
	 */
	private String punishment_time;
	private String update_time;
	private String content;
	private String decided_gov;
	private String decided_date;
	/**
	 * causeOfAction uses camelCase while every other field uses underscores. Bean tools and any
	 * name-based mapping see it under exactly that spelling.
	 */
	private String causeOfAction;
	
	private String enterprise_name;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEnterprise_id() {
		return enterprise_id;
	}

	public void setEnterprise_id(String enterprise_id) {
		this.enterprise_id = enterprise_id;
	}

	public String getPunishment_code() {
		return punishment_code;
	}

	public void setPunishment_code(String punishment_code) {
		this.punishment_code = punishment_code;
	}

	public String getWhy() {
		return why;
	}

	public void setWhy(String why) {
		this.why = why;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public int getIs_disclaimer() {
		return is_disclaimer;
	}

	public void setIs_disclaimer(int is_disclaimer) {
		this.is_disclaimer = is_disclaimer;
	}

	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public float getScore_value() {
		return score_value;
	}

	public void setScore_value(float score_value) {
		this.score_value = score_value;
	}

	public int getAffect_year() {
		return affect_year;
	}

	public void setAffect_year(int affect_year) {
		this.affect_year = affect_year;
	}

	public String getPunishment_time() {
		return punishment_time;
	}

	public void setPunishment_time(String punishment_time) {
		this.punishment_time = punishment_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDecided_gov() {
		return decided_gov;
	}

	public void setDecided_gov(String decided_gov) {
		this.decided_gov = decided_gov;
	}

	public String getDecided_date() {
		return decided_date;
	}

	public void setDecided_date(String decided_date) {
		this.decided_date = decided_date;
	}

	public String getCauseOfAction() {
		return causeOfAction;
	}

	public void setCauseOfAction(String causeOfAction) {
		this.causeOfAction = causeOfAction;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

}
