/*
 * Sets the camera list layout and starts a ShopRecordsLoader on the CAMERA_LIST endpoint with a
 * CameraListAdapter and the Gson type for a list of CameraInfo.
 */
package com.cyneria.coloo.ui.tab1;

import android.os.Bundle;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.CameraListAdapter;
import com.cyneria.coloo.constants.Constants;
import com.cyneria.coloo.domain.CameraInfo;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Cameras of the enterprise in "id".
 */
public class CameraListActivity extends OtherBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_list_layout);
		// Same pattern as the other record screens; only the endpoint, adapter and element type
		// differ.
		new ShopRecordsLoader<CameraInfo>(this, Constants.CAMERA_LIST, new CameraListAdapter(this),
				new TypeToken<ArrayList<CameraInfo>>() {
				}.getType());
	}
}
