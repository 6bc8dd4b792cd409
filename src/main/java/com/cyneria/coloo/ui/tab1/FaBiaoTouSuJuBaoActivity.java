/*
 * Lets a logged-in user file a complaint or report about a business, posting name, sex, mobile
 * number and text together with the business id and name given by the caller. onClickOk checks
 * login, then the name, then the mobile format through CommonUtil.isMobileNO, then the content,
 * and stops at the first problem with a toast. A reply with state 1 closes the screen. Any other
 * state, a parse error or a failed request shows a failure toast and keeps the form open.
 */
package com.cyneria.coloo.ui.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.CommonUtil;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class FaBiaoTouSuJuBaoActivity extends OtherBaseActivity {

	private EditText mEditTextName;
	private RadioGroup mRadioGroup2;
	private RadioButton maleRadioButton;
	private EditText mEditTextContent;
	private EditText mEditTextMobile;
	/**
	 * Id and name of the business, read from the starting intent and sent as id and
	 * EnterpriseName.
	 */
	private String enterpriseId;
	private String enterpriseName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabiaotousujubao_layout);
		enterpriseId = getIntent().getStringExtra("id");
		enterpriseName = getIntent().getStringExtra("name");
		initViews();

	}

	private void initViews() {
		mRadioGroup2 = (RadioGroup) findViewById(R.id.group2);
		maleRadioButton = (RadioButton) findViewById(R.id.mailRadioButton_id);
		mEditTextName = (EditText) findViewById(R.id.name);
		mEditTextContent = (EditText) findViewById(R.id.editPl);
		mEditTextMobile = (EditText) findViewById(R.id.mobile);
		// maleRadioButton is preselected, so Sex goes out as 1 unless the other option is chosen.
		mRadioGroup2.check(maleRadioButton.getId());

	}

	public void onClickCancle(View v) {
		finish();
		AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
	}

	public void onClickOk(View v) {

		String Userid = SharedPreferenceUtils.getInstance(
				getApplicationContext()).getUserid();
		// A stored user id of "-1" means no one is logged in, so the form is not sent.
		if (Userid.equalsIgnoreCase("-1")) {
			Toast.makeText(getApplicationContext(), "你还没有登录,请登录后发表!",
					Toast.LENGTH_SHORT).show();
		} else {
			// Name, mobile and content are trimmed, so input made only of spaces counts as empty.
			String FeedBackName = mEditTextName.getText().toString().trim();
			if (FeedBackName.equals("")) {
				Toast.makeText(getApplicationContext(), "请输入姓名!",
						Toast.LENGTH_SHORT).show();
			} else {
				String mobile = mEditTextMobile.getText().toString().trim();
				if (!CommonUtil.isMobileNO(mobile)) {
					Toast.makeText(getApplicationContext(), "请输入合法的手机号!",
							Toast.LENGTH_SHORT).show();
				} else {
					String Content = mEditTextContent.getText().toString()
							.trim();
					if (Content.equals("")) {
						Toast.makeText(getApplicationContext(), "请输入内容!",
								Toast.LENGTH_SHORT).show();
					} else {
						RequestParams params = new RequestParams();
						params.put("id", enterpriseId);
						params.put("userid", Userid);
						params.put("FeedBackName", FeedBackName);
						// Sex is 1 when maleRadioButton is checked and 0 otherwise.
						params.put("Sex", maleRadioButton.isChecked() ? 1 : 0);
						params.put("Mobile", mobile);
						params.put("Content", Content);
						params.put("EnterpriseName", enterpriseName);
						RestClient.post("Api/Enterprise/FeedBack", params,
								new JsonHttpResponseHandler() {
									@Override
									public void onSuccess(int statusCode,
											Header[] headers,
											JSONObject response) {
										super.onSuccess(statusCode, headers,
												response);
										try {
											// A reply without a state field throws and is reported
											// as a failure in the catch.
											int state = response.getInt("state");
											if (state == 1) {
												// finish runs before the toast. The toast uses the
												// application context, so it still shows after the
												// screen closes.
												onClickCancle(null);
												Toast.makeText(
														getApplicationContext(),
														"发表投诉举报成功!",
														Toast.LENGTH_SHORT)
														.show();
											}

											else {
												Toast.makeText(
														getApplicationContext(),
														"发表投诉举报失败!",
														Toast.LENGTH_SHORT)
														.show();
											}

										} catch (Exception e) {
											e.printStackTrace();
											System.out.println(e.getMessage());
											Toast.makeText(
													getApplicationContext(),
													"发表投诉举报失败!",
													Toast.LENGTH_SHORT).show();

										}

									}

									// Only the JSONObject variant of onFailure is overridden here,
									// and it shows the failure toast.
									@Override
									public void onFailure(int statusCode,
											Header[] headers,
											Throwable throwable,
											JSONObject errorResponse) {

										super.onFailure(statusCode, headers,
												throwable, errorResponse);
										Toast.makeText(getApplicationContext(),
												"发表投诉举报失败!",
												Toast.LENGTH_SHORT).show();
									}
								});

					}

				}

			}
		}

	}

}
