package com.cyneria.coloo.domain;

/**
 * One recommended dish of a shop (Api/Menu/Recommend); image is its URL.
 */
public class RecommendCai
{
	private String name;
	private String image;

	public String getName()
	{
		return name;
	}

	public String getImage()
	{
		return image;
	}
}
