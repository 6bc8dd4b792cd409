/*
 * Shows the feedback entries of one enterprise, whose id and name arrive in the starting intent,
 * five per page, with more loaded on demand. A footer switcher under the list holds a progress
 * view and a load-more button. Both the button and scrolling to rest on the footer raise the page
 * number and call the request method, which appends the reply to the adapter. The footer shows
 * progress while a page loads, which keeps scrolling from starting a second load, and every reply
 * path returns the footer to the button. A separate button opens the screen for writing a new
 * entry, passing on the same id and name.
 */
package com.cyneria.coloo.ui.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.Tab1TouSuJuBaoAdapter;
import com.cyneria.coloo.domain.FeedBackObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 投诉举报界面
 * */
public class TouSuJuBaoActivity extends OtherBaseActivity implements
		AbsListView.OnScrollListener {
	private static final int PAGESIZE = 5;
	private ListView mListView;
	private ViewSwitcher mViewSwitcher;// 数据切换
	private String enterpriseId;
	private ViewSwitcher mViewSwitcherLoadMore;// 加载更多数据
	private Tab1TouSuJuBaoAdapter adapter;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int pageIndex = 1;// 页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1_tousujubao_layout);
		// Read before initViews, because initViews sends the first request, and that request
		// carries this id.
		enterpriseId = getIntent().getStringExtra("id");
		initViews();
	}

	private void initViews() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_id);
		mListView = (ListView) findViewById(R.id.listView_id);
		// Children are added progress first and button second, so child 0 is the progress view and
		// child 1 the button throughout this class.
		mViewSwitcherLoadMore = new ViewSwitcher(this);
		Button mButton_fotter = (Button) LayoutInflater.from(this).inflate(
				R.layout.load_more_layout1, null);
		View progress_loadmore = LayoutInflater.from(this).inflate(
				R.layout.load_more_pro_layout, null);
		mViewSwitcherLoadMore.addView(progress_loadmore);
		mViewSwitcherLoadMore.addView(mButton_fotter);
		// The footer is added before setAdapter, which older Android versions require for a footer
		// to show.
		mListView.addFooterView(mViewSwitcherLoadMore);
		adapter = new Tab1TouSuJuBaoAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		// The first request asks for page 1 with the loading view shown.
		getListFromNet(1);
	}

	/**
	 * 从网络获取列表信息
	 * 
	 * @param flag
	 *            1 首次加载则显示加载视图，0 加载更多
	 * */
	private void getListFromNet(int flag) {
		// Only the loading view depends on flag. pageIndex is set by the caller and sent as it
		// stands.
		if (flag == 1)
			mViewSwitcher.setDisplayedChild(0);
		RequestParams params = new RequestParams();
		params.put("id", enterpriseId);
		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);
		RestClient.post("Api/Enterprise/FeedBackList", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							if (response.getInt("state") == 1) {
								ArrayList<FeedBackObject> result = JSonUtils
										.parseFeedBack(response
												.getString("Data"));
								if (result.size() <= 0) {
									// An empty page steps back, never below 1, so the next load
									// asks for the same page. For example, if page 2 comes back
									// empty, pageIndex returns to 1, and the next load asks for
									// page 2 again.
									pageIndex--;
									if (pageIndex <= 0)
										pageIndex = 1;
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.hasloadfinished),
											Toast.LENGTH_SHORT).show();
								} else {
									adapter.addItems(result);
								}
							} else {
								pageIndex--;
								Toast.makeText(getApplicationContext(), "获取数据失败!",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							pageIndex--;
							Toast.makeText(getApplicationContext(), "获取数据失败!",
									Toast.LENGTH_SHORT).show();
						}
						// Runs after success, an empty page, an error reply or a parse error alike, so
						// the loading view and footer progress are always replaced.
						mViewSwitcher.setDisplayedChild(1);
						mViewSwitcherLoadMore.setDisplayedChild(1);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// Undoes the caller's increment, so the next load retries the same page.
						pageIndex--;
						mViewSwitcher.setDisplayedChild(1);
						mViewSwitcherLoadMore.setDisplayedChild(1);
						Toast.makeText(getApplicationContext(), "获取数据失败!",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// A reply that is not JSON, such as a server error page, fails the same way.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	/**
	 * 加载更多点击
	 * */
	public void onClickLoadMore(View view) {
		// Progress is shown before the request, which also stops onScrollStateChanged from
		// starting a second load in the meantime.
		mViewSwitcherLoadMore.setDisplayedChild(0);
		pageIndex++;
		getListFromNet(0);
	}

	/**
	 * 发表投诉或举报
	 * */
	public void onClickWriteTouSuJuBao(View view) {
		Intent intent = new Intent(getApplicationContext(),
				FaBiaoTouSuJuBaoActivity.class);
		intent.putExtra("id", enterpriseId);
		intent.putExtra("name", getIntent().getStringExtra("name"));
		startActivity(intent);
		AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 计算最后可视项索引
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的加载更多项
		// The footer adds one row after the adapter items. With 5 items, itemsLastIndex is 4 and
		// the footer sits at 5, so loading starts only when scrolling stops with the footer
		// visible last, and not while the footer still shows a page loading.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex
				&& mViewSwitcherLoadMore.getDisplayedChild() == 1) {
			// 加载数据代码
			mViewSwitcherLoadMore.setDisplayedChild(0);
			pageIndex++;
			getListFromNet(0);
		}
	}

}
