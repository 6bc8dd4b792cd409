/*
 * Lets the user change their password. A checked text view switches all three fields between
 * masked and visible input. The update handler checks the entries locally, then posts the stored
 * user id with the old and new passwords to the password endpoint. The server's numeric state
 * decides which toast appears, and only state 1 closes the screen, through the same cancel handler
 * that stores the slide-back animation.
 */
package com.cyneria.coloo.ui.tab3;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class UpdatePwdActivity extends OtherBaseActivity {
	private CheckedTextView mCheckedTextView;
	private EditText mEditTextOldPwd,mEditTextNewPwd,mEditTextAgainNewPwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatepwd_layout);
		initViews();
	}
	
	private void initViews() {
		mEditTextOldPwd = (EditText) findViewById(R.id.editTextOldPwd);
		mEditTextNewPwd = (EditText) findViewById(R.id.editTextNewPwd);
		mEditTextAgainNewPwd = (EditText) findViewById(R.id.editTextAgainNewPwd);
		
		mCheckedTextView = (CheckedTextView) findViewById(R.id.checkedTextView_id);
		// Each tap toggles first and then reads the new state. Checked sets all three fields to
		// the visible-password variation; unchecked sets them back to the masked password
		// variation, both within the text class.
		mCheckedTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCheckedTextView.toggle();
				if (mCheckedTextView.isChecked()) {
					mEditTextOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					mEditTextNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					mEditTextAgainNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} 
				else {
					mEditTextOldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
							| InputType.TYPE_CLASS_TEXT); 
					mEditTextNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
							| InputType.TYPE_CLASS_TEXT); 
					mEditTextAgainNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
							| InputType.TYPE_CLASS_TEXT); 
				}
			}
		});
	}
	
	
	/**
	 * 点击修改
	 * @param view
	 */
	public void onClickUpdate(View view) {
		String OldPwd = mEditTextOldPwd.getText().toString();
		String NewPwd = mEditTextNewPwd.getText().toString();
		String AgainNewPwd = mEditTextAgainNewPwd.getText().toString();
		// Checks run in order: an empty field, then a mismatch, then length. For example, "abc"
		// typed in both new fields passes the first two checks and stops at the length check; six
		// characters pass. The old password is only checked for being non-empty.
		if (OldPwd.length() == 0 || NewPwd.length() == 0
				|| AgainNewPwd.length() == 0) {
			Toast.makeText(getApplicationContext(), "您还没有未填的项!",
					Toast.LENGTH_LONG).show();
			return;
		}else if(!NewPwd.equals(AgainNewPwd)){
			Toast.makeText(getApplicationContext(), "2次输入的新密码不一样.",
					Toast.LENGTH_LONG).show();
			return;
		}else if(NewPwd.length() < 6 ){
			Toast.makeText(getApplicationContext(), "新密码需大于6位",
					Toast.LENGTH_LONG).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userid", SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid());
		// Only the old and new passwords are sent; the repeated entry is compared locally and
		// never posted.
		params.put("OldPwd", OldPwd);
		params.put("NewPwd", NewPwd);
		RestClient.post("Api/Member/Password", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					int state = response.getInt("state");
					// States 0, 2, 3 and 4 each show their own error toast. Any other value shows
					// nothing and leaves the screen open for another try.
					switch (state) {
					case 1:
						Toast.makeText(getApplicationContext(), "密码修改成功,请牢记!", Toast.LENGTH_SHORT).show();
						// Passing null works because onClickCancle never uses its view. The
						// activity finishes after the success toast.
						onClickCancle(null);
						break;
					case 0:
						Toast.makeText(getApplicationContext(), "密码修改失败!", Toast.LENGTH_SHORT).show();
						break;
					case 2:
						Toast.makeText(getApplicationContext(), "信息不完整!", Toast.LENGTH_SHORT).show();
						break;
					case 3:
						Toast.makeText(getApplicationContext(), "旧密码输入错误!", Toast.LENGTH_SHORT).show();
						break;
					case 4:
						Toast.makeText(getApplicationContext(), "新旧密码不能相同!", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}					
				} catch (Exception e) {
					// A missing or non-integer "state" lands here and is reported as a failed
					// change.
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "密码修改失败!", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(getApplicationContext(), "密码修改失败!", Toast.LENGTH_SHORT).show();
			}
			
		});
	}
	/**
	 * Serves both as the layout's cancel handler and as the exit after a successful change. It
	 * stores the slide-left-enter and slide-right-exit pair in AnimCommon after calling finish.
	 */
	public void onClickCancle(View view){
		finish();
		AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
	}
}
