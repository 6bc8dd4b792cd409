/*
 * Read-only holder of a collected shop's name, image address and id; the class itself never sets
 * these fields.
 */
package com.cyneria.coloo.domain;

/**
 * One shop the member collected (Api/Member/Collect).
 */
public class CollectObject
{
	private String enterprise_name;
	private String image_add;
	private String enterprise_id;

	public String getEnterprise_name()
	{
		return enterprise_name;
	}

	public String getImage_add()
	{
		return image_add;
	}

	public String getEnterprise_id()
	{
		return enterprise_id;
	}
}
