/*
 * Lists the comments for the user id kept in SharedPreferenceUtils, ten per page from
 * Api/Member/Comment, with one ExpandTabView tab that limits them by time range. getDataList
 * builds every request from pageIndex, the page size and the chosen range, and its handler appends
 * the parsed rows to the adapter. Choosing a different range clears the list and reloads page 1;
 * the footer button or a scroll that stops on the footer loads the next page. pageIndex is the
 * state all these paths share, raised before a next-page request and lowered when the reply brings
 * no rows or fails.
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
import com.cyneria.coloo.adapter.MyPinglunAdapter;
import com.cyneria.coloo.domain.MyCommentObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.cyneria.coloo.view.ExpandTabView;
import com.cyneria.coloo.view.ViewMiddle;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的评论
 *
 */
public class MyPingLunActivity extends OtherBaseActivity implements
		AbsListView.OnScrollListener {

	private ExpandTabView expandTabView;
	private ViewMiddle viewMiddle;

	private ViewSwitcher mViewSwitcher;
	/**
	 * Footer of the list: child 0 is the progress view and child 1 the load-more button, as added
	 * in initViews; child 0 showing means a next-page request is in flight.
	 */
	private ViewSwitcher mViewSwitcherLoadMore;

	private ListView mListView;
	private MyPinglunAdapter adapter;
	private int visibleLastIndex = 0;  //最后的可视项索引

	/**
	 * Last page asked for, starting at 1; raised before each next-page request and lowered when
	 * that page is empty or fails.
	 */
	private int pageIndex = 1;
	private final static int PAGESIZE = 10;
	/**
	 * Handler of the newest list request. A reply to an older one, sent before the filter changed,
	 * is dropped so that its rows do not join the new list.
	 */
	private JsonHttpResponseHandler currentHandler;

	/**
	 * Sent as time: the position of the chosen entry in Items, which equals its entry in Values;
	 * e.g. 近一个月 gives 3.
	 */
	private int select_index = 0;
	private ArrayList<String> Items = new ArrayList<String>();
	private ArrayList<String> Values = new ArrayList<String>();

	/**
	 * Holds the single tab view, so getPositon finds viewMiddle at index 0, the one case
	 * onRefreshExpandTabView handles.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypinglun_layout);
		// initViews sends the first request with select_index 0 before the tab exists;
		// initExpendView has to run before initVaule and initListener, which use viewMiddle.
		initViews();
		initExpendView();
		initVaule();
		initListener();
	}

	private void initListener() {
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				onRefreshExpandTabView(viewMiddle,showText);
			}
		});
	}

	private void initVaule() {
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("评论时间");

		expandTabView.setValue(mTextArray, mViewArray);

	}

	/**
	 *	初始化下拉列表框
	 */
	private void initExpendView(){
		expandTabView = (ExpandTabView)findViewById(R.id.expandtab_view);

		Items.add("全部");
		Items.add("近一周");
		Items.add("近半个月");
		Items.add("近一个月");
		Items.add("近三个月");
		Items.add("近半年");
		Items.add("一年前");
		Values.add("0");
		Values.add("1");
		Values.add("2");
		Values.add("3");
		Values.add("4");
		Values.add("5");
		Values.add("6");
		viewMiddle = new ViewMiddle(this, Items,Values,false);

	}

	private void onRefreshExpandTabView(ViewMiddle viewMiddle, String showText) {
		expandTabView.onPressBack();
		int position = getPositon(viewMiddle);
		// Only a range different from the current tab title clears the list and reloads; picking
		// the same entry again changes nothing.
		if (position >= 0
				&& !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
			// The list is emptied before page 1 of the new range is asked for; a late reply to the
			// old request is dropped through currentHandler.
			adapter.clearData();
			switch (position) {
			case 0:
				// A text that matches no entry leaves select_index unchanged.
				for(int i=0;i<Items.size();i++)
					if(showText.equalsIgnoreCase(Items.get(i))){
						select_index = i;
						break;
					}
				break;
			default:
				break;
			}

			getDataList(1);
		}
	}

	/**
	 * Compares by object identity and returns -1 when the view is not a tab.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView)
				return i;
		}
		return -1;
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
		adapter = new MyPinglunAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);

		getDataList(1);
	}

	public void onClickLoadMore(View view) {
		// Showing the progress child keeps the scroll trigger from firing again until the reply
		// puts the button back; flag 0 appends rows.
		mViewSwitcherLoadMore.setDisplayedChild(0);
		pageIndex++;
		getDataList(0);
	}

	@Override
	public void onBackPressed() {
		// The activity closes only when onPressBack returns false.
		if (!expandTabView.onPressBack()) {
			finish();
			AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last row on screen, footer included; e.g. first 3 with 8 visible gives 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		// The footer comes right after the data rows, so with 10 items it is at index 10. No page
		// is asked for while the footer still shows one loading.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex
				&& mViewSwitcherLoadMore.getDisplayedChild() == 1) {
			mViewSwitcherLoadMore.showNext();
			mViewSwitcherLoadMore.setDisplayedChild(0);
			pageIndex++;
			getDataList(0);
		}
	}

	private void getDataList(final int flag) {

		// flag 1 resets to page 1 and shows child 0 of mViewSwitcher until a reply comes; other
		// flags keep the pageIndex already raised by the caller.
		if (flag == 1) {
			mViewSwitcher.setDisplayedChild(0);
			pageIndex = 1;
		}

		RequestParams params = new RequestParams();

		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);
		params.put("time", select_index);
		params.put("userid", SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid());
		
		RestClient.post("Api/Member/Comment", params,
				currentHandler = new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if (this != currentHandler) return;
						try {
							if (response.getInt("state") == 1) {
								ArrayList<MyCommentObject> result = JSonUtils
										.parseMyCommentObjectInfo(response
												.getString("Data"));
								// No rows means the end was reached: pageIndex drops back, e.g. 4
								// to 3, so a later scroll asks for page 4 again, and it stays at 1
								// or more.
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
								// A state other than 1 steps back the page with no message.
								pageIndex--;
							}

						} catch (Exception e) {
							e.printStackTrace();
							pageIndex--;
							Toast.makeText(getApplicationContext(), "获取数据失败!",
									Toast.LENGTH_SHORT).show();
						}
						// Runs after every outcome of the try, so the list and the load-more
						// button come back.
						mViewSwitcher.setDisplayedChild(1);
						mViewSwitcherLoadMore.setDisplayedChild(1);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						if (this != currentHandler) return;
						mViewSwitcher.setDisplayedChild(1);
						mViewSwitcherLoadMore.setDisplayedChild(1);
						// Gives back the page that was asked for, the same as the success path
						// does on an empty or failed page.
						pageIndex--;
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

}
