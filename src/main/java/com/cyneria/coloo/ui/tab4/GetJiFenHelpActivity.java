/*
 * Displays a fixed help screen; initViews binds nothing, so all of the content comes from
 * tab4_getjifen_layout.
 */
package com.cyneria.coloo.ui.tab4;

import android.os.Bundle;

import com.cyneria.coloo.R;
import com.cyneria.coloo.ui.OtherBaseActivity;

public class GetJiFenHelpActivity extends OtherBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab4_getjifen_layout);
		initViews();
	}

	private void initViews() {
		
	}

}
