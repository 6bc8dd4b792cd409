/*
 * Mutable holder for an enterprise's integrity result: an id, the enterprise id, a score kept as
 * text, an int rating and an update time. It is filled by the full constructor or by setters and
 * read by getters, with no validation.
 */
package com.cyneria.coloo.domain;

public class IntegrityObject
{
	
	private String id;
		
	private String enterprise_id;
	
	private String score_value;
	
	/**
	 * Score and rating are independent fields; nothing here derives one from the other, so callers
	 * must keep them consistent.
	 */
	private int integrity_rating;
	
	private String update_time;

	public IntegrityObject(String id, String enterprise_id, String score_value, int integrity_rating, String update_time)
	{
		super();
		this.id = id;
		this.enterprise_id = enterprise_id;
		this.score_value = score_value;
		this.integrity_rating = integrity_rating;
		this.update_time = update_time;
	}

	/**
	 * Strings start null and the rating starts at 0.
	 */
	public IntegrityObject()
	{
		super();
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getEnterprise_id()
	{
		return enterprise_id;
	}

	public void setEnterprise_id(String enterprise_id)
	{
		this.enterprise_id = enterprise_id;
	}

	public String getScore_value()
	{
		return score_value;
	}

	public void setScore_value(String score_value)
	{
		this.score_value = score_value;
	}

	public int getIntegrity_rating()
	{
		return integrity_rating;
	}

	public void setIntegrity_rating(int integrity_rating)
	{
		this.integrity_rating = integrity_rating;
	}

	public String getUpdate_time()
	{
		return update_time;
	}

	public void setUpdate_time(String update_time)
	{
		this.update_time = update_time;
	}	
		
}
