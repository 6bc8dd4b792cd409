/*
 * Loads the signed-in user's profile from Api/Member/SetUp with only the userid, fills the text
 * fields and the sex radio group, and later posts every field back to the same endpoint. The
 * birthday field cannot be typed into: a touch opens a date picker that writes "yyyy-MM-dd", and
 * onClickUpdate splits that text into year, month and day. A successful save shows a toast and
 * closes the screen through onClickCancle, which queues the slide-back animation.
 */
package com.cyneria.coloo.ui.tab3;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.UserInfoObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.CommonUtil;
import com.cyneria.coloo.utils.JSonUtils;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

public class UpdateSelfInfoActivity extends OtherBaseActivity implements
		View.OnTouchListener {
	private EditText mEditTextNickName, mEditTextRealName, mEditTextQQ,
			mEditTextWinXin, mEditTextMail, mEditTextBir, mEditTextMobile;
	private RadioGroup mRadioGroup;
	private RadioButton mRadioButtonM, mRadioButtonFM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updateselfinfo_layout);
		initViews();
		getDataFromNet();
	}

	private void initViews() {
		mEditTextNickName = (EditText) findViewById(R.id.edittextNickName_id);
		mEditTextRealName = (EditText) findViewById(R.id.edittextRealName_id);
		mEditTextQQ = (EditText) findViewById(R.id.edittextqq_id);
		mEditTextWinXin = (EditText) findViewById(R.id.edittextweixin_id);
		mEditTextMail = (EditText) findViewById(R.id.edittextMail_id);
		mEditTextBir = (EditText) findViewById(R.id.edittextBir_id);
		mEditTextMobile = (EditText) findViewById(R.id.edittextmobile_id);
		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_id);
		mRadioButtonM = (RadioButton) findViewById(R.id.mRadioButtonM);
		mRadioButtonFM = (RadioButton) findViewById(R.id.mRadioButtonFM);

		// TYPE_NULL stops text entry through the soft keyboard, so the birthday text normally
		// comes from the date picker in the dash-separated form that onClickUpdate splits.
		mEditTextBir.setInputType(InputType.TYPE_NULL);
		mEditTextBir.setOnTouchListener(this);
	}

	/**
	 * The request carries only the userid; a reply whose state is 1 has its "Data" string parsed
	 * into a UserInfoObject that fills the form.
	 */
	private void getDataFromNet() {
		RequestParams params = new RequestParams("userid", SharedPreferenceUtils
				.getInstance(getApplicationContext()).getUserid());
		RestClient.post("Api/Member/SetUp", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							int state = response.getInt("state");
							// Any other state leaves the fields as they are and shows no message;
							// only an exception (a missing key or a parse error) or an HTTP
							// failure shows a toast.
							if (state == 1) {
								UserInfoObject obj = JSonUtils
										.parserUserInfo(response
												.getString("Data"));
								intiData(obj);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(),
									"获取个人信息失败!", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						Toast.makeText(getApplicationContext(), "获取个人信息数据失败!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void intiData(UserInfoObject obj) {
		mEditTextNickName.setText(obj.getNickname());
		mEditTextRealName.setText(obj.getName());
		mEditTextQQ.setText(obj.getQq());
		mEditTextWinXin.setText(obj.getWechat());
		mEditTextMail.setText(obj.getEmail());
		mEditTextMobile.setText(obj.getMobile());
		mEditTextBir.setText(obj.getBirthday());

		// A sex of 1 checks the male button; any other value, including 0, checks the female
		// button.
		mRadioGroup.check(obj.getSex() == 1 ? mRadioButtonM.getId()
				: mRadioButtonFM.getId());
	}

	public void onClickUpdate(View v) {
		String Mobile = mEditTextMobile.getText().toString();
		
		// When CommonUtil.isMobileNO rejects the number, the method returns before any request is
		// built.
		if (!CommonUtil.isMobileNO(Mobile)) {
			Toast.makeText(getApplicationContext(), "输入的手机号码不合法", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("userid", SharedPreferenceUtils.getInstance(
				getApplicationContext()).getUserid());
		params.put("nickname", mEditTextNickName.getText().toString());
		params.put("name", mEditTextRealName.getText().toString());
		// The male button maps to 1 and anything else to 2, so a form with neither button checked
		// is sent as 2.
		params.put("sex", mRadioButtonM.isChecked() ? 1 : 2);
		params.put("qq", mEditTextQQ.getText().toString());
		params.put("wechat", mEditTextWinXin.getText().toString());
		params.put("email", mEditTextMail.getText().toString());
		params.put("mobile", Mobile);
		
		
		// For example "1990-05-07" splits into "1990", "05" and "07"; an empty field splits into
		// one empty string, so empty year, month and day are sent instead.
		String[] arr = mEditTextBir.getText().toString().split("-");
		if (arr.length == 3) {
			params.put("year", arr[0]);
			params.put("month", arr[1]);
			params.put("day", arr[2]);
		} else {
			params.put("year", "");
			params.put("month", "");
			params.put("day", "");
		}

		RestClient.post("Api/Member/SetUp", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							int state = response.getInt("state");
							// Only state 1 counts as saved; any other state gives no toast and
							// keeps the screen open.
							if (state == 1) {
								Toast.makeText(getApplicationContext(),
										"个人信息修改成功!", Toast.LENGTH_SHORT).show();
								// The view argument is not used by onClickCancle, so null is
								// passed.
								onClickCancle(null);

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(),
									"个人信息修改失败!", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						Toast.makeText(getApplicationContext(), "个人信息修改失败!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Stores the slide pair in AnimCommon; OtherBaseActivity applies and clears it as this screen
	 * pauses.
	 */
	public void onClickCancle(View v) {
		this.finish();
		AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP opens the dialog, so one tap opens one dialog instead of one on press and
		// one on release.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			case R.id.edittextBir_id:
				DatePickerDialog dialog = new DatePickerDialog(
						UpdateSelfInfoActivity.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// The picker's month is zero-based; year 2020, monthOfYear 2, day
								// 5 gives "2020-03-05".
								String s = String.format("%d-%02d-%02d", year,
										monthOfYear + 1, dayOfMonth);
								mEditTextBir.setText(s);
							}

						}, Calendar.getInstance().get(Calendar.YEAR),
						Calendar.getInstance().get(Calendar.MONTH), Calendar
								.getInstance().get(Calendar.DATE));
				dialog.show();
				break;
			default:
				break;
			}
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the EditText still handles the touch
		// itself.
		return false;
	}
}
