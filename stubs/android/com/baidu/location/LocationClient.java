package com.baidu.location;
// SKELETON: to be written
import android.content.Context;
public class LocationClient {
    public LocationClient(Context context) { }
    public void registerLocationListener(BDLocationListener l) { }
    public void unRegisterLocationListener(BDLocationListener l) { }
    public void setLocOption(LocationClientOption o) { }
    public void start() { }
    public void stop() { }
    public boolean isStarted() { return false; }
    public int requestLocation() { return 0; }
}
