// Stand-in for the device's location SDK (com.baidu.location), which cannot be had here: one location fix
// as LocationClient reports it.
package com.baidu.location;

public class BDLocation {
	/** A fix from the network (here: Android's last known location from any provider but GPS). */
	public static final int TypeNetWorkLocation = 161;
	/** A fix from GPS (here: Android's last known GPS location). */
	public static final int TypeGpsLocation = 61;
	/** A fix kept from before (never reported here). */
	public static final int TypeCacheLocation = 65;
	/** No location could be had. */
	public static final int TypeCriteriaException = 62;

	private final int locType;
	private final double latitude, longitude;
	private final String addrStr;

	BDLocation(int locType, double latitude, double longitude, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.addrStr = addrStr;
	}

	public int getLocType() { return locType; }

	public double getLatitude() { return latitude; }

	public double getLongitude() { return longitude; }

	/** The address line, or null when none was asked for. */
	public String getAddrStr() { return addrStr; }
}
