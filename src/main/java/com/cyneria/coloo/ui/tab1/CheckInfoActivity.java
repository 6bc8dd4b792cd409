/*
 * Sets the inspection list layout and starts a ShopRecordsLoader on the CHECK_INFO endpoint with a
 * CheckInfoListAdapter and the Gson type for a list of CheckInfo.
 */
package com.cyneria.coloo.ui.tab1;

import android.os.Bundle;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.CheckInfoListAdapter;
import com.cyneria.coloo.constants.Constants;
import com.cyneria.coloo.domain.CheckInfo;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Inspection records of the enterprise in "id".
 */
public class CheckInfoActivity extends OtherBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_info_list_layout);
		// The braces make an anonymous TypeToken subclass, which is how the generic list type is
		// captured.
		new ShopRecordsLoader<CheckInfo>(this, Constants.CHECK_INFO, new CheckInfoListAdapter(this),
				new TypeToken<ArrayList<CheckInfo>>() {
				}.getType());
	}
}
