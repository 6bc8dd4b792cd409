// Stand-in for the device's location SDK (com.baidu.location), which cannot be had here. It reports
// Android's LocationManager last known location (the newest of any provider) as a GPS fix when it came
// from GPS and as a network fix otherwise, with an address line when asked for (Android's Geocoder's
// when it gives one, else the coordinates), or TypeCriteriaException when there is no location. The
// lookup runs off the main thread; the listeners are called on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Starts the client and asks for a first fix. */
	public void start() {
		if (!started) {
			started = true;
			requestLocation();
		}
	}

	/** Stops the client: no further fixes are reported. */
	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for one fix while started; returns 0 when asked, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final boolean needAddress = option.isNeedAddress;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final BDLocation location = locate(needAddress);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (started) {
							for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
								listener.onReceiveLocation(location);
							}
						}
					}
				});
			}
		}).start();
		return 0;
	}

	private BDLocation locate(boolean needAddress) {
		Location last = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getAllProviders()) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (last == null || location.getTime() > last.getTime())) {
					last = location;
				}
			}
		} catch (SecurityException e) {
			// No location permission: no fix.
		}
		if (last == null) {
			return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
		}
		String address = null;
		if (needAddress && Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
				if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
					address = found.get(0).getAddressLine(0);
				}
			} catch (Exception e) {
				// No address service: the coordinates stand for the address.
			}
		}
		if (needAddress && address == null) {
			address = String.format(Locale.US, "%.6f, %.6f", last.getLatitude(), last.getLongitude());
		}
		int type = LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		return new BDLocation(type, last.getLatitude(), last.getLongitude(), address);
	}
}
