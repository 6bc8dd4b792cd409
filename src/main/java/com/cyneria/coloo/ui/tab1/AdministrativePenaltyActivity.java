/*
 * Sets the penalty-record layout and starts a ShopRecordsLoader for the PUNISHMENT endpoint with a
 * new AdministrativePenaltyListAdapter and the list type Gson should produce.
 */
package com.cyneria.coloo.ui.tab1;

import android.os.Bundle;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.AdministrativePenaltyListAdapter;
import com.cyneria.coloo.constants.Constants;
import com.cyneria.coloo.domain.AdministrativePenalty;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Administrative penalties of the enterprise in "id".
 */
public class AdministrativePenaltyActivity extends OtherBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinzhengchufarecord_layout);
		// The anonymous TypeToken subclass keeps ArrayList<AdministrativePenalty> past erasure;
		// the loader is not stored in a field.
		new ShopRecordsLoader<AdministrativePenalty>(this, Constants.PUNISHMENT, new AdministrativePenaltyListAdapter(this),
				new TypeToken<ArrayList<AdministrativePenalty>>() {
				}.getType());
	}
}
