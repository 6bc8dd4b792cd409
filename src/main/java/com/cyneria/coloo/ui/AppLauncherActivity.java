package com.cyneria.coloo.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyneria.coloo.R;
import com.cyneria.coloo.utils.DownloadMkManager;

public class AppLauncherActivity extends Activity {

	@InjectView(R.id.launche_mk_btn)
	public Button launcheMkBtn;

	/**
	 * Computed in onResume, so an install made while this screen was away shows on return. Both the
	 * button label and the click branch read this value.
	 */
	boolean mkExist = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which must come before inject so the views exist to be
		// bound.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_launcher_layout);
		ButterKnife.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mkExist = checkApkExist(this, "com.example.vendor.GSP365");
		launcheMkBtn.setText(mkExist?"打开美康 APP":"下载美康 APP");
	}

	/**
	 * Starts MainActivity without finishing this screen, so Back returns here.
	 * The first entry starts the guide instead.
	 */
	@OnClick(R.id.launche_ms_btn)
	void onLauncheMS(){
		SharedPreferences guide = getSharedPreferences("guide", Context.MODE_PRIVATE);
		if (guide.getBoolean("shown", false)) {
			startActivity(new Intent(this,MainActivity.class));
		} else {
			startActivity(new Intent(this, AppGuideActivity.class));
		}
		guide.edit().putBoolean("shown", true).commit();
	}

	@OnClick(R.id.launche_mk_btn)
	void onLauncheMK(){
		if(mkExist){
			openMk();
		}else{
			downloadMk();
		}
	}

	void downloadMk(){
		DownloadMkManager dmk = new DownloadMkManager(this);
		dmk.checkVersion();
	}

	/**
	 * Explicit component. If that activity is not present, startActivity throws
	 * ActivityNotFoundException and the app is downloaded instead. This screen closes after a
	 * successful launch.
	 */
	void openMk(){
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.example.vendor.GSP365", "com.example.vendor.GSP365.MainActivity"));
		intent.setAction(Intent.ACTION_VIEW);
		try {
			startActivity(intent);
			finish();
		} catch (ActivityNotFoundException e) {
			downloadMk();
		}
	}

	/**
	 * 检查某包名应用是否已经安装
	 * @param context
	 * @param packageName  应用的包名
	 * @return
	 */
	public boolean checkApkExist(Context context, String packageName) {
		// A null or empty name is treated as not installed without asking PackageManager.
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			// GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept, so those
			// count as present here.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


}
