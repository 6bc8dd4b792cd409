/*
 * Shows a title-less ViewFlow fed by adAdapter. ButterKnife binds the view before the adapter is
 * set, and a switch listener records which position is shown.
 */
package com.cyneria.coloo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.adAdapter;

import org.taptwo.android.widget.ViewFlow;
import org.taptwo.android.widget.ViewFlow.ViewSwitchListener;

public class adActivity extends Activity {

	@InjectView(R.id.ad_view_flow)
	ViewFlow viewFlow;
	
	/**
	 * Updated on each switch to the index of the view now shown; it stays 0 until the first
	 * switch.
	 */
	int currentPosition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ad_activity);
		// Must run after setContentView so the view exists, and before viewFlow is used, or the
		// field is still null.
		ButterKnife.inject(this);
		viewFlow.setAdapter(new adAdapter(this));
		viewFlow.setOnViewSwitchListener(new ViewSwitchListener() {
			
			@Override
			public void onSwitched(View view, int position) {
				currentPosition  = position;
			}
		});
	}

}
