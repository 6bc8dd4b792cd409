/*
 * Lets the user pick dishes from one enterprise's paged menu list and returns the chosen names and
 * ids to the caller. The enterprise id arrives in the "id" extra. getListFromNet posts it with a
 * page number and a page size of 10, and appends each non-empty page to the adapter.
 * onClickLoadMore and a scroll that settles on the footer both load the next page. pageIndex is
 * raised before each such request and lowered again when the page fails or comes back empty, so
 * the next attempt asks for the same page. Row taps keep a per-position flag in the adapter, which
 * onClickOk turns into comma-joined strings.
 */
package com.cyneria.coloo.ui.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.SelectRecommandCaiAdapter;
import com.cyneria.coloo.domain.ReCommentCaiInfoObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class SelectReCommandCai extends OtherBaseActivity implements
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	private String enterpriseId;

	private ListView mListView;
	private ViewSwitcher mViewSwitcher, //加载显示view 切换器
			mViewSwitcherLoadMore; // ListView Footer View 切换器

	private SelectRecommandCaiAdapter adapter;
	/**
	 * ListView 当前页面可见的最后一行的序号
	 */
	private int visibleLastIndex = 0;

	/**
	 * One-based page number sent as "pageIndex"; it always points at the page being requested or
	 * the last one loaded.
	 */
	private int pageIndex = 1;
	private static final int PAGESIZE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.selectrecommandcailayout);

		enterpriseId = getIntent().getStringExtra("id");

		initView();
	}

	private void initView() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_id);
		mListView = (ListView) findViewById(R.id.mlistView_id);

		// Child 0 is the progress view and child 1 the load-more button, in the order they are
		// added; every load switches to 0 while the request runs and back to 1 when it ends.
		mViewSwitcherLoadMore = new ViewSwitcher(this);
		Button mButton_fotter = (Button) LayoutInflater.from(this).inflate(
				R.layout.load_more_layout1, null);
		View progress_loadmore = LayoutInflater.from(this).inflate(
				R.layout.load_more_pro_layout, null);
		mViewSwitcherLoadMore.addView(progress_loadmore);
		mViewSwitcherLoadMore.addView(mButton_fotter);

		// Not selectable, so a tap on the footer's progress view toggles no dish.
		mListView.addFooterView(mViewSwitcherLoadMore, null, false);

		adapter = new SelectRecommandCaiAdapter(this);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		getListFromNet(1);
	}

	private void getListFromNet(int flag) {
		// Flag 1 is the first load and hides the list behind mViewSwitcher's loading child;
		// load-more calls pass 0 and show progress only in the footer.
		if (flag == 1)
			mViewSwitcher.setDisplayedChild(0);

		RequestParams params = new RequestParams();
		params.put("id", enterpriseId);
		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);

		RestClient.post("Api/Enterprise/Menu", params,
				new JsonHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);

						try {

							if (response.getInt("state") == 1) {
								ArrayList<ReCommentCaiInfoObject> result = JSonUtils
										.parseMenu(response.getString("Data"));
								// An empty page means there is nothing more, so the page number
								// steps back to the last loaded page but not below 1: a load-more
								// that asked for page 3 and got nothing leaves pageIndex at 2.
								if (result.size() <= 0) {
									pageIndex--;
									if (pageIndex <= 0) {
										pageIndex = 1;
									}
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.hasloadfinished),
											Toast.LENGTH_SHORT).show();
								} else
									adapter.updateItems(result);

							} else
								pageIndex--;

						} catch (Exception e) {
							e.printStackTrace();
							// A reply without a readable state or Data also rolls the page number
							// back, so the same page is requested next time.
							pageIndex--;
							Toast.makeText(getApplicationContext(), "获取数据失败!",
									Toast.LENGTH_SHORT).show();
						}

						// Reached on every path through onSuccess, so the list and the footer
						// button return even when the page was empty or failed.
						mViewSwitcher.setDisplayedChild(1);
						mViewSwitcherLoadMore.setDisplayedChild(1);

					}

					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);

						// Rolling back here means a failed first load drops pageIndex from 1 to 0,
						// and the next load-more asks for page 1 again.
						pageIndex--;

						mViewSwitcher.setDisplayedChild(1);
						mViewSwitcherLoadMore.setDisplayedChild(1);

						Toast.makeText(getApplicationContext(), "获取数据失败!",
								Toast.LENGTH_SHORT).show();

					}

					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// A reply that is not JSON, such as a server error page, fails the same way.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	public void onClickLoadMore(View view) {
		// Same steps as the scroll trigger: footer to progress, next page number, then a load that
		// leaves the main view alone.
		mViewSwitcherLoadMore.setDisplayedChild(0);
		pageIndex++;
		getListFromNet(0);
	}

	public void onClickOk(View v) {
		HashMap<Integer, Boolean> hashMap = adapter.getIsSelected();
		StringBuffer sbName = new StringBuffer();
		StringBuffer sbId = new StringBuffer();

		// Reads the flags by position from 0 to size-1, the keys onItemClick writes; each selected
		// row adds its name and its id, each followed by a comma.
		for (int i = 0; i < hashMap.size(); i++) {
			if (hashMap.get(i)) {
				sbName.append(
						adapter.getItem(i)
								.getCommentMenu()).append(",");
				sbId.append(
						adapter.getItem(i)
								.getCommentMenuId()).append(",");
			}
		}

		if (sbName.toString().equals("")) {
			Toast.makeText(this, "您还没有选择推荐菜!", Toast.LENGTH_SHORT).show();
		} else {
			// Drops the trailing comma, so picking rows named A and C gives "A,C", with the ids
			// joined the same way; result code 1 carries both strings back.
			String recomandCaiName = sbName.substring(0, sbName.length() - 1);
			String recomandCaiId = sbId.substring(0, sbId.length() - 1);

			Intent intent = new Intent(this, FaBiaoPingLunActivity.class);
			intent.putExtra("name", recomandCaiName);
			intent.putExtra("id", recomandCaiId);
			setResult(1, intent);
			finish();
			AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
		}

	}

	public void onClickCancle(View v) {
		setResult(RESULT_CANCELED);
		finish();
		AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Relies on every row view holding the adapter's ViewCache as its tag.
		SelectRecommandCaiAdapter.ViewCache holder = (SelectRecommandCaiAdapter.ViewCache) view.getTag();
		holder.mCheckBox.toggle();

		// Stored by list position, which is what onClickOk reads; the text colour below mirrors
		// the flag.
		adapter.getIsSelected().put(position, holder.mCheckBox.isChecked());

		if (holder.mCheckBox.isChecked()) {
			holder.mTextView1.setTextColor(getResources().getColor(
					R.color.searchbg));
		} else {
			holder.mTextView1.setTextColor(getResources().getColor(
					android.R.color.black));
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last visible row, footer included; with 20 items, first row 14 and 7 rows
		// visible give 20, the footer's position.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		// The footer counts as one more row. With 10 items the footer sits at position 10, and
		// load-more fires when scrolling stops with the footer as the last visible row, unless the
		// footer still shows a page loading.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex
				&& mViewSwitcherLoadMore.getDisplayedChild() == 1) {
			// Switching the footer to progress before the request keeps this branch from firing
			// again until the request ends.
			mViewSwitcherLoadMore.setDisplayedChild(0);
			pageIndex++;
			getListFromNet(0);
		}

	}

}
