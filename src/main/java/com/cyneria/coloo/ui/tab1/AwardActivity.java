/*
 * Sets the award list layout and starts a ShopRecordsLoader on the HONOR endpoint with an
 * AwardListAdapter and the Gson type for a list of AwardInfo.
 */
package com.cyneria.coloo.ui.tab1;

import android.os.Bundle;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.AwardListAdapter;
import com.cyneria.coloo.constants.Constants;
import com.cyneria.coloo.domain.AwardInfo;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Awards of the enterprise in "id".
 */
public class AwardActivity extends OtherBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.award_list_layout);
		// Nothing here keeps a reference to the loader once it is built.
		new ShopRecordsLoader<AwardInfo>(this, Constants.HONOR, new AwardListAdapter(this),
				new TypeToken<ArrayList<AwardInfo>>() {
				}.getType());
	}
}
