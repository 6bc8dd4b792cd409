/*
 * Displays the user agreement: a spinner that cannot be cancelled shows first, the HTML string
 * held by MyApplication is converted to styled text on a background thread, and then the text is
 * set and the spinner dismissed on the UI thread.
 */
package com.cyneria.coloo.ui.tab4;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.app.MyApplication;
import com.cyneria.coloo.ui.OtherBaseActivity;

public class GuidActivity extends OtherBaseActivity {
	private TextView mTextViewAgreement;
	private ProgressDialog mpDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guid_layout);
		initViews();
	}

	private void initViews() {
		mTextViewAgreement = (TextView) findViewById(R.id.textView);

		mpDialog = new ProgressDialog(this);
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setTitle("提示");
		mpDialog.setMessage("正在加载用户协议请稍候...");
		mpDialog.setIndeterminate(false);
		// Not cancelable, so the back key cannot dismiss the spinner before the agreement text
		// arrives.
		mpDialog.setCancelable(false);
		mpDialog.show();

		// Only the HTML conversion runs in doInBackground; onPostExecute runs on the main thread,
		// which is the only place the views are touched.
		new AsyncTask<Integer, Integer, Spanned>() {

			@Override
			protected Spanned doInBackground(Integer... params) {
				String htmlStr = MyApplication.getInstance().getGuidHtmlStr();
				return Html.fromHtml(htmlStr);
			}

			@Override
			protected void onPostExecute(Spanned result) {
				mTextViewAgreement.setText(result);
				mpDialog.dismiss();
			}

		}.execute();
	}

	@Override
	protected void onDestroy() {
		// A screen closed or rotated before the text arrives takes its dialog with it.
		mpDialog.dismiss();
		super.onDestroy();
	}
}
