package com.cyneria.coloo.domain;

/**
 * A published app version (Api/Enterprise/Version, Api/Enterprise/Drug_version); url is the APK.
 */
public class VersionInfo
{
	private int versionCode;
	private String versionName;
	private String description;
	private String url;

	public int getVersionCode()
	{
		return versionCode;
	}

	public String getVersionName()
	{
		return versionName;
	}

	public String getDescription()
	{
		return description;
	}

	public String getUrl()
	{
		return url;
	}
}
