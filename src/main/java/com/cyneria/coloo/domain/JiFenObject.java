package com.cyneria.coloo.domain;

/**
 * One points record (Api/Member/Integral). flow 1 means the points were earned, anything else
 * that they were spent; mark is the order number.
 */
public class JiFenObject
{
	private String mark;
	private String enterprise_name;
	private String add_time;
	private String reason;
	private int flow;
	private String integral;
	private String image_add;

	public String getMark()
	{
		return mark;
	}

	public String getEnterprise_name()
	{
		return enterprise_name;
	}

	public String getAdd_time()
	{
		return add_time;
	}

	public String getReason()
	{
		return reason;
	}

	public int getFlow()
	{
		return flow;
	}

	public String getIntegral()
	{
		return integral;
	}

	public String getImage_add()
	{
		return image_add;
	}
}
