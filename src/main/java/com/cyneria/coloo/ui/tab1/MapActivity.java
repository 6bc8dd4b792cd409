package com.cyneria.coloo.ui.tab1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.ui.OtherBaseActivity;

/**
 * Where the shop is, from the "Latitude" and "Longitude" double extras. No map is drawn here: the
 * coordinates are shown as text, and the button hands a geo: URI to the device's map app.
 */
public class MapActivity extends OtherBaseActivity {
	private double latitude;
	private double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maplayout);
		latitude = getIntent().getDoubleExtra("Latitude", 0);
		longitude = getIntent().getDoubleExtra("Longitude", 0);
		((TextView) findViewById(R.id.map_location_id)).setText("纬度: " + latitude
				+ "\n经度: " + longitude);
	}

	public void onClickOpenMap(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + ","
				+ longitude + "?q=" + latitude + "," + longitude));
		// Like the share button of the shop page, start it only when some app can take it.
		if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
			startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "没有可用的地图应用", Toast.LENGTH_SHORT).show();
		}
	}
}
