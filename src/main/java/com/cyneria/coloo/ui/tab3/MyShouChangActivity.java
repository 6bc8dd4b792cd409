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
import com.cyneria.coloo.adapter.MyShouChangAdapter;
import com.cyneria.coloo.domain.CollectObject;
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
 * @ClassName: MyShouChangActivity
 * @Description: 我的收藏
 */
public class MyShouChangActivity extends OtherBaseActivity implements
		AbsListView.OnScrollListener {

	// ViewSwitcher
	private ViewSwitcher mViewSwitcher;
	private ViewSwitcher mViewSwitcherLoadMore;
	// listView列表
	private ListView mListView;
	// 最后一个可见项的索引
	private int visibleLastIndex = 0;
	/**
	 * Sent as pageNum on every request, so one page of the collection list holds at most this many
	 * rows.
	 */
	private static final int PAGESIZE = 10;
	/**
	 * One-based page cursor. Load-more raises it before the request is sent. The response handlers
	 * lower it again when a page comes back empty or the request fails.
	 */
	private int pageIndex = 1;
	/**
	 * Handler of the newest list request. A reply to an older one, sent before the filter changed,
	 * is dropped so that its rows do not join the new list.
	 */
	private JsonHttpResponseHandler currentHandler;
	// 列表适配器
	private MyShouChangAdapter adapter;

	// 筛选控件
	private ExpandTabView expandTabView;// 筛选容器
	private ViewMiddle viewMiddle;// 筛选
	// 筛选数据
	private int select_index = 0; // 我的收藏筛选
	/**
	 * Items and Values are parallel lists. select_index is a position in Items and is sent as
	 * "time". It equals the matching Values entry only because Values run "0" to "6" in the same
	 * order.
	 */
	private ArrayList<String> Items = new ArrayList<String>();
	private ArrayList<String> Values = new ArrayList<String>();

	private ArrayList<View> mViewArray = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myshouchang_layout);
		// initViews sends the first request while select_index is still 0. initExpendView must run
		// before initVaule and initListener, because both use viewMiddle.
		initViews();
		initExpendView();
		initVaule();
		initListener();
	}

	/**
	 * @Title: initListener
	 * @Description: 初始化事件监听
	 * @return void
	 */
	private void initListener() {
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {
			public void getValue(String distance, String showText) {
				onRefreshExpandTabView(viewMiddle, showText);
			}
		});
	}

	/**
	 * @Title: initVaule
	 * @Description: 初始化筛选数据
	 * @return void
	 */
	private void initVaule() {
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("排序类型");
		expandTabView.setValue(mTextArray, mViewArray);
	}

	/**
	 * @Title: initExpendView
	 * @Description: 初始化筛选那一栏的控件
	 * @return void
	 */
	private void initExpendView() {
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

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

		viewMiddle = new ViewMiddle(this, Items, Values, false);

	}

	/**
	 * @Title: onRefreshExpandTabView
	 * @Description: 刷新筛选栏
	 * @param mView
	 * @param result 选中的文字
	 * @return void 返回类型
	 */
	private void onRefreshExpandTabView(ViewMiddle mView, String result) {
		expandTabView.onPressBack();
		int position = getPositon(mView);
		// Choosing the title that is already shown does nothing, so the list is neither cleared
		// nor reloaded.
		if (position >= 0 && !expandTabView.getTitle(position).equals(result)) {
			expandTabView.setTitle(result, position);
			adapter.clearData();
			switch (position) {
			case 0:
				// If no item text matches, select_index keeps its previous value.
				for (int i = 0; i < Items.size(); i++) {
					if (result.equalsIgnoreCase(Items.get(i))) {
						select_index = i;
						break;
					}
				}
				break;
			default:
				break;
			}
			// Flag 1 resets pageIndex to 1, so the cleared list is refilled from the first page
			// with the new filter.
			getDataList(1);
		}

	}

	/**
	 * 获取当前控件在容器中的位置
	 * 
	 * @param tView
	 * @return position
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			// Views are matched by reference, not by equals.
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @Title: initViews
	 * @Description: 初始化基础控件
	 * @return void
	 */
	private void initViews() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_id);
		mListView = (ListView) findViewById(R.id.listView_id);
		// footer
		mViewSwitcherLoadMore = new ViewSwitcher(this);
		Button mButton_fotter = (Button) LayoutInflater.from(this).inflate(
				R.layout.load_more_layout1, null);
		View progress_loadmore = LayoutInflater.from(this).inflate(
				R.layout.load_more_pro_layout, null);
		// Child order matters. Index 0 is the progress view and index 1 is the load-more button,
		// which every setDisplayedChild(0) or (1) call relies on.
		mViewSwitcherLoadMore.addView(progress_loadmore);
		mViewSwitcherLoadMore.addView(mButton_fotter);
		// add to ListView footer
		mListView.addFooterView(mViewSwitcherLoadMore);

		// The footer is added before setAdapter, because older Android versions reject
		// addFooterView once an adapter is set.
		adapter = new MyShouChangAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		getDataList(1);
	}

	@Override
	public void onBackPressed() {
		// 销毁窗口，需要在此处判断筛选条件gridview
		if (!expandTabView.onPressBack()) {
			// Back goes to the filter bar first. The activity finishes only when onPressBack
			// returns false.
			finish();
			AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);
		}
	}

	/**
	 * @Title: onClickLoadMore
	 * @Description: 加载更多
	 * @param arg0
	 * @return void 返回类型
	 */
	public void onClickLoadMore(View arg0) {
		mViewSwitcherLoadMore.setDisplayedChild(0);
		pageIndex++;
		getDataList(0);
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Absolute position of the bottom visible row, footer included. For example, first 5 with
		// 6 visible gives 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		// The footer follows the data rows, so its position equals adapter.getCount(). With 10
		// rows it is 10. Paging starts only when scrolling stops with the footer as the last
		// visible row, and not while the footer still shows a page loading.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex
				&& mViewSwitcherLoadMore.getDisplayedChild() == 1) {
			// 滚动到底部时自动加载下一页
			mViewSwitcherLoadMore.setDisplayedChild(0);
			pageIndex++;
			getDataList(0);
		}
	}

	/**
	 * @Title: getDataList
	 * @Description: 获取列表项
	 * @param flag 1:重新加载第一页，其他:加载当前页
	 * @return void 返回类型
	 */
	private void getDataList(final int flag) {
		if (flag == 1) {
			mViewSwitcher.setDisplayedChild(0);
			pageIndex = 1;
		}
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);
		params.put("time", select_index);
		params.put("userid", SharedPreferenceUtils.getInstance(
				getApplicationContext()).getUserid());
		RestClient.post("Api/Member/Collect", params,
				currentHandler = new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if (this != currentHandler) return;
						try {
							int state = response.getInt("state");
							if (state == 1) {
								ArrayList<CollectObject> result = JSonUtils
										.parseCollectObjectInfo(response
												.getString("Data"));
								if (result.size() <= 0) {
									// For example, an empty page 3 drops the cursor back to 2, so
									// the next load-more asks for page 3 again.
									pageIndex--; // 没有更多数据，页码回退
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
							Toast.makeText(getApplicationContext(),
									"获取数据失败!", Toast.LENGTH_SHORT).show();
						}
						// Runs after success, a state other than 1, and a parse error alike,
						// bringing back the list and the load-more button.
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
						// This step is not clamped. A failed first-page load leaves pageIndex at
						// 0, and the next load-more raises it back to 1.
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
