/*
 * Shows a business's hot dishes in a paged list, fetched ten at a time from Api/Menu/Hot.
 * pageIndex holds the paging state: onClickLoadMore and onScrollStateChanged advance it before a
 * request, and getListFromNet steps it back when a page fails or brings no rows, so the next
 * attempt asks for the same page. Two ViewSwitchers track loading. The outer one shows child 0
 * during the first load and child 1 afterwards. The footer one shows its progress view while a
 * page loads and its button when idle, and that state also blocks a second scroll-triggered load
 * until the current one ends.
 */
package com.cyneria.coloo.ui.tab1;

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
import com.cyneria.coloo.adapter.HotCaiAdapter;
import com.cyneria.coloo.domain.HotCaiObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.JSonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class HotCaiActivity extends OtherBaseActivity implements
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	private ListView mListView;
	/**
	 * Updated on every scroll and read when scrolling stops. The footer counts as a position.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private ViewSwitcher mViewSwitcher;
	private HotCaiAdapter adapter;
	/**
	 * Footer switcher. Child 0 is the progress view and child 1 is the load-more button, in the
	 * order they are added below.
	 */
	private ViewSwitcher mViewSwitcherLoadMore;
	private static final int PAGESIZE = 10;
	private int pageIndex = 1;
	private String enterpriseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotcai_layout);
		enterpriseId = getIntent().getStringExtra("id");
		initViews();

	}

	private void initViews() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_id);
		mListView = (ListView) findViewById(R.id.listView_id);
		mViewSwitcherLoadMore = new ViewSwitcher(this);
		Button mButton_fotter = (Button) LayoutInflater.from(this).inflate(
				R.layout.load_more_layout1, null);

		View progress_loadmore = LayoutInflater.from(this).inflate(
				R.layout.load_more_pro_layout, null);
		mViewSwitcherLoadMore.addView(progress_loadmore);
		mViewSwitcherLoadMore.addView(mButton_fotter);

		// The footer is added before setAdapter, which ListView required before API 19.
		mListView.addFooterView(mViewSwitcherLoadMore);

		adapter = new HotCaiAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		getListFromNet(1);

	}

	/**
	 * A flag of 1 means a fresh load: the outer switcher shows its loading child and pageIndex
	 * resets to 1. Any other flag sends the pageIndex the caller has already advanced.
	 */
	private void getListFromNet(int flag) {
		if (flag == 1) {
			mViewSwitcher.setDisplayedChild(0);
			pageIndex = 1;
		}
		RequestParams params = new RequestParams();
		params.put("id", enterpriseId);
		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);
		RestClient.post("Api/Menu/Hot", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					int state = response.getInt("state");
					if (state == 1) {
						String result = response.getString("Data");
						ArrayList<HotCaiObject> list = JSonUtils
								.parsehotCais(result);
						// An empty page means the end of the list. The index steps back so the
						// next load asks for the same page, and it never goes below 1. For
						// example, after pages 1 and 2, a request for page 3 that returns nothing
						// leaves pageIndex at 2.
						if (list.size() <= 0) {
							pageIndex--;
							if (pageIndex <= 0)
								pageIndex = 1;
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.hasloadfinished), Toast.LENGTH_SHORT)
									.show();
						} else
							adapter.addItems(list);

					} else
						pageIndex--;

				} catch (Exception e) {
					e.printStackTrace();
					pageIndex--;
					Toast.makeText(getApplicationContext(), "获取数据失败!",
							Toast.LENGTH_SHORT).show();
				}
				// Runs after every success reply, whether it parsed or not, so both switchers
				// leave their loading state.
				mViewSwitcher.setDisplayedChild(1);
				mViewSwitcherLoadMore.setDisplayedChild(1);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A failed request undoes the advance made before it, so a retry asks for the same
				// page.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void onClickLoadMore(View view) {
		mViewSwitcherLoadMore.setDisplayedChild(0);
		// The index is advanced before the request, and getListFromNet steps it back if the page
		// brings nothing.
		pageIndex++;
		getListFromNet(0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last position on screen. With the footer counted, it equals
		// adapter.getCount() when the footer is visible.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 10 items, the last item index is 9 and the footer sits at 10. A load starts when
		// scrolling stops with visibleLastIndex at 10, unless the footer still shows one loading.
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex
				&& mViewSwitcherLoadMore.getDisplayedChild() == 1) {
			mViewSwitcherLoadMore.setDisplayedChild(0);
			pageIndex++;
			getListFromNet(0);
		}

	}
}
