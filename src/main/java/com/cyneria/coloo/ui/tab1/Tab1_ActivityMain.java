/*
 * Shows a paged, filterable list of enterprises fetched from the server, and opens a detail screen
 * when a row is tapped. The search box, the three dropdown tabs and a pull from the list's end all
 * lead to one request method. That method reads the search text and the filter indices kept in
 * fields, and posts them with the current page number. A change of search text or filter clears
 * the list and asks for page 1, while a pull asks for the next page and appends it. Only the reply
 * to the newest request is applied, and a failed or empty reply steps the page number back.
 */
package com.cyneria.coloo.ui.tab1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.EnterpriseListViewAdapter;
import com.cyneria.coloo.domain.EnterpriseObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.MainBaseActivity;
import com.cyneria.coloo.ui.adActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
import com.cyneria.coloo.utils.UpdateManager;
import com.cyneria.coloo.utils.VibratorUtil;
import com.cyneria.coloo.view.ClearEditText;
import com.cyneria.coloo.view.ExpandTabView;
import com.cyneria.coloo.view.ViewLeft;
import com.cyneria.coloo.view.ViewMiddle;
import com.cyneria.coloo.view.ViewRight;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.SoundPullEventListener;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.Header;
import org.json.JSONObject;

public class Tab1_ActivityMain extends MainBaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener, TextWatcher {
	/**
	 * Sent as pageNum with each list request, so the server is asked for this many rows per page.
	 */
	private static final int PAGESIZE = 10;
	private PullToRefreshListView mPullRefreshListView;
	private ViewSwitcher mViewSwitcher;// 数据切换
	private ClearEditText mClearEditText;// 搜索
	private EnterpriseListViewAdapter tab1_ListViewAdapter;
	/**
	 * Dropdown views in tab order: left, middle, right. getPositon returns an index into this
	 * list, and that index picks the case in onRefreshExpandTabView, so this order must match
	 * those cases.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ArrayList<String> items = new ArrayList<String>();
	private ArrayList<String> centerItems = new ArrayList<String>();// 中间文字
	private ArrayList<String> centerValues = new ArrayList<String>();// 中间ID
	/**
	 * rightItems and rightValues are parallel by position, but the sort codes are not in list
	 * order: the third text, at position 2, maps to code 6.
	 */
	private ArrayList<String> rightItems = new ArrayList<String>();// 右边文字
	private ArrayList<String> rightValues = new ArrayList<String>();// 右边文字的ID
	private ExpandTabView expandTabView;
	private ViewLeft viewLeft;
	private ViewMiddle viewMiddle;
	private ViewRight viewRight;
	/**
	 * Which group of the left dropdown was chosen last; 0, 1 or 2 decides whether a left selection
	 * text is looked up in g1, g2 or g3.
	 */
	private int left_left_index = 0; // 按菜单，人均，目的排序
	private int center_index = 0;// 评星
	private int right_index = 0;// 排序

	/**
	 * Option texts of the left dropdown's three groups. The position of a chosen text is sent as
	 * its id, so the first entry, at position 0, sends 0.
	 */
	private LinkedList<String> g1 = new LinkedList<String>();
	private LinkedList<String> g2 = new LinkedList<String>();
	private LinkedList<String> g3 = new LinkedList<String>();
	private int left_g1_index;// 菜谱
	private int left_g2_index; // 目的
	private int left_g3_index; // 人均
	/**
	 * 1-based page of the next request. It is raised before a pull asks for more, and lowered
	 * again when that page fails or comes back empty.
	 */
	private int pageIndex = 1;
	/**
	 * Handler of the newest list request. A reply to an older one, sent before the search text or
	 * a filter changed, is dropped so that its rows do not join the new list.
	 */
	private JsonHttpResponseHandler currentHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1_main_layout);
		// The views must exist before the dropdowns are built, and the dropdowns must exist before
		// they are put into the tab view and given listeners. The first page is requested only
		// once all of these are in place.
		initViews();
		initExpendView();
		initVaule();
		initListener();
		getEnterpriseList(1);
		new UpdateManager(this).checkVersion();
		// Counts how often this activity has been created. On the first creation, when no count is
		// stored yet, the ad screen is started; the count is then raised and written with commit,
		// which saves it before returning.
		SharedPreferences p = getSharedPreferences("count",
				Context.MODE_WORLD_READABLE);
		int count = p.getInt("count", 0);
		if (count == 0) {
			Intent i = new Intent(this, adActivity.class);
			startActivity(i);
		}
		SharedPreferences.Editor editor = p.edit();
		count++;
		editor.putInt("count", count);
		editor.commit();
	}

	private void initViews() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_id);
		mClearEditText = (ClearEditText) findViewById(R.id.edit);
		mClearEditText.addTextChangedListener(this);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.getRefreshableView().setOnItemClickListener(this);
		SoundPullEventListener<ListView> soundListener = new SoundPullEventListener<ListView>(
				this);
		soundListener.addSoundEvent(PullToRefreshBase.State.PULL_TO_REFRESH, R.raw.pull_event);
		soundListener.addSoundEvent(PullToRefreshBase.State.RESET, R.raw.reset_sound);
		soundListener.addSoundEvent(PullToRefreshBase.State.REFRESHING, R.raw.refreshing_sound);
		mPullRefreshListView.setOnPullEventListener(soundListener);
		tab1_ListViewAdapter = new EnterpriseListViewAdapter(
				Tab1_ActivityMain.this, false);
		mPullRefreshListView.setAdapter(tab1_ListViewAdapter);
		// Flips the library's current setting rather than setting a fixed value.
		mPullRefreshListView.setScrollingWhileRefreshingEnabled(!mPullRefreshListView
				.isScrollingWhileRefreshingEnabled());
		// Only a pull up from the list's end triggers onRefresh, which here loads the next page
		// instead of reloading.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	/**
	 * 构建下拉视图
	 * */
	private void initExpendView() {
		// List positions built here later become the ids sent to the server, so reordering or
		// inserting an entry changes what is requested.
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		items.add("菜系分类");
		items.add("用餐目的");
		items.add("人均消费");
		g1.add("全部");
		g1.add("粤菜 ");
		g1.add("火锅");
		g1.add("家常菜");
		g1.add("川菜");
		g1.add("烤鱼");
		g1.add("西餐");
		g1.add("东南亚菜");
		g1.add("自助餐");
		g1.add("云南菜");
		g1.add("北京菜");
		g1.add("海鲜");
		g1.add("浙江菜");
		g1.add("鲁菜 ");
		g2.add("全部");
		g2.add("商务宴请");
		g2.add("情侣约会");
		g2.add("朋友聚会");
		g2.add("婚庆宴会");
		g2.add("家人团聚");
		g2.add("学生聚餐");
		g3.add("全部");
		g3.add("20元以下");
		g3.add("21-50元");
		g3.add("51-80元");
		g3.add("81-120元");
		g3.add("121-200元");
		g3.add("201元以上");
		viewLeft = new ViewLeft(this, items, g1, g2, g3);
		centerItems.add("全部");
		centerItems.add("红榜");
		centerItems.add("诚信");
		centerItems.add("守信");
		centerItems.add("警示");
		centerItems.add("失信");
		centerItems.add("黑榜");
		centerValues.add("0");
		centerValues.add("1");
		centerValues.add("2");
		centerValues.add("3");
		centerValues.add("4");
		centerValues.add("5");
		centerValues.add("6");
		// The center values "0" to "6" equal their positions, so center_index, which stores a
		// position, also equals the value.
		viewMiddle = new ViewMiddle(this, centerItems, centerValues, true);
		rightItems.add("信用");
		rightItems.add("评价");
		rightItems.add("折扣");
		rightItems.add("订单数");
		rightItems.add("人均");
		rightValues.add("1");
		rightValues.add("3");
		rightValues.add("6");
		rightValues.add("2");
		rightValues.add("7");
		viewRight = new ViewRight(this, rightItems, rightValues);
	}

	private void initVaule() {
		// The order of these adds fixes the tab positions 0, 1 and 2.
		mViewArray.add(viewLeft);
		mViewArray.add(viewMiddle);
		mViewArray.add(viewRight);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("分类类型");
		mTextArray.add("诚信等级");
		mTextArray.add("排序类型");
		expandTabView.setValue(mTextArray, mViewArray);
	}

	private void initListener() {
		viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
			@Override
			public void getValue(String showText) {
				onRefreshExpandTabView(viewLeft, showText);
			}

			@Override
			public void getLeftIndex(int index) {
				// Remembered so that the next getValue call knows which group the chosen text
				// belongs to.
				left_left_index = index;
				System.out.println("left_left_index:" + left_left_index);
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
	 * 刷新下拉显示
	 */
	private void onRefreshExpandTabView(View view, String showText) {
		// Closes the open dropdown first. Choosing the text already shown as the tab title changes
		// nothing and sends no request.
		expandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0
				&& !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
			// Old rows are cleared here because getEnterpriseList(1) only appends the new filter's
			// page 1.
			tab1_ListViewAdapter.clearData();
			switch (position) {
			case 0:
				// 选择菜单
				if (left_left_index == 0) {
					for (int i = 0; i < g1.size(); i++) {
						if (showText.equalsIgnoreCase(g1.get(i))) {
							left_g1_index = i;
							break;
						}
					}
				} else if (left_left_index == 1) {
					// 目的
					for (int i = 0; i < g2.size(); i++) {
						if (showText.equalsIgnoreCase(g2.get(i))) {
							left_g2_index = i;
							break;
						}
					}
				} else if (left_left_index == 2) {
					// 人均
					for (int i = 0; i < g3.size(); i++) {
						if (showText.equalsIgnoreCase(g3.get(i))) {
							left_g3_index = i;
							break;
						}
					}
				}
				break;
			case 1: {
				// The position found here is sent as Integrity.
				for (int i = 0; i < centerItems.size(); i++) {
					if (showText.equalsIgnoreCase(centerItems.get(i))) {
						center_index = i;
						break;
					}
				}
			}
				break;
			case 2: {
				for (int i = 0; i < rightItems.size(); i++) {
					if (showText.equalsIgnoreCase(rightItems.get(i))) {
						// Unlike the other tabs, the sort code comes from rightValues rather than
						// the position: the third text, at position 2, sends OrderString 6.
						right_index = Integer.valueOf(rightValues.get(i));
						break;
					}
				}
			}
				break;
			}
			// Reached only when the tab title actually changed.
			getEnterpriseList(1);
		}
	}

	private void getEnterpriseList(int flag) {
		// A flag of 1 starts over, with page 1 and the loading view shown. A flag of 0 keeps the
		// page number the caller has already raised.
		if (flag == 1) {
			mViewSwitcher.setDisplayedChild(0);
			pageIndex = 1;
		}
		System.out.println("pageIndex:" + pageIndex);
		System.out.println("left_g1_index:" + left_g1_index);
		System.out.println("left_g2_index:" + left_g2_index);
		System.out.println("left_g3_index:" + left_g3_index);
		System.out.println("center_index:" + center_index);
		System.out.println("right_index:" + right_index);
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageNum", PAGESIZE);
		// The search text is read at send time, so each request carries the box's current
		// contents.
		params.put("AttributeName", mClearEditText.getText().toString());
		params.put("OrderString", right_index);// 排序
		params.put("MenuId", left_g1_index);// 菜系
		params.put("SenceId", left_g2_index);// 目的
		params.put("AvgPrice", left_g3_index);// 人均
		params.put("Integrity", center_index);// 诚信度
		RestClient.post("Api/Enterprise/index", params,
				currentHandler = new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						// A dropped reply also leaves pageIndex and the views untouched.
						if (this != currentHandler) return;
						try {
							if (response.getInt("state") == 1) {
								ArrayList<EnterpriseObject> result = JSonUtils
										.parseEnterprise(response
												.getString("Data"));
								// Rows are appended; callers that start over clear the adapter
								// first.
								tab1_ListViewAdapter.addItems(result);
								if (result.size() <= 0) {
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.hasloadfinished),
											Toast.LENGTH_SHORT).show();
									// An empty page means there is nothing more to load. The page
									// number steps back, never below 1, so the next pull asks for
									// the same page again. For example, if page 3 comes back
									// empty, pageIndex becomes 2, and the next pull raises it to
									// 3.
									pageIndex--;
									if (pageIndex <= 0)
										pageIndex = 1;
								}
							} else {
								pageIndex--;
							}
						} catch (Exception e) {
							e.printStackTrace();
							pageIndex--;
							Toast.makeText(getApplicationContext(), "获取企业列表失败!",
									Toast.LENGTH_SHORT).show();
						}
						// Ends the pull animation and swaps the loading view for the list after
						// any outcome, including a parse error.
						mPullRefreshListView.onRefreshComplete();
						mViewSwitcher.setDisplayedChild(1);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						if (this != currentHandler) return;
						pageIndex--;
						mPullRefreshListView.onRefreshComplete();
						mViewSwitcher.setDisplayedChild(1);
						Toast.makeText(getApplicationContext(), "获取企业列表失败!",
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
	 * Matches by identity against mViewArray. It returns -1 for a view not in the list, which
	 * makes the caller ignore the selection.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 按钮点击事件，搜索
	 * */
	public void onClickSearch(View v) {
		// An empty search is refused with a shake, a message and a vibration, and no request is
		// sent.
		if (mClearEditText.getText().toString().equals("")) {
			mClearEditText.setShakeAnimation();
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.notempty),
					Toast.LENGTH_SHORT).show();
			VibratorUtil.vibraror(getApplicationContext());
		} else {
			tab1_ListViewAdapter.clearData();
			getEnterpriseList(1);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Raised before the request, which getEnterpriseList(0) keeps; a failed or empty reply
		// lowers it again.
		++pageIndex;
		getEnterpriseList(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one to turn the list row into an adapter index, which assumes one row sits
		// before the first adapter item.
		EnterpriseObject obj = (EnterpriseObject) tab1_ListViewAdapter
				.getItem(position - 1);
		Intent intent = new Intent(getApplicationContext(),
				Tab1_ShopInfoActivity.class);
		intent.putExtra("id", obj.getId());
		intent.putExtra("name", obj.getEnterprise_name());
		startActivity(intent);
		AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back first closes an open dropdown; the activity handles it only when nothing was
			// open. Every other key goes to the default handling, so volume keys still work.
			if (!expandTabView.onPressBack()) {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every edit, so each typed character clears the list and asks for page 1. The
		// handler check drops replies to earlier texts.
		pageIndex = 1;
		tab1_ListViewAdapter.clearData();
		getEnterpriseList(1);
	}
}
