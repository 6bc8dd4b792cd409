/*
 * Hosts the fourth tab's menu list. Each row tap marks that row as selected in the adapter and
 * opens the screen matched to its position. It also queues a slide-in animation pair in
 * AnimCommon, which onPause applies once the new screen covers this one. Screens that queue their
 * own pair through AnimCommon, such as UpdateSelfInfoActivity, rely on OtherBaseActivity to apply
 * it in the same way.
 */
package com.cyneria.coloo.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.Tab4ListViewAdapter;
import com.cyneria.coloo.ui.MainBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;

public class Tab4_ActivityMain extends MainBaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView mListView;
	private Tab4ListViewAdapter tab4ListViewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab4_main_layout);
		initViews();
	}

	private void initViews() {
		mListView = (ListView) findViewById(R.id.listView_id);
		tab4ListViewAdapter = new Tab4ListViewAdapter(getApplicationContext());
		mListView.setAdapter(tab4ListViewAdapter);
		mListView.setOnItemClickListener(this);

		tab4ListViewAdapter.setIsShow(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		tab4ListViewAdapter.setSelectedIndex(position);

		Intent intent = null;
		// Positions follow the adapter's row order; only 0 through 5 are mapped to a screen.
		switch (position) {
		case 0:// 政务资讯
			intent = new Intent(getApplicationContext(),
					GovNewsActivity.class);
			break;
		case 1:// 订餐帮助
			intent = new Intent(getApplicationContext(),
					DingCanHelpActivity.class);
			break;
		case 2:// 获取积分帮助
			intent = new Intent(getApplicationContext(),
					GetJiFenHelpActivity.class);
			break;
		case 3:// 用户协议
			intent = new Intent(getApplicationContext(),
					GuidActivity.class);
			break;
		case 4:
			intent = new Intent(getApplicationContext(),
					QrcodeActiviyt.class);
			break;
		case 5:
			intent = new Intent(getApplicationContext(), AboutAppActivity.class);
			break;
		}
		startActivityForResult(intent, 0);
		// Setting the pair after the start still works, because this activity's onPause runs after
		// the new activity has been started.
		AnimCommon.set(R.anim.slide_right_enter,
				R.anim.slide_left_exit);
	}

	@Override
	protected void onPause() {
		// Zero in either slot means nothing is queued; clearing after applying keeps a later pause
		// from replaying the same transition.
		if (AnimCommon.in != 0 && AnimCommon.out != 0) {
			super.overridePendingTransition(AnimCommon.in, AnimCommon.out);
			AnimCommon.clear();
		}
		super.onPause();
	}
}
