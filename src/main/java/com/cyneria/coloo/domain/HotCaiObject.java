package com.cyneria.coloo.domain;

/**
 * One dish of a shop's hot list (Api/Menu/Hot). url is the dish image.
 */
public class HotCaiObject
{
	private String name;
	private String price;
	private float score;
	private String url;

	public String getName()
	{
		return name;
	}

	public String getPrice()
	{
		return price;
	}

	public float getScore()
	{
		return score;
	}

	public String getUrl()
	{
		return url;
	}
}
