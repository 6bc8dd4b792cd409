/*
 * Lists the comments on a business in a pull-up-to-load list, fetching ten per request from
 * Api/Enterprise/CommentList. The first page loads in onCreate, and each pull from the end calls
 * getListFromNet again with the current pageIndex. Rows from a state-1 reply are decoded with Gson
 * and appended, and onFinish ends the refresh indicator whatever the outcome. A button opens
 * FaBiaoPingLunActivity to write a new comment for the same business.
 */
package com.cyneria.coloo.ui.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.CommentListAdapter;
import com.cyneria.coloo.domain.CommentObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class PingLunActivity extends OtherBaseActivity {

	@InjectView(R.id.comments_list_view)
	PullToRefreshListView mListView;
	private CommentListAdapter adapter;
	private static final int PAGESIZE = 10;
	/**
	 * Sent as "pageIndex" and advanced by one for each page that brings rows.
	 */
	private int pageIndex = 1;
	private String enterpriseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1_pinglun_layout);

		// inject must run after setContentView so the view can be found, and before mListView is
		// used below.
		ButterKnife.inject(this);
		enterpriseId = getIntent().getStringExtra("id");
		adapter = new CommentListAdapter(this);

		// PULL_FROM_END means only a pull at the bottom triggers a refresh, which here loads the
		// next page.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mListView.setAdapter(adapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getListFromNet();
			}
		});

		getListFromNet();

	}

	private void getListFromNet() {
		RequestParams params = new RequestParams();
		params.put("id", enterpriseId);
		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);
		RestClient.post("Api/Enterprise/CommentList", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {

						Log.d("res:", response.toString());
						// A parse error is told like a failure. onFinish still stops the refresh
						// indicator.
						try {
							int state = response.getInt("state");
							if (state == 1) {
								String jsonData = response.getString("Data");
								// The anonymous TypeToken subclass keeps the generic element type,
								// so Gson builds CommentObject items.
								Type listtype = new TypeToken<ArrayList<CommentObject>>() {
								}.getType();
								Gson gson = new Gson();
								ArrayList<CommentObject> objs = gson.fromJson(
										jsonData, listtype);
								mListView.onRefreshComplete();
								// The page advances only when addItems returns more than zero, so
								// an empty reply makes the next pull ask for the same page again.
								if (adapter.addItems(objs) > 0) pageIndex++;

							}

						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "获取数据失败!",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						Toast.makeText(getApplicationContext(), "获取数据失败!",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFinish() {
						mListView.onRefreshComplete();
					}

				});
	}

	public void onClickWritePingLun(View view) {
		Intent intent = new Intent(getApplicationContext(),
				FaBiaoPingLunActivity.class);
		intent.putExtra("id", enterpriseId);
		// The writer is started without a flag, so it closes itself on success instead of
		// returning a result here.
		startActivity(intent);
		AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);

	}

}
