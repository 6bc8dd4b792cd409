/*
 * Signs a member in or up and hands the result back to the caller. Both forms live in two page
 * views inflated once and kept in an array, which the pager adds and removes, so typed text
 * survives paging and the fields are looked up once. Login posts username and password;
 * registration takes two requests, one that has a code sent to the mobile and one that posts
 * mobile, code and password. Both final requests share MemberHandler, and both exits, by success
 * or back, queue a fade transition that OtherBaseActivity applies as this screen pauses.
 */
package com.cyneria.coloo.ui.loginregister;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.app.MyApplication;
import com.cyneria.coloo.constants.Constants;
import com.cyneria.coloo.domain.UserLoginInfoObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.CommonUtil;
import com.cyneria.coloo.utils.JSonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Login (page 0) and registration (page 1) in one pager; the int extra "Flag" picks the page.
 * Both end the same way: result 1 with the member under "UserLoginInfoObject".
 */
public class LoginRegisterActivity extends OtherBaseActivity {
	private ViewPager mViewPager;
	private TextView mTextViewLogin, mTextViewRegister;
	private EditText mEditTextAcc, mEditTextPwd;
	private CheckedTextView mCheckedTextView;
	private EditText mEditTextPhone, mEditTextCode, mEditTextRegPwd, mEditTextRegPwdAgain;
	private CheckBox mCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_register_layout);
		initViews();
	}

	private void initViews() {
		// Inflated without a parent so the pager can add them; the same two objects are reused for
		// the life of the screen.
		final View[] pages = { LayoutInflater.from(this).inflate(R.layout.login_layout, null),
				LayoutInflater.from(this).inflate(R.layout.register_layout, null) };
		mTextViewLogin = (TextView) findViewById(R.id.textView1_id);
		mTextViewRegister = (TextView) findViewById(R.id.textView2_id);
		mViewPager = (ViewPager) findViewById(R.id.viewPager_id);
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Adds the stored view instead of inflating, and returns it as the page key that
				// isViewFromObject matches by identity.
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Keeps the tab colours in step when the user swipes or onClickTab moves the pager.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// Flag defaults to 0, the login page; 1 opens registration.
		int flag = getIntent().getIntExtra("Flag", 0);
		mViewPager.setCurrentItem(flag);
		// For flag 0 the pager is already on page 0 and reports no selection, so the colours are
		// set directly here.
		selectTab(flag);

		mEditTextAcc = (EditText) pages[0].findViewById(R.id.editTextAcc);
		mEditTextPwd = (EditText) pages[0].findViewById(R.id.editTextPwd);
		mCheckedTextView = (CheckedTextView) pages[0].findViewById(R.id.checkedTextView_id);
		mCheckedTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCheckedTextView.toggle();
				// Checked shows the password as plain text; the text class bit is kept in both
				// cases since a variation alone is not a full input type.
				mEditTextPwd.setInputType(InputType.TYPE_CLASS_TEXT | (mCheckedTextView.isChecked()
						? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
			}
		});

		mEditTextPhone = (EditText) pages[1].findViewById(R.id.editTextPhone);
		mEditTextCode = (EditText) pages[1].findViewById(R.id.code_edit_text);
		mEditTextRegPwd = (EditText) pages[1].findViewById(R.id.pwd_edit_text);
		mEditTextRegPwdAgain = (EditText) pages[1].findViewById(R.id.pwd_again_edit_text);
		mCheckBox = (CheckBox) pages[1].findViewById(R.id.checkBox_id);
	}

	private void selectTab(int position) {
		mTextViewLogin.setTextColor(getResources().getColor(position == 0 ? R.color.white : R.color.textcolor1));
		mTextViewRegister.setTextColor(getResources().getColor(position == 1 ? R.color.white : R.color.textcolor1));
	}

	public void onClickTab(View view) {
		// Any view other than the login label selects the registration page.
		mViewPager.setCurrentItem(view == mTextViewLogin ? 0 : 1);
	}

	public void onClickLogin(View view) {
		String username = mEditTextAcc.getText().toString();
		String password = mEditTextPwd.getText().toString();
		// Nothing is sent unless the mobile passes CommonUtil.isMobileNO and the password is
		// non-empty.
		if (!CommonUtil.isMobileNO(username)) {
			Toast.makeText(getApplicationContext(), "输入的手机号码不合法", Toast.LENGTH_SHORT).show();
			return;
		} else if (password.length() == 0) {
			Toast.makeText(getApplicationContext(), "请输入密码!", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		RestClient.post(Constants.LOGIN, params, new MemberHandler("登录失败,账号或密码错误!"));
	}

	public void onClickGetCode(View view) {
		String mobile = mEditTextPhone.getText().toString();
		if (!CommonUtil.isMobileNO(mobile)) {
			Toast.makeText(getApplicationContext(), "输入的手机号码不合法", Toast.LENGTH_SHORT).show();
			return;
		}
		// This step only asks the server to text a code: state 1 means sent, 2 that the number is
		// taken, anything else or an error gives a failure toast.
		RestClient.post(Constants.REGISTER, new RequestParams("mobile", mobile), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					int state = response.getInt("state");
					if (state == 1) {
						Toast.makeText(getApplicationContext(), "验证码已发送,请注意查收!", Toast.LENGTH_SHORT).show();
					} else if (state == 2) {
						Toast.makeText(getApplicationContext(), "该手机号码已注册!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "获取验证码失败,请稍后再试!", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "获取验证码失败!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(getApplicationContext(), "获取验证码失败!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void onClickRegister(View view) {
		String mobile = mEditTextPhone.getText().toString();
		String code = mEditTextCode.getText().toString();
		String password = mEditTextRegPwd.getText().toString();
		String message = null;
		// The first failing check wins: a valid mobile, code "1234" and a five-character password
		// report the length rule even if the agreement box is unchecked.
		if (!CommonUtil.isMobileNO(mobile)) {
			message = "输入的手机号码不合法";
		} else if (code.length() == 0) {
			message = "请输入验证码!";
		} else if (password.length() < 6) {
			message = "密码不能少于6位!";
		} else if (!password.equals(mEditTextRegPwdAgain.getText().toString())) {
			message = "2次输入的密码不一样.";
		} else if (!mCheckBox.isChecked()) {
			message = "请阅读并同意用户协议!";
		}
		if (message != null) {
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("password", password);
		// Posts the same mobile the code was sent to; the handler's message covers both a wrong
		// code and a taken number.
		RestClient.post(Constants.CHECK_REPLY, params, new MemberHandler("注册失败,验证码错误或手机号码已注册!"));
	}

	/**
	 * Shows the user agreement, fetched off the main thread.
	 */
	public void onClickProtocol(View view) {
		// getGuidHtmlStr may block on a network fetch, so it and the HTML parsing run in the
		// background and only the dialog is built on the main thread in onPostExecute.
		new AsyncTask<Integer, Integer, Spanned>() {
			@Override
			protected Spanned doInBackground(Integer... params) {
				return Html.fromHtml(MyApplication.getInstance().getGuidHtmlStr());
			}

			@Override
			protected void onPostExecute(Spanned result) {
				new AlertDialog.Builder(LoginRegisterActivity.this).setTitle("用户协议")
						.setMessage(result).setPositiveButton("确定", null).show();
			}
		}.execute();
	}

	@Override
	public void onBackPressed() {
		// No super call: finishing is the whole action, and the transition set next is applied by
		// OtherBaseActivity.onPause, which runs after this returns.
		finish();
		AnimCommon.set(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Login and the last registration step both answer state 1 with the member; any other state
	 * shows the given message and the screen stays.
	 */
	private class MemberHandler extends JsonHttpResponseHandler {
		private String failMessage;

		MemberHandler(String failMessage) {
			this.failMessage = failMessage;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			try {
				if (response.getInt("state") == 1) {
					// Data holds the member as a JSON string; the object goes back as a
					// Serializable extra with result code 1.
					UserLoginInfoObject obj = JSonUtils.parseLogin(response.getString("Data"));
					setResult(1, new Intent().putExtra("UserLoginInfoObject", obj));
					finish();
					AnimCommon.set(android.R.anim.fade_in, android.R.anim.fade_out);
				} else {
					Toast.makeText(getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			// Network errors and non-success responses leave the screen open for another try.
			super.onFailure(statusCode, headers, throwable, errorResponse);
			Toast.makeText(getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
