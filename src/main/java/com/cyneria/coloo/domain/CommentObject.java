package com.cyneria.coloo.domain;

/**
 * One comment on a shop, as Api/Enterprise/CommentList returns it. safe_order 1 marks a comment
 * made from a real order.
 */
public class CommentObject
{
	private float score;
	private String mobile;
	private String content;
	private String update_time;
	private String taste;
	private String environment;
	private String service;
	private String price;
	private String recommend;
	private int safe_order;

	public float getScore()
	{
		return score;
	}

	public String getMobile()
	{
		return mobile;
	}

	public String getContent()
	{
		return content;
	}

	public String getUpdate_time()
	{
		return update_time;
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

	public String getRecommend()
	{
		return recommend;
	}

	public int getSafe_order()
	{
		return safe_order;
	}
}
