package com.baidu.location;
// SKELETON: to be written
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }
    public void setLocationMode(LocationMode mode) { }
    public void setCoorType(String type) { }
    public void setIsNeedAddress(boolean b) { }
}
