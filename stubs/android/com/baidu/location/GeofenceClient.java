package com.baidu.location;
// SKELETON: to be written
import android.content.Context;
public class GeofenceClient { public GeofenceClient(Context context) { } }
