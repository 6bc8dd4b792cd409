/*
 * Settings page offering password change, profile edit and logout. Each action first checks the
 * stored user id and shows a "not logged in" toast when it is "-1". Logout calls setUserid() on
 * the preference store, and only when that returns true does it set result code 2 and finish.
 */
package com.cyneria.coloo.ui.tab3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.SharedPreferenceUtils;

/**
 * @ClassName: SelfSetActivity
 * @Description: 个人设置
 */
public class SelfSetActivity extends OtherBaseActivity {

	/**
	 * Result code given to the caller after a successful logout.
	 */
	private final static int RESULTCODE = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selfset_layout);
		initViews();
	}

	private void initViews() {
	}

	public void onClickUpdatePwd(View v){
		// The stored user id "-1", compared ignoring case, is treated as not logged in; the same
		// check guards all three actions.
		if(SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid().equalsIgnoreCase("-1")){
			Toast.makeText(getApplicationContext(), "你还没有登录,请登录后操作!", Toast.LENGTH_SHORT).show();
		}
		else{
			//修改密码界面
			Intent intent = new Intent(SelfSetActivity.this, UpdatePwdActivity.class);
			startActivity(intent);
			AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
		}
	}
	public void onClickUpdateSelfInfo(View v){
		if(SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid().equalsIgnoreCase("-1")){
			Toast.makeText(getApplicationContext(), "你还没有登录,请登录后操作!", Toast.LENGTH_SHORT).show();
		}
		else{
			//修改个人信息
			Intent intent = new Intent(SelfSetActivity.this, UpdateSelfInfoActivity.class);
			startActivity(intent);
			AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
		}
	}

	public void onClickExitLogin(View v){
		if(SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid().equalsIgnoreCase("-1")){
			Toast.makeText(getApplicationContext(), "你还没有登录,请登录后操作!", Toast.LENGTH_SHORT).show();
		}
		else{
			// setUserid() reports success as a boolean; on false the page stays open and shows a
			// failure toast.
			if(SharedPreferenceUtils.getInstance(getApplicationContext()).setUserid()){
				Toast.makeText(getApplicationContext(), "退出成功", Toast.LENGTH_SHORT).show();
				setResult(RESULTCODE);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(), "退出失败!", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
