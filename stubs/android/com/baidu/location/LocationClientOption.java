// Stand-in for the device's location SDK (com.baidu.location), which cannot be had here: the options of
// a LocationClient.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy }

	boolean isNeedAddress;

	/** Every mode reads the same last known location here. */
	public void setLocationMode(LocationMode mode) {
	}

	/** The coordinates are reported as Android's LocationManager gives them, whatever type is asked. */
	public void setCoorType(String coorType) {
	}

	/** Whether a fix carries an address line from Android's Geocoder. */
	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
