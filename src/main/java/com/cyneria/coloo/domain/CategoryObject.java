/*
 * Pairs a key string with a value string, filled either by the two-argument constructor or by the
 * empty one followed by the setters.
 */
package com.cyneria.coloo.domain;

public class CategoryObject
{
	private String numKey;
	private String vulue;
	
	public CategoryObject(String numKey, String vulue)
	{
		super();
		this.numKey = numKey;
		this.vulue = vulue;
	}

	public CategoryObject()
	{
		super();
	}

	public String getNumKey() {
		return numKey;
	}

	public void setNumKey(String numKey) {
		this.numKey = numKey;
	}

	public String getVulue() {
		return vulue;
	}

	public void setVulue(String vulue) {
		this.vulue = vulue;
	}

	
}
