/*
 * Hosts four activity-backed tabs in a TabHost and switches between them from a RadioGroup.
 * initTabs registers each tab under a text tag, and the radio listener maps each button id to that
 * same tag. onPause plays, then clears, a one-time transition pair held in AnimCommon's shared
 * static fields.
 */
package com.cyneria.coloo.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

import com.cyneria.coloo.R;
import com.cyneria.coloo.ui.tab1.Tab1_ActivityMain;
import com.cyneria.coloo.ui.tab2.Tab2_ActivityMain;
import com.cyneria.coloo.ui.tab3.Tab3_ActivityMain;
import com.cyneria.coloo.ui.tab4.Tab4_ActivityMain;
import com.cyneria.coloo.utils.AnimCommon;

public class MainActivity extends TabActivity {

	private TabHost tabHost;

	private RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initTabs();
	}

	private void initTabs()
	{
		radioGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		tabHost = getTabHost();
		//第一个tab
		Intent intent1 = new Intent(this, Tab1_ActivityMain.class);
		// The tag passed to newTabSpec is what setCurrentTabByTag looks up below, so renaming one
		// without the other leaves that radio button doing nothing.
		tabHost.addTab(tabHost.newTabSpec("分类")
				.setIndicator("分类")
				.setContent(intent1));
		//第2个tab
		Intent intent2 = new Intent(this, Tab2_ActivityMain.class);
		tabHost.addTab(tabHost.newTabSpec("附近")
				.setIndicator("附近")
				.setContent(intent2));
		//第3个tab
		Intent intent3 = new Intent(this, Tab3_ActivityMain.class);
		tabHost.addTab(tabHost.newTabSpec("我的")
				.setIndicator("我的")
				.setContent(intent3));

		// 第四个tab
		Intent intent4 = new Intent(this, Tab4_ActivityMain.class);
		tabHost.addTab(tabHost.newTabSpec("更多")
				.setIndicator("更多")
				.setContent(intent4));  
		
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// An id outside the four cases matches no branch and leaves the current tab
				// unchanged.
				switch (checkedId)

				{
				case R.id.tab1:
					tabHost.setCurrentTabByTag("分类");
					break;
				case R.id.tab2:
					tabHost.setCurrentTabByTag("附近");
					break;
				case R.id.tab3:
					tabHost.setCurrentTabByTag("我的");
					break;

				case R.id.tab4:
					tabHost.setCurrentTabByTag("更多");
					break;

				}
			}
		});
		tabHost.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_z));

	}

    @Override
    protected void onPause()
    {
        // Both in and out must be nonzero resource ids; if either is 0 the default transition is
        // kept and nothing is cleared. Clearing after use means a pair that is set once affects
        // only the next pause.
        if (AnimCommon.in != 0 && AnimCommon.out != 0)
        {
            super.overridePendingTransition(AnimCommon.in, AnimCommon.out);
            // 清除动画资源
            AnimCommon.clear();
        }
        super.onPause();
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Adds no items to the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
}
