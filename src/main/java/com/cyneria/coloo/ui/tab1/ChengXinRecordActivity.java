/*
 * Sets the integrity-record layout and starts a ShopRecordsLoader on the INTEGRITY endpoint with a
 * ChengXinRecordAdapter. Unlike the sibling record screens it passes no Gson list type and
 * overrides parse, handing the data string to JSonUtils.parseIntegrity.
 */
package com.cyneria.coloo.ui.tab1;

import android.os.Bundle;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.ChengXinRecordAdapter;
import com.cyneria.coloo.constants.Constants;
import com.cyneria.coloo.domain.IntegrityObject;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.JSonUtils;

import java.util.ArrayList;

/**
 * Integrity rating history of the enterprise in "id".
 */
public class ChengXinRecordActivity extends OtherBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chengxinrecord_layout);
		new ShopRecordsLoader<IntegrityObject>(this, Constants.INTEGRITY,
				new ChengXinRecordAdapter(this), null) {
			@Override
			ArrayList<IntegrityObject> parse(String data) {
				return JSonUtils.parseIntegrity(data);
			}
		};
	}
}
