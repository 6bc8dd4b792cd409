/*
 * Shows the government news list. onCreate inflates the layout, and initViews binds GovNewsAdapter
 * to the list, then calls getListFromNet. That method posts to Constants.GOV with no parameters
 * after showing the ViewSwitcher's loading child. The response handler gives the adapter the
 * parsed "Data" when state is 1, and both callbacks return the switcher to the list child. A row
 * tap hands the chosen news object to GovInfoDetailActivity as an extra and queues a slide
 * transition through AnimCommon.
 */
package com.cyneria.coloo.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.GovNewsAdapter;
import com.cyneria.coloo.constants.Constants;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 政府信息: lists the government news; a row opens GovInfoDetailActivity with the whole news
 * object, which carries its HTML content.
 */
public class GovNewsActivity extends OtherBaseActivity implements
		AdapterView.OnItemClickListener {
	private ViewSwitcher mViewSwitcher;
	private ListView mListView;
	private GovNewsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gov_news_list_layout);
		initViews();
	}

	private void initViews() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_id);
		mListView = (ListView) findViewById(R.id.gov_news_listview);
		adapter = new GovNewsAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);

		getListFromNet();
	}

	private void getListFromNet() {
		mViewSwitcher.setDisplayedChild(0);
		RestClient.post(Constants.GOV, new RequestParams(), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if (response.getInt("state") == 1) {
						// A state other than 1 leaves the adapter untouched and shows no toast; a
						// missing key or a parse error lands in the catch below.
						adapter.setItems(JSonUtils.parseGovInfo(response.getString("Data")));
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "获取数据失败!",
							Toast.LENGTH_SHORT).show();
				}
				// Reached on every path through onSuccess, so the loading view is never left
				// showing after a reply.
				mViewSwitcher.setDisplayedChild(1);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				mViewSwitcher.setDisplayedChild(1);
				Toast.makeText(getApplicationContext(), "获取数据失败!",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, GovInfoDetailActivity.class);
		// No header is added to this list, so position indexes the adapter directly.
		intent.putExtra("GovernmentInformationNewsObject", adapter.getItem(position));
		startActivity(intent);
		// Set right after startActivity, as AnimCommon requires, so the pausing activity picks up
		// this slide pair.
		AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
	}
}
