/*
 * Mutable data holder for one honor entry of an enterprise: twelve fields set either all at once
 * through the full constructor or one by one through setters after the no-argument constructor,
 * and read back through matching getters. Nothing is validated or converted, so score, year and
 * time values stay as the strings they were given. Any field left unset stays null, except
 * is_upgrade, which defaults to 0.
 */
package com.cyneria.coloo.domain;

public class HonorObject
{
	
	private String id;
	
	private String enterprise_id; 
	
	private String honor_code; 
	
	private String honor_why;  
	
	private String honor_property; 
	
	/**
	 * The only numeric field; it stores whatever int it is given, with no range check.
	 */
	private int is_upgrade;  
	
	private String honor_multiple;  
	
	private String cause; 
	
	/**
	 * Kept as text, so any arithmetic on the score needs parsing by the caller, and a non-numeric
	 * string is not rejected here.
	 */
	private String score_value; 
	
	private String affect_year;  
	
	private String honor_time;  
	
	private String update_time;

	/**
	 * Arguments must follow the parameter order exactly; adjacent String parameters can be swapped
	 * without a compile error, for example passing honor_time where update_time belongs.
	 */
	public HonorObject(String id, String enterprise_id, String honor_code, String honor_why, String honor_property,
			int is_upgrade, String honor_multiple, String cause, String score_value, String affect_year,
			String honor_time, String update_time)
	{
		super();
		this.id = id;
		this.enterprise_id = enterprise_id;
		this.honor_code = honor_code;
		this.honor_why = honor_why;
		this.honor_property = honor_property;
		this.is_upgrade = is_upgrade;
		this.honor_multiple = honor_multiple;
		this.cause = cause;
		this.score_value = score_value;
		this.affect_year = affect_year;
		this.honor_time = honor_time;
		this.update_time = update_time;
	}

	/**
	 * Leaves every String field null and is_upgrade at 0 until setters are called.
	 */
	public HonorObject()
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

	public String getHonor_code()
	{
		return honor_code;
	}

	public void setHonor_code(String honor_code)
	{
		this.honor_code = honor_code;
	}

	public String getHonor_why()
	{
		return honor_why;
	}

	public void setHonor_why(String honor_why)
	{
		this.honor_why = honor_why;
	}

	public String getHonor_property()
	{
		return honor_property;
	}

	public void setHonor_property(String honor_property)
	{
		this.honor_property = honor_property;
	}

	public int getIs_upgrade()
	{
		return is_upgrade;
	}

	public void setIs_upgrade(int is_upgrade)
	{
		this.is_upgrade = is_upgrade;
	}

	public String getHonor_multiple()
	{
		return honor_multiple;
	}

	public void setHonor_multiple(String honor_multiple)
	{
		this.honor_multiple = honor_multiple;
	}

	public String getCause()
	{
		return cause;
	}

	public void setCause(String cause)
	{
		this.cause = cause;
	}

	public String getScore_value()
	{
		return score_value;
	}

	public void setScore_value(String score_value)
	{
		this.score_value = score_value;
	}

	public String getAffect_year()
	{
		return affect_year;
	}

	public void setAffect_year(String affect_year)
	{
		this.affect_year = affect_year;
	}

	public String getHonor_time()
	{
		return honor_time;
	}

	public void setHonor_time(String honor_time)
	{
		this.honor_time = honor_time;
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
