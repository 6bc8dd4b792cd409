package com.cyneria.coloo.domain;

import com.google.gson.annotations.SerializedName;

/**
 * One camera of a shop (Api/Enterprise/videos).
 */
public class CameraInfo {
	@SerializedName("name")
	private String name;

	public String getName() {
		return name;
	}
}
