/*
 * Shows the points records for the user id kept in SharedPreferenceUtils as a list that loads ten
 * rows per page from Api/Member/Integral, with two ExpandTabView tabs that filter by type and set
 * the sort order. Every request goes through getDataList, which sends pageIndex, the page size,
 * the sort code and the type index, and its handler appends the parsed rows to the adapter. A new
 * tab choice clears the list and reloads page 1, while the footer button or a scroll that stops on
 * the footer asks for the next page. pageIndex is shared by all these paths and is stepped back
 * when a page brings no rows or fails.
 */
package com.cyneria.coloo.ui.tab3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.MyJiFenAdapter;
import com.cyneria.coloo.domain.JiFenObject;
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

/**
 * 我的积分
 * 
 */
public class MyJiFenActivity extends OtherBaseActivity implements AbsListView.OnScrollListener{
	
	private ExpandTabView expandTabView;
	private ViewMiddle viewLeft;
	private ViewRight viewRight;

	private ViewSwitcher mViewSwitcher;
	/**
	 * Footer of the list: child 0 is the progress view and child 1 the load-more button, in the
	 * order initViews adds them, so child 0 showing means a next-page request is in flight.
	 */
	private ViewSwitcher mViewSwitcherLoadMore;
	
	private ListView mListView;
	private MyJiFenAdapter adapter;
	private int visibleLastIndex = 0;  //最后的可视项索引
	
	/**
	 * Last page asked for, starting at 1; raised before each next-page request and lowered again
	 * when that page is empty or fails.
	 */
	private int pageIndex = 1;
	private final static int PAGESIZE = 10;
	/**
	 * Handler of the newest list request. A reply to an older one, sent before the filter changed,
	 * is dropped so that its rows do not join the new list.
	 */
	private JsonHttpResponseHandler currentHandler;
	
	private ArrayList<String> leftItems = new ArrayList<String>();
	private ArrayList<String> leftValues= new ArrayList<String>();
	private ArrayList<String> rightItems = new ArrayList<String>();
	private ArrayList<String> rightValues= new ArrayList<String>();
	
	/**
	 * Tab views by position; getPositon looks a view up here, so index 0 (viewLeft) and index 1
	 * (viewRight) must match the title order set in initVaule.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	
	/**
	 * Sent as flow: the position of the chosen type in leftItems, which here equals its entry in
	 * leftValues.
	 */
	private int left_index = 0;
	/**
	 * Sent as orderby: the number from rightValues for the chosen sort, not its position; 0 is the
	 * default sort.
	 */
	private int right_index = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myjifen_layout);
		// initViews already sends the first request with both filters at 0; initExpendView must
		// run before initVaule and initListener, which use viewLeft and viewRight.
		initViews();
		initExpendView();
		initVaule();
		initListener();
	}
	
	/**
	 *	初始化下拉列表框
	 */
	private void initExpendView(){
		expandTabView = (ExpandTabView)findViewById(R.id.expandtab_view);

		leftItems.add("全部");
		leftItems.add("收入积分");
		leftItems.add("支出积分");
		leftValues.add("0");
		leftValues.add("1");
		leftValues.add("2");
		viewLeft = new ViewMiddle(this, leftItems, leftValues, true);

		rightItems.add("默认排序");
		rightItems.add("按积分降序");
		rightItems.add("按积分升序");
		rightItems.add("按时间降序");
		rightItems.add("按时间升序");
		rightValues.add("0");
		rightValues.add("1");
		rightValues.add("2");
		// The two time orders map to 4 and 3, so position 3 (按时间降序) sends orderby 4 and position 4
		// sends 3.
		rightValues.add("4");
		rightValues.add("3");
		viewRight  = new ViewRight(this, rightItems, rightValues);

	}
	
	private void initVaule() {
		mViewArray.add(viewLeft);
		mViewArray.add(viewRight);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("积分类型");
		mTextArray.add("排序类型");

		expandTabView.setValue(mTextArray, mViewArray);
	}
	
	private void initListener() {
		viewLeft.setOnSelectListener(new ViewMiddle.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				onRefreshExpandTabView(viewLeft,showText);
			}
		});
		viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				onRefreshExpandTabView(viewRight,showText);
			}
		});
		
	}
	private void onRefreshExpandTabView(View view, String showText) {
		expandTabView.onPressBack();
		int position=getPositon(view);
		// Acts only when the chosen text differs from the tab's current title, so picking the
		// selected entry again sends no request.
		if(position>=0&&!expandTabView.getTitle(position).equals(showText)){
			expandTabView.setTitle(showText,position);
			// Old rows go before page 1 of the new filter arrives; a reply still pending for the
			// old filter is ignored through currentHandler.
			adapter.clearData();
			switch (position) {
			case 0:
				for(int i=0;i<leftItems.size();i++)
					if(showText.equalsIgnoreCase(leftItems.get(i))){
						// For example 支出积分 is position 2, so flow becomes 2; a text that matches
						// no entry leaves the index unchanged.
						left_index = i;
						break;
					}
					break;
			case 1:
				for(int i=0;i<rightItems.size();i++)
					if(showText.equalsIgnoreCase(rightItems.get(i))){
						right_index = Integer.valueOf(rightValues.get(i));
						break;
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
		Button mButton_fotter = (Button) LayoutInflater.from(this)
				.inflate(R.layout.load_more_layout1, null);
		View progress_loadmore = LayoutInflater.from(this).inflate(
				R.layout.load_more_pro_layout, null);
		mViewSwitcherLoadMore.addView(progress_loadmore);
		mViewSwitcherLoadMore.addView(mButton_fotter);
		mListView.addFooterView(mViewSwitcherLoadMore);
		adapter = new MyJiFenAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		
		getDataList(1);
	}
	
	public void onClickLoadMore(View view) {
		// The progress child stops the scroll trigger from firing again until the reply shows the
		// button; flag 0 appends to the rows already shown.
		mViewSwitcherLoadMore.setDisplayedChild(0);
		pageIndex++;
		getDataList(0);
	}

	/**
	 * Compares by object identity; returns -1 for a view that is not in mViewArray.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView)
				return i;
		}
		return -1;
	}
	
	private void getDataList(final int flag) {
		
		// flag 1 starts over at page 1 and shows child 0 of mViewSwitcher until a reply comes; any
		// other flag uses the pageIndex the caller has already raised.
		if (flag == 1) {
			mViewSwitcher.setDisplayedChild(0);
			pageIndex = 1;
		}

		RequestParams params = new RequestParams();
		
		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);
		params.put("orderby", right_index);
		params.put("flow", left_index);
		params.put("userid", SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid());
		
		RestClient.post("Api/Member/Integral", params,
				currentHandler = new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if (this != currentHandler) return;
						try {
							if (response.getInt("state") == 1) {
								ArrayList<JiFenObject> result = JSonUtils.parseHistoryJiFenInfo(response
										.getString("Data"));
								// An empty page means no more rows: pageIndex goes back, e.g. from
								// 3 to 2, so the next scroll asks for page 3 again, and it is kept
								// at 1 or more.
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
								} else {
									adapter.addItems(result);
								}
							} else {
								pageIndex--;
							}

						} catch (Exception e) {
							e.printStackTrace();
							pageIndex--;
							Toast.makeText(getApplicationContext(), "获取数据失败!",
									Toast.LENGTH_SHORT).show();
						}
						// Reached after every outcome of the try, so the list and the load-more
						// button show again.
						mViewSwitcher.setDisplayedChild(1);
						mViewSwitcherLoadMore.setDisplayedChild(1);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						if (this != currentHandler) return;
						// The page that was asked for is given back, as on the success path.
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

	@Override
	public void onBackPressed() {
		// The activity closes only when onPressBack returns false.
		if (!expandTabView.onPressBack()) {
			finish();
			AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
		}
	}

	/**
	 * 监听listview滑动状态
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Position of the last row on screen, footer included; e.g. first 5 with 6 visible gives
		// 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		// The footer sits right after the data rows; with 10 items it is at index 10. No page is
		// asked for while the footer still shows one loading.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		// Child 1 is the load-more button, so a scroll that comes to rest on it works like a tap
		// on it.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex
				&& mViewSwitcherLoadMore.getDisplayedChild() == 1) {
			mViewSwitcherLoadMore.setDisplayedChild(0);
			pageIndex++;
			getDataList(0);
		}
	}
	
}
