/*
 * Holds a news item's title, creation time and HTML content behind getters; being Serializable, it
 * can be put whole into an Intent extra.
 */
package com.cyneria.coloo.domain;

import java.io.Serializable;

/**
 * One government news item (Api/Enterprise/Gov); content is HTML.
 */
public class GovernmentInformationNewsObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String title;
	private String create_time;
	private String content;

	public String getTitle()
	{
		return title;
	}

	public String getCreate_time()
	{
		return create_time;
	}

	public String getContent()
	{
		return content;
	}
}
