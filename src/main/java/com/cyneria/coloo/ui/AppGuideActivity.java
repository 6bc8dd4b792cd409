/*
 * Shows a title-less guide screen whose pages come from a ViewPager adapter. When openActivity is
 * invoked with a view, as a layout click handler would do, it leaves the guide for the main tab
 * screen.
 */
package com.cyneria.coloo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.Window;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.ViewPaperAdapterLead;

public class AppGuideActivity extends Activity {

	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//加载布局资源文件
		setContentView(R.layout.appleadlayout);
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		viewPager.setAdapter(new ViewPaperAdapterLead(this));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	/**
	 * Page events are received but ignored, so nothing here tracks which page is shown.
	 */
	private class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int arg0) {}

	}

	/**
	 * Public with a View parameter so a layout can bind it as a click handler. finish removes the
	 * guide from the back stack, and the transition override comes after startActivity and finish
	 * so it applies to this switch.
	 */
	public void openActivity(View v){
		startActivity(new Intent(this, MainActivity.class));
		finish();
		overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_left_exit);
	}

}
