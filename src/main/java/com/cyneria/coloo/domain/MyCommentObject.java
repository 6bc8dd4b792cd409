/*
 * Read-only holder of one comment the member wrote, with the shop's name and image and the
 * sub-ratings, all kept as strings.
 */
package com.cyneria.coloo.domain;

/**
 * One of the member's own comments (Api/Member/Comment). order_no is null for a comment made
 * without an order.
 */
public class MyCommentObject
{
	private String update_time;
	private String enterprise_name;
	private String content;
	private String order_no;
	/**
	 * A String here, unlike the float score of CommentObject, so it must be parsed before any
	 * numeric use.
	 */
	private String score;
	private String taste;
	private String environment;
	private String service;
	private String price;
	private String menu_name;
	private String image_add;

	public String getUpdate_time()
	{
		return update_time;
	}

	public String getEnterprise_name()
	{
		return enterprise_name;
	}

	public String getContent()
	{
		return content;
	}

	public String getOrder_no()
	{
		return order_no;
	}

	public String getScore()
	{
		return score;
	}

	public String getTaste()
	{
		return taste;
	}

	public String getEnvironment()
	{
		return environment;
	}

	public String getService()
	{
		return service;
	}

	public String getPrice()
	{
		return price;
	}

	public String getMenu_name()
	{
		return menu_name;
	}

	public String getImage_add()
	{
		return image_add;
	}
}
