/*
 * Collects a table booking for the enterprise whose id arrives in the "id" extra and posts it to
 * Api/Order/order. The booking covers date, time, party size, name, mobile, area, sex and
 * free-text requests. The date and time fields take no typed input; releasing a touch on either
 * opens a picker that writes formatted text back. onClickOk checks the fields in order and stops
 * at the first problem with a toast. It then maps the area choice and party size to codes and
 * sends them with the stored user id. A reply with state 1 closes the screen through
 * onClickCancle.
 */
package com.cyneria.coloo.ui.tab1;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.CommonUtil;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShopYuDingActivity extends OtherBaseActivity implements
		View.OnTouchListener {

	private RadioGroup mRadioGroup1, mRadioGroup2;
	private RadioButton mRadioButton_DT, mRadioButton_BJ, mRadioButton_ZD,
			mRadioButtonMale;

	private EditText mEditTextDate, mEditTextTime, mEditTextNumber,
			mEditTextName, mEditTextMobile, mEditTextOther;
	private String enterpriseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shopyuding_layout2);

		enterpriseId=getIntent().getStringExtra("id");
		
		initViews();
	}

	private void initViews() {
		mRadioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1_id);
		mRadioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2_id);
		mRadioButton_DT = (RadioButton) findViewById(R.id.mRadioButton_DT);
		mRadioButton_BJ = (RadioButton) findViewById(R.id.mRadioButton_BJ);
		mRadioButton_ZD = (RadioButton) findViewById(R.id.mRadioButton_ZD);
		// When mRadioButtonMale is checked, Sex is sent as 0,
		// otherwise 1.
		mRadioButtonMale = (RadioButton) findViewById(R.id.mRadioButtonMale);

		// Preselecting the hall area and the male option means AreaDemands and Sex always have a
		// choice to send.
		mRadioGroup1.check(mRadioButton_DT.getId());
		mRadioGroup2.check(mRadioButtonMale.getId());

		mEditTextDate = (EditText) findViewById(R.id.editDate);
		mEditTextTime = (EditText) findViewById(R.id.editTime);
		mEditTextNumber = (EditText) findViewById(R.id.editPeopleNum);
		mEditTextName = (EditText) findViewById(R.id.editName);
		mEditTextMobile = (EditText) findViewById(R.id.editPhoneNumber);
		mEditTextOther = (EditText) findViewById(R.id.editPhoneOtherRequest);

		mEditTextDate.setOnTouchListener(this);
		mEditTextTime.setOnTouchListener(this);

		// TYPE_NULL keeps the keyboard from editing these fields, leaving the pickers opened in
		// onTouch as the way to fill them.
		mEditTextDate.setInputType(InputType.TYPE_NULL);
		mEditTextTime.setInputType(InputType.TYPE_NULL);
		
		// Prefills the mobile field with the stored user name, which must still pass the mobile
		// check in onClickOk.
		mEditTextMobile.setText(SharedPreferenceUtils.getInstance(getApplicationContext()).getUserName());
	}

	public void onClickOk(View v) {
		String OrderDate = mEditTextDate.getText().toString();
		// Checks run date, time, party size, name, then mobile, and the first one that fails ends
		// the call.
		if (OrderDate.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "还没有选择就餐日期",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String OrderTime = mEditTextTime.getText().toString();
		if (OrderTime.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "还没有选择就餐时间",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String PersonNum = mEditTextNumber.getText().toString();// 就餐人数
		if (PersonNum.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "还没有输入就餐人数",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String LinkPerson = mEditTextName.getText().toString();
		if (LinkPerson.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "还没有输入联系姓名",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String linkMobile = mEditTextMobile.getText().toString();
		// Unlike the earlier fields, the mobile is checked for format through
		// CommonUtil.isMobileNO, not only for being empty.
		if (CommonUtil.isMobileNO(linkMobile) == false) {
			Toast.makeText(getApplicationContext(), "输入的手机号码不合法",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Area codes: 1 for the hall by default, 2 when BJ is checked, 3 when ZD is checked.
		int AreaDemands = 1;
		if (mRadioButton_BJ.isChecked())
			AreaDemands = 2;
		else if (mRadioButton_ZD.isChecked())
			AreaDemands = 3;

		try {
			// Party sizes up to 6 are sent as typed, 7 or 8 as -1 and more than 8 as -2: "5" stays
			// "5", "8" becomes "-1", "12" becomes "-2". Text that is not a whole number stops here
			// with a toast.
			if (Integer.parseInt(PersonNum) > 6
					&& Integer.parseInt(PersonNum) <= 8)
				PersonNum = "-1";
			else if (Integer.parseInt(PersonNum) > 8)
				PersonNum = "-2";
		} catch (NumberFormatException e) {
			Toast.makeText(getApplicationContext(), "您输入就餐人数有误",
					Toast.LENGTH_SHORT).show();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("id", enterpriseId);
		// The user id is read from SharedPreferenceUtils at send time.
		params.put("userid", SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid());
		params.put("OrderDate", OrderDate);
		params.put("OrderTime", OrderTime);
		params.put("PersonNum", PersonNum);
		params.put("AreaDemands", AreaDemands);
		params.put("LinkPerson", LinkPerson);
		params.put("LinkMobile", linkMobile);
		params.put("OtherDemands", mEditTextOther.getText().toString());
		params.put("Sex", mRadioButtonMale.isChecked()==true?0:1);

		RestClient.post("Api/Order/order", params,
				new JsonHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);

						try {

							// Only state 1 counts as booked and closes the screen. Any other state
							// leaves the form open with no message, and a reply without a state
							// shows the failure toast.
							if (response.getInt("state") == 1) {
								Toast.makeText(getApplicationContext(),
										"预定成功,请您准时就餐!", Toast.LENGTH_SHORT)
										.show();
								onClickCancle(null);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(),
									"预定失败,请检查网络是否正常!", Toast.LENGTH_SHORT).show();
						}

					}

					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);

						Toast.makeText(getApplicationContext(),
								"预定失败,请检查网络是否正常!", Toast.LENGTH_SHORT).show();

					}
				});
	}

	public void onClickCancle(View v) {
		finish();
		AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Always returned as false, so the touch still reaches the EditText's own handling after a
		// dialog opens.
		boolean back = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			switch (view.getId()) {
			case R.id.editDate:
				// Opens on today from Calendar. Calendar.MONTH and monthOfYear are both
				// zero-based, so month index 2 and day 5 are written as -03-05 after the year.
				new DatePickerDialog(ShopYuDingActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {

								String day = String.format("%d-%02d-%02d",
										year, monthOfYear + 1, dayOfMonth);

								mEditTextDate.setText(day);
							}
						}, Calendar.getInstance().get(Calendar.YEAR), Calendar
								.getInstance().get(Calendar.MONTH), Calendar
								.getInstance().get(Calendar.DAY_OF_MONTH))
						.show();

				break;
			case R.id.editTime:
				// Opens on the current hour and minute with a 12-hour dial (last argument false).
				// onTimeSet receives the hour of day, so 9:05 PM is written as 21:05.
				new TimePickerDialog(ShopYuDingActivity.this,
						new TimePickerDialog.OnTimeSetListener() {
							public void onTimeSet(TimePicker timePicker,
									int hour, int minute) {

								String time = String.format("%02d:%02d", hour,
										minute);

								mEditTextTime.setText(time);
							}
						}, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
						Calendar.getInstance().get(Calendar.MINUTE), false)
						.show();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		return back;
	}

}
