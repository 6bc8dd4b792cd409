/*
 * Shows a static screen from qrcode_activity, with no logic beyond the shared base activity setup.
 */
package com.cyneria.coloo.ui.tab4;

import android.os.Bundle;

import com.cyneria.coloo.R;
import com.cyneria.coloo.ui.OtherBaseActivity;

public class QrcodeActiviyt extends OtherBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_activity);
	}
}
