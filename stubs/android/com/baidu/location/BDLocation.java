package com.baidu.location;
// SKELETON: to be written
public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public int getLocType() { return 0; }
    public double getLatitude() { return 0; }
    public double getLongitude() { return 0; }
    public String getAddrStr() { return null; }
}
