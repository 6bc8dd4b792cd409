/*
 * Read-only holder of the member's profile fields as the server sends them; every field but sex is
 * a string.
 */
package com.cyneria.coloo.domain;

/**
 * The member's profile (Api/Member/SetUp). birthday is "yyyy-MM-dd" or empty; sex 1 is male.
 */
public class UserInfoObject
{
	private String nickname;
	private String name;
	private String qq;
	private String wechat;
	private String email;
	private String mobile;
	private String birthday;
	/**
	 * An int, so an unset field reads as 0, which is not the male code 1.
	 */
	private int sex;

	public String getNickname()
	{
		return nickname;
	}

	public String getName()
	{
		return name;
	}

	public String getQq()
	{
		return qq;
	}

	public String getWechat()
	{
		return wechat;
	}

	public String getEmail()
	{
		return email;
	}

	public String getMobile()
	{
		return mobile;
	}

	public String getBirthday()
	{
		return birthday;
	}

	public int getSex()
	{
		return sex;
	}
}
