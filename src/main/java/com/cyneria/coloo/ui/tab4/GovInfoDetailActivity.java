/*
 * Shows one government news item passed in the launching Intent as a serializable extra, rendering
 * its content string as HTML in a single TextView bound by ButterKnife.
 */
package com.cyneria.coloo.ui.tab4;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.GovernmentInformationNewsObject;
import com.cyneria.coloo.ui.OtherBaseActivity;

public class GovInfoDetailActivity extends OtherBaseActivity {
	@InjectView(R.id.textViewContent_id)
	TextView mTextViewContent;

	private GovernmentInformationNewsObject obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.govinfodetail_layout);
		// Must follow setContentView so that the bound view already exists in the layout.
		ButterKnife.inject(this);

		// The caller must supply this key; initViews reads the object without a null check.
		obj = (GovernmentInformationNewsObject) getIntent()
				.getSerializableExtra("GovernmentInformationNewsObject");
		initViews();
	}

	private void initViews() {
		mTextViewContent.setText(Html.fromHtml(obj.getContent()));
	}
}
