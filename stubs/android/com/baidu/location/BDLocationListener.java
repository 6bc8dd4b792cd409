// Stand-in for the device's location SDK (com.baidu.location), which cannot be had here: receives the
// fixes of a LocationClient, on the main thread.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
