package com.cyneria.coloo.domain;

import java.io.Serializable;

/**
 * The member returned by login and registration. id is sent as userid, username is the mobile
 * used to log in.
 */
public class UserLoginInfoObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String id;
	private String username;
	private String nickname;

	public String getId()
	{
		return id;
	}

	public String getUsername()
	{
		return username;
	}

	public String getNickname()
	{
		return nickname;
	}
}
