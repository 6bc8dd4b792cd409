/*
 * Lists the user's orders page by page from the server, filtered by three drop-down tabs for order
 * time, order state and review state. A tab selection clears the list and reloads page 1 with the
 * chosen filter indexes. The footer button, or coming to rest on the footer, asks for the next
 * page, and currentHandler makes only the newest request's reply count. pageIndex is advanced
 * before a next-page request and stepped back when that request yields nothing. Tapping a row
 * opens the detail screen with request code 1, and a RESULT_OK reply marks that row as cancelled
 * in place.
 */
package com.cyneria.coloo.ui.tab3;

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
import com.cyneria.coloo.adapter.MyDingDanAdapter;
import com.cyneria.coloo.domain.HistoryOrderInfo;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.cyneria.coloo.view.ExpandTabView;
import com.cyneria.coloo.view.ViewMiddle;
import com.cyneria.coloo.view.ViewRight;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyDingDanActivity extends OtherBaseActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener {

	private MyDingDanAdapter adapter;

	private ListView mListView;

	private ViewSwitcher mViewSwitcher;

	private ViewSwitcher mViewSwitcherLoadMore;

	/**
	 * Sent as pageNum, the number of rows requested per page.
	 */
	private final static int PAGESIZE = 10;
	/**
	 * Adapter position of the row last opened; onActivityResult() uses it to find the row to
	 * update.
	 */
	private int currentItemIndex=-1;
	
	/**
	 * Index of the last list child on screen, footer included, kept by onScroll() for
	 * onScrollStateChanged().
	 */
	private int visibleLastIndex = 0;
	private int pageIndex = 1;
	/**
	 * Handler of the newest list request. A reply to an older one, sent before the filter changed,
	 * is dropped so that its rows do not join the new list.
	 */
	private JsonHttpResponseHandler currentHandler;

	/**
	 * Order here fixes each tab's position 0, 1 or 2, which getPositon() matches by identity and
	 * onRefreshExpandTabView() maps to a filter.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();

	private ArrayList<String> leftItems = new ArrayList<String>();
	private ArrayList<String> leftValues = new ArrayList<String>();

	private ArrayList<String> centerItems = new ArrayList<String>();
	private ArrayList<String> centerValues = new ArrayList<String>();

	private ArrayList<String> rightItems = new ArrayList<String>();
	private ArrayList<String> rightValues = new ArrayList<String>();

	private ExpandTabView expandTabView;

	private ViewMiddle viewLeft;

	private ViewMiddle viewMiddle;

	private ViewRight viewRight;

	/**
	 * Filter indexes sent as time, state and discuss; 0 is the first item of each tab, so the
	 * first load asks for every order.
	 */
	private int left_index = 0;
	private int center_index = 0;
	private int right_index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydingdan);

		// initViews() already issues the first request, before the tabs exist, using the zero
		// filter indexes; the tab views must be built before initVaule() and initListener() use
		// them.
		initViews();
		initExpendView();
		initVaule();
		initListener();
	}

	private void initExpendView() {
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		leftItems.add("全部");
		leftItems.add("近一周");
		leftItems.add("近半个月");
		leftItems.add("近一个月");
		leftItems.add("近三个月");
		leftItems.add("近半年");
		leftItems.add("一年前");

		leftValues.add("0");
		leftValues.add("1");
		leftValues.add("2");
		leftValues.add("3");
		leftValues.add("4");
		leftValues.add("5");
		leftValues.add("6");
		viewLeft = new ViewMiddle(this, leftItems, leftValues, true);

		centerItems.add("全部");
		centerItems.add("已预约");
		centerItems.add("待就餐");
		centerItems.add("已就餐");
		centerItems.add("没去吃");
		centerItems.add("没订上");
		centerItems.add("已取消");

		centerValues.add("0");
		centerValues.add("1");
		centerValues.add("2");
		centerValues.add("3");
		centerValues.add("4");
		centerValues.add("5");
		centerValues.add("6");

		viewMiddle = new ViewMiddle(this, centerItems, centerValues, false);

		rightItems.add("全部");
		rightItems.add("待评价");
		rightItems.add("已评价");
		rightValues.add("0");
		rightValues.add("1");
		rightValues.add("2");
		viewRight = new ViewRight(this, rightItems, rightValues);
	}

	private void initVaule() {
		mViewArray.add(viewLeft);
		mViewArray.add(viewMiddle);
		mViewArray.add(viewRight);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("订单时间");
		mTextArray.add("订单状态");
		mTextArray.add("评价状态");
		expandTabView.setValue(mTextArray, mViewArray);
	}

	private void initListener() {
		viewLeft.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			@Override
			public void getValue(String distance, String showText) {
				onRefreshExpandTabView(viewLeft, showText);
			}
		});

		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			@Override
			public void getValue(String distance, String showText) {
				onRefreshExpandTabView(viewMiddle, showText);
			}
		});

		viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

			@Override
			public void getValue(String distance, String showText) {
				onRefreshExpandTabView(viewRight, showText);
			}
		});
	}

	/**
	 * Returns -1 for a view that is not one of the three tabs.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	private void onRefreshExpandTabView(View view, String showText) {
		// Closes the open drop-down first, whatever was picked.
		expandTabView.onPressBack();
		int position = getPositon(view);
		// Choosing the text the tab already shows changes nothing and sends no request.
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
			adapter.clearData();
			switch (position) {
			case 0:
				// Text matching no item leaves the old index in place, though the list is still
				// cleared and reloaded.
				for (int i = 0; i < leftItems.size(); i++) {
					if (showText.equalsIgnoreCase(leftItems.get(i))) {
						left_index = i;
						break;
					}
				}
				break;
			case 1:
				for (int i = 0; i < centerItems.size(); i++) {
					if (showText.equalsIgnoreCase(centerItems.get(i))) {
						center_index = i;
						break;
					}
				}
				break;
			case 2:
				for (int i = 0; i < rightItems.size(); i++) {
					if (showText.equalsIgnoreCase(rightItems.get(i))) {
						// Uses the item's value rather than its position; the values are "0" to
						// "2" in list order, so picking the third item gives 2 either way.
						right_index = Integer.valueOf(rightValues.get(i));
						break;
					}
				}
				break;
			default:
				break;

			}
			getDataList(1);
		}
	}

	private void initViews() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_id);
		mListView = (ListView) findViewById(R.id.listView_id);
		mViewSwitcherLoadMore = new ViewSwitcher(this);
		Button mButton_fotter = (Button) LayoutInflater.from(this).inflate(R.layout.load_more_layout1, null);
		View progress_loadmore = LayoutInflater.from(this).inflate(R.layout.load_more_pro_layout, null);
		mViewSwitcherLoadMore.addView(progress_loadmore);
		mViewSwitcherLoadMore.addView(mButton_fotter);
		// Not selectable, so a tap on the footer's progress view opens no row.
		mListView.addFooterView(mViewSwitcherLoadMore, null, false);

		adapter = new MyDingDanAdapter(this,this);
		adapter.setListView(mListView);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		getDataList(1);
	}

	private void getDataList(int flag) {
		// Flag 1 is a fresh load: show the first child of the main switcher and restart at page 1;
		// any other flag keeps the page the caller already advanced.
		if (flag == 1) {
			mViewSwitcher.setDisplayedChild(0);
			pageIndex = 1;
		}
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);
		params.put("discuss", right_index);
		params.put("state", center_index);
		params.put("time", left_index);
		params.put("userid", SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid());

		// Storing the new handler makes the reply to any still-pending request fail the identity
		// check in its callbacks.
		RestClient.post("Api/Member/order", params, currentHandler = new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (this != currentHandler) return;
				try {
					int state = response.getInt("state");
					// A state other than 1 adds no rows and shows no toast. Like a parse error, it
					// undoes the increment, so the next load more asks for the same page again.
					if (state == 1) {
						ArrayList<HistoryOrderInfo> result = JSonUtils.parseHistoryOrderInfo(response
								.getString("Data"));
						// Example: at pageIndex 3 an empty page steps back to 2, so the next load
						// more asks for page 3 again; an empty first page would reach 0 and is
						// held at 1.
						if (result.size() <= 0) {
							pageIndex--;
							if (pageIndex <= 0)
								pageIndex = 1;
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.hasloadfinished),
									Toast.LENGTH_SHORT).show();
						} else {
							adapter.addItems(result);
						}
					} else {
						pageIndex--;
					}
				} catch (Exception e) {
					e.printStackTrace();
					pageIndex--;
					Toast.makeText(getApplicationContext(), "获取数据失败!", Toast.LENGTH_SHORT).show();
				}
				// Child 1 of the footer switcher is the load-more button and child 0 the progress
				// view, in the order added in initViews().
				mViewSwitcher.setDisplayedChild(1);
				mViewSwitcherLoadMore.setDisplayedChild(1);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (this != currentHandler) return;
				// Unlike the empty-page case this is not held at 1: a failed fresh load leaves 0,
				// and the next load more raises it back to 1.
				pageIndex--;
				mViewSwitcher.setDisplayedChild(1);
				mViewSwitcherLoadMore.setDisplayedChild(1);
				Toast.makeText(getApplicationContext(), "获取数据失败!", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A reply that is not JSON, such as a server error page, fails the same way.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

		});

	}

	public void onClickLoadMore(View view) {
		mViewSwitcherLoadMore.setDisplayedChild(0);
		// Shows the progress view, advances the page and requests it without resetting the list.
		pageIndex++;
		getDataList(0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first visible item 5 with 6 on screen gives 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		// With 10 rows, the rows take indexes 0 to 9 and the footer is 10. Coming to rest with
		// index 10 visible triggers the next page, unless the footer still shows a page loading.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex
				&& mViewSwitcherLoadMore.getDisplayedChild() == 1) {
			// 滚动到底部时自动加载下一页
			mViewSwitcherLoadMore.setDisplayedChild(0);
			pageIndex++;
			getDataList(0);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drop-down; the screen finishes only when onPressBack() returns
		// false.
		if (!expandTabView.onPressBack()) {
			finish();
			AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one onItemClick() uses to open the detail screen.
		if (requestCode == 1) {
			// The detail screen returns RESULT_OK only after a confirmed cancellation, so the
			// row's state is rewritten to the cancelled state and redrawn without a reload.
			if (resultCode == RESULT_OK) {
				((HistoryOrderInfo) adapter.getItem(currentItemIndex)).setOrder_state("已取消");
				adapter.notifyDataSetChanged();
			}
			if (resultCode == 1) {
				adapter.updataItem(data.getIntExtra("position", 0));
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this,DingDanDetailActivity.class);
		// The list has no header views and the footer is not selectable, so position is also the
		// adapter index.
		currentItemIndex = position;
		intent.putExtra("HistoryOrderInfo", (HistoryOrderInfo)adapter.getItem(position));
		intent.putExtra("currentIndex", position);
		startActivityForResult(intent, 1);
	}

}
