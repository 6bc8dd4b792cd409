// Stand-in for the device's location SDK (com.baidu.location), which cannot be had here: the app only
// creates the geofence client and sets no fence, so it holds nothing.
package com.baidu.location;

import android.content.Context;

public class GeofenceClient {
	public GeofenceClient(Context context) {
	}
}
