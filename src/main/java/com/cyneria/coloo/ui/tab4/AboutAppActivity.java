/*
 * Shows the installed version name in a label and, when the check-version button is tapped, hands
 * off to UpdateManager for an update check.
 */
package com.cyneria.coloo.ui.tab4;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.CommonUtil;
import com.cyneria.coloo.utils.UpdateManager;

public class AboutAppActivity extends OtherBaseActivity {
	private TextView mTextViewCVN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab4_aboutapp_layout);
		initViews();
	}

	private void initViews() {
		mTextViewCVN = (TextView) findViewById(R.id.textViewCVN);
		mTextViewCVN.setText("当前版本:" + CommonUtil.getAppVersionName(getApplicationContext()));
		
	}
	
	/**
	 * Each tap builds a new UpdateManager with this activity as its context.
	 */
	public void onClickCheckVersion(View v) {
		
		//更新版本
		new UpdateManager(this).checkVersion();
	}
}
