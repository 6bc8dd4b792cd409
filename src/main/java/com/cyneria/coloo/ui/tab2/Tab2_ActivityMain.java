/*
 * Shows a searchable, filterable, paged list of enterprises near the user's position. A Baidu
 * LocationClient delivers a fix to MyLocationListener, which stores the coordinates and loads page
 * 1. Edits to the search box, a changed filter in one of the three ExpandTabView panels, and a
 * successful retry also reload page 1. Pulling from the end of the list raises pageIndex and
 * appends the next page. Every load goes through getEnterpriseList, which posts the coordinates,
 * distance, paging, search text and filter indexes. Its handler adds the parsed rows to the
 * adapter and steps pageIndex back when a page is empty or the request fails.
 */
package com.cyneria.coloo.ui.tab2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.EnterpriseListViewAdapter;
import com.cyneria.coloo.domain.EnterpriseObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.MainBaseActivity;
import com.cyneria.coloo.ui.tab1.Tab1_ShopInfoActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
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

/**
 * initViews registers this object as the list's refresh and item-click listener, the address
 * text's click listener and the search box's text watcher, so all of those callbacks land here.
 */
public class Tab2_ActivityMain extends MainBaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener,View.OnClickListener,TextWatcher{
	/** 定位SDK的核心类 */
	private LocationClient mLocationClient;
	
	/**
	 * After a good fix this shows the resolved address, and after a failed one it shows the retry
	 * prompt; a tap on it restarts location through onClick.
	 */
	private TextView mTextViewLocationAddress;
	
	public GeofenceClient mGeofenceClient;

	/*** 定位结果回调，重写onReceiveLocation方法 */
	public MyLocationListener mMyLocationListener;
	
	/** 用于显示控件的引用 */
	private ViewSwitcher mViewSwitcher;
	
	/**
	 * A location retry switches this to child 0, and any location result switches it to child 1.
	 */
	private ViewSwitcher mViewSwitcherLocation;

	/** 经纬度 */
	private double Latitude, Longitude;
	
	/** 搜索关键字框 */
	private ClearEditText mClearEditText;
	
	/**
	 * initViews sets this to PULL_FROM_END, so only a pull at the bottom of the list triggers
	 * onRefresh and loads the next page.
	 */
	private PullToRefreshListView mPullRefreshListView;

	/** 重新绘制tab的列表 **/
	private ExpandTabView expandTabView;
	
	/**
	 * The right panel lists sort keys; for the chosen item, the string at the same position in
	 * rightValues is parsed into right_index.
	 */
	private ViewRight viewRight;
	
	/**
	 * The left panel is built from items and the four option lists; its getLeftIndex callback
	 * records which group a later getValue text belongs to.
	 */
	private ViewLeft viewLeft;
	
	/**
	 * The middle panel lists credit levels, and the position of the chosen item becomes the
	 * Integrity parameter.
	 */
	private ViewMiddle viewMiddle;
	
	/**
	 * Holds every row loaded so far; a reload clears it before page 1 is fetched, while a pull
	 * refresh appends to it.
	 */
	private EnterpriseListViewAdapter tab2_ListViewAdapter;
	
	/*** 根据不同的模式,设置不同的定位请求 */
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;

	/** 根据不同的坐标,设置不同的坐标类型 */
	private String tempcoor = "gcj02";

	/**
	 * The order of this list fixes each tab's position: 0 left, 1 middle, 2 right. getPositon
	 * returns that position, and the switch in onRefreshExpandTabView branches on it.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * These are the headings of the four left-panel groups, in the same order as g1 to g4, which
	 * matches the values that left_left_index takes.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private ArrayList<String> centerItems = new ArrayList<String>();
	/**
	 * This list is passed to ViewMiddle together with centerItems; the request sends the item's
	 * position, which here equals its value string.
	 */
	private ArrayList<String> centerValues = new ArrayList<String>();
	/**
	 * The entry at position i pairs with rightValues at position i. For example, 订单数 at position 3
	 * yields OrderString 2.
	 */
	private ArrayList<String> rightItems = new ArrayList<String>();
	private ArrayList<String> rightValues = new ArrayList<String>();
	/** 左边选项的索引 **/
	private int left_left_index = 0;//左面的左边grid
	private int center_index = 0;//中间
	/**
	 * Holds a sort code taken from rightValues, not a list position; it stays 0 until a sort is
	 * chosen.
	 */
	private int right_index = 0;//右边
	
	/** 左边选项索引数组 */
	
	private LinkedList<String> g1 = new LinkedList<String>();
	private LinkedList<String> g2 = new LinkedList<String>();
	private LinkedList<String> g3 = new LinkedList<String>();
	/**
	 * Entries line up with g4_values by position, so the label 200米 at position 2 maps to a
	 * distance of 200.
	 */
	private LinkedList<String> g4 = new LinkedList<String>();
	
	/**
	 * left_g4_index selects the distance that is sent; it starts at 0, so before any choice the
	 * radius is 50.
	 */
	private int[] g4_values = new int[]{50,100,200,300,500,800,1000};
	/**
	 * Each holds the position of the chosen text in its group and is sent as MenuId, SenceId,
	 * AvgPrice, or as the distance index; all start at 0, which is 全部 for the first three groups.
	 */
	private int left_g1_index,left_g2_index,left_g3_index,left_g4_index;

	/** 每页的数量 */
	private static final int PAGESIZE = 10;

	/** 当前页数 */
	private int pageIndex = 1;

	/**
	 * Handler of the newest list request. A reply to an older one, sent before the search text, a
	 * filter or the location changed, is dropped so that its rows do not join the new list.
	 */
	private JsonHttpResponseHandler currentHandler;

	/**
	 * initViews runs first because the location listener and getEnterpriseList use the switchers,
	 * search box and adapter it sets up. initExpendView must run before initVaule and
	 * initListener, which use the panels it builds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab2_main_layout);
		// 1.搜索框
		initViews();
		// 2.百度定位
		// 声明LocationClient类
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		// 注册监听函数
		mLocationClient.registerLocationListener(mMyLocationListener);
		mGeofenceClient = new GeofenceClient(getApplicationContext());

		// The options are set before start, so the first fix already uses high-accuracy mode and
		// gcj02 coordinates and includes the address.
		InitLocation();

		mLocationClient.start();
		// 3.重新绘制tab列表
		initExpendView();
		
		initVaule();
		
		initListener();
	}
	
	/**
	 * onRefreshExpandTabView finds each index by comparing the shown text with these entries,
	 * ignoring case, so the labels here must equal what the panels report back.
	 */
	private void initExpendView() {
		expandTabView = (ExpandTabView)findViewById(R.id.expandtab_view);
		
		items.add("菜系");
		items.add("场景");
		items.add("人均");
		items.add("距离");
		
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
		
		
		g4.add("50米");
		g4.add("100米");
		g4.add("200米");
		g4.add("300米");
		g4.add("500米");
		g4.add("800米");
		g4.add("1000米");
		
		
		
		
		
		viewLeft = new ViewLeft(this,items,g1,g2,g3,g4);
		
		
		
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
		viewMiddle = new ViewMiddle(this,centerItems,centerValues,false);
		
		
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
		viewRight = new ViewRight(this,rightItems,rightValues);
	}
	/**
	 * Pairs each panel with its default tab title, in the same order as mViewArray.
	 */
	private void initVaule() {
		
		
		mViewArray.add(viewLeft);
		mViewArray.add(viewMiddle);
		mViewArray.add(viewRight);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("分类类型");
		mTextArray.add("诚信等级");
		mTextArray.add("排序类型");
		expandTabView.setValue(mTextArray, mViewArray);


	}
	
	/**
	 * Every panel's selection funnels into onRefreshExpandTabView; for the left panel,
	 * getLeftIndex records which group the reported text should be matched in.
	 */
	private void initListener() {
		viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

			@Override
			public void getValue(String showText) {
				onRefreshExpandTabView(viewLeft, showText);
			}

			@Override
			public void getLeftIndex(int left_index) {
				left_left_index = left_index;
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
	 * 获取改变expandTabView的值，当选择后根据id获得选择的index，进行相应的查询操作
	 * @param view
	 * @param showText
	 */
	private void onRefreshExpandTabView(View view, String showText) {
		// Closes the open panel before acting on the choice.
		expandTabView.onPressBack();
		int position = getPositon(view);
		// A choice equal to the tab's current title is ignored and sends no request; otherwise the
		// title changes and the list is cleared before the reload.
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
			tab2_ListViewAdapter.clearData();
			switch (position) {
			case 0:
				// Only the open group's index changes, and the other groups keep their earlier
				// choice; if no entry matches the text, the index keeps its old value.
				if(left_left_index == 0){
					for(int i =0 ;i < g1.size();i++){
						if(showText.equalsIgnoreCase(g1.get(i))){
							left_g1_index = i;
							break;
						}
					}
				}else if(left_left_index == 1){
					for(int i =0 ;i < g2.size();i++){
						if(showText.equalsIgnoreCase(g2.get(i))){
							left_g2_index = i;
							break;
						}
					}
				}else if(left_left_index == 2){
					for(int i =0 ;i < g3.size();i++){
						if(showText.equalsIgnoreCase(g3.get(i))){
							left_g3_index = i;
							break;
						}
					}
				}else if(left_left_index == 3){
					for(int i =0 ;i < g4.size();i++){
						if(showText.equalsIgnoreCase(g4.get(i))){
							left_g4_index = i;
							break;
						}
					}
				}
				break;
			case 1:
				for(int i = 0 ;i < centerItems.size();i++){
					if(showText.equalsIgnoreCase(centerItems.get(i))){
						center_index = i;
						break;
					}
				}
				break;
			case 2:
				for(int i = 0 ;i < rightItems.size();i++){
					if(showText.equalsIgnoreCase(rightItems.get(i))){
						// Stores the sort code, not the position: choosing 评价 at position 1 sets
						// right_index to 3.
						right_index = Integer.valueOf(rightValues.get(i)); 
						break;
					}
				}
				break;
			default:
				break;
			}
			// Flag 1 resets paging to page 1 and shows the loading child.
			getEnterpriseList(1);
		}
	}

	/**
	 * 根据选择的id,获取当前选择的选项
	 * @param tView
	 * @return
	 */
	private int getPositon(View tView) {
		// Compares by reference, so only the panel instances stored in mViewArray match; any other
		// view gives -1, which the caller ignores.
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	/***
	 * 获取商户列表
	 */
	private void getEnterpriseList(int flag) {
		
		// Flag 0 comes from a pull refresh, which has already raised pageIndex, so the page number
		// is kept and the current rows stay on screen.
		if (flag == 1) {
			// 1.重新加载第一页,显示加载视图
			mViewSwitcher.setDisplayedChild(0);
			pageIndex = 1;
		}
		
		RequestParams params = new RequestParams();
		params.put("latitude", Latitude);// 用户定位的纬度
		params.put("longitude", Longitude);// 用户定位的经度
		// The distance is looked up in g4_values by index; left_g4_index is only ever set to a
		// position in g4, which has the same length as g4_values.
		params.put("distance", g4_values[left_g4_index]);// 附近的距离范围单位(米)
		params.put("pageIndex", pageIndex);// 当前页数
		params.put("pageNum", PAGESIZE);// pageSize 每页的数量
		/**
		 * string AttributeName
		 * 商户名称模糊搜索
		 */
		params.put("AttributeName", mClearEditText.getText().toString());
		/**
		 * int OrderString
		 * 排序方式（1信用 3评价 6折扣 2订单数 7人均）
		 */
		params.put("OrderString", right_index);
		/**
		 * int MenuId
		 * 菜单Id  分类  粤菜  火锅 川菜  
		 */
		params.put("MenuId", left_g1_index);
		/**
		 * int SenceId
		 * 场景Id   场景
		 */
		params.put("SenceId", left_g2_index);
		/**
		 * int AvgPrice
		 * 人均消费
		 */
		params.put("AvgPrice", left_g3_index);
		/**
		 * int Integrity
		 * 诚信等级
		 */
		params.put("Integrity", center_index);
		
		// The new handler replaces currentHandler in the same expression, so a reply still pending
		// from an earlier call fails the identity check and is dropped.
		RestClient.post("Api/Map/index", params,
				currentHandler = new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						if (this != currentHandler) return;
						try {
							// Items are only added when state is 1. Any other state undoes the
							// increment like a failure, and still falls through to show the list and
							// end the refresh.
							if (response.getInt("state") == 1) {
								String json = response.getString("Data");
								ArrayList<EnterpriseObject> result = JSonUtils.parseEnterprise(json);
								tab2_ListViewAdapter.addItems(result);
								// An empty page means the end was reached, so pageIndex goes back
								// to the last page that had rows, but never below 1. For example,
								// an empty page 3 after a pull leaves pageIndex at 2, and the next
								// pull asks for page 3 again.
								if (result.size() <= 0) {
									// 滚动加载没有数据，提醒到底了
									Toast.makeText(getApplicationContext(),
											"没有符合的条件!", Toast.LENGTH_SHORT).show();
									pageIndex--;
									if (pageIndex <= 0) {
										pageIndex = 1;
									}
								}
							} else {
								pageIndex--;
							}
						} catch (Exception e) {
							e.printStackTrace();
							pageIndex--;
							Toast.makeText(getApplicationContext(),
									"获取企业列表失败!", Toast.LENGTH_SHORT).show();
						}
						// 2.数据拿到跟新后,加载为Listview
						mViewSwitcher.setDisplayedChild(1);
						mPullRefreshListView.onRefreshComplete();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						if (this != currentHandler) return;
						// Undoes the increment made by a pull refresh, so the same page is
						// requested next time.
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

	/***
	 * 初始化控件及监听
	 */
	private void initViews() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_id);
		mViewSwitcherLocation = (ViewSwitcher) findViewById(R.id.viewSwitcherLocation_id);
		mTextViewLocationAddress = (TextView) findViewById(R.id.textViewLocation);
		mTextViewLocationAddress.setOnClickListener(this);
		mClearEditText = (ClearEditText) findViewById(R.id.edit);
		// With this watcher, every edit reloads page 1 through afterTextChanged.
		mClearEditText.addTextChangedListener(this);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.getRefreshableView().setOnItemClickListener(this);
		
		// 设置下拉刷新的声音效果
		SoundPullEventListener<ListView> soundListener = new SoundPullEventListener<ListView>(
				this);
		soundListener
				.addSoundEvent(PullToRefreshBase.State.PULL_TO_REFRESH,
						R.raw.pull_event);
		soundListener.addSoundEvent(PullToRefreshBase.State.RESET,
				R.raw.reset_sound);
		soundListener.addSoundEvent(PullToRefreshBase.State.REFRESHING,
				R.raw.refreshing_sound);
		mPullRefreshListView.setOnPullEventListener(soundListener);
		tab2_ListViewAdapter = new EnterpriseListViewAdapter(this, true);
		mPullRefreshListView.setAdapter(tab2_ListViewAdapter);
		// This flips whatever setting the list currently has instead of setting a fixed value.
		mPullRefreshListView.setScrollingWhileRefreshingEnabled(!mPullRefreshListView.isScrollingWhileRefreshingEnabled());
		// 设置模式
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
	}

	/***
	 * 点击查询瞬间事件
	 * 
	 * @param v
	 */
	public void onClickSearch(View v) {
		
		// An empty query gets a shake, a toast and a vibration instead of a request.
		if (mClearEditText.getText().toString().equals("")) {
			mClearEditText.setShakeAnimation();
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.notempty),
					Toast.LENGTH_SHORT).show();
			VibratorUtil.vibraror(getApplicationContext());
		} else {
			tab2_ListViewAdapter.clearData();
			getEnterpriseList(1);
		}
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 更新时，显示更新的时间
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The page number is raised before the fetch; the handler lowers it again if the page is
		// empty or the request fails.
		pageIndex++;
		getEnterpriseList(0);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The list position is shifted down by one before the lookup, so position 1 reads adapter
		// item 0.
		EnterpriseObject obj = (EnterpriseObject) tab2_ListViewAdapter
				.getItem(arg2 - 1);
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
			// Back first closes an open filter panel and is consumed; only when no panel was open
			// does it go to the default handling.
			if (!expandTabView.onPressBack())
				return super.onKeyDown(keyCode, event);
			else
				return true;
		} else {
			// Every other key, and back events other than ACTION_DOWN, go to the default handling,
			// so volume keys still work.
			return super.onKeyDown(keyCode, event);
		}
	}

	/*****
	 * 
	 * 定位结果回调，在此方法中处理定位结果
	 * 
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Switches to the result child before branching, so both outcomes leave the waiting
			// child.
			mViewSwitcherLocation.setDisplayedChild(1);
			// 发起定位,返回的是 BDLocation 成功
			if (location.getLocType() == BDLocation.TypeNetWorkLocation
						|| location.getLocType() == BDLocation.TypeGpsLocation
						|| location.getLocType() == BDLocation.TypeCacheLocation) {
				// A network, GPS or cached fix counts as success. Any other location type shows
				// the retry text and the error code instead.
				Latitude = location.getLatitude();
				Longitude = location.getLongitude();
				System.out.println("Latitude:" + Latitude);
				System.out.println("Longitude:" + Longitude);
				mTextViewLocationAddress.setText(location.getAddrStr());
				// Every successful fix, including one after a retry, reloads page 1 at the new
				// coordinates.
				getEnterpriseList(1);
			} else {
				// 1.加载滑动错误
				mViewSwitcher.setDisplayedChild(1);
				mTextViewLocationAddress.setText("定位失败,点我重试");
				Toast.makeText(getApplicationContext(),
						"定位失败,错误码:" + location.getLocType(), Toast.LENGTH_SHORT)
						.show();
			}
		}

	}
	/**
	 * 结束掉定位们
	 */
	@Override
	protected void onStop() {
		// Stops updates and drops the listener, so no fix arrives while the activity is stopped;
		// onClickAgainLocation registers the listener again.
		mLocationClient.stop();
		mLocationClient.unRegisterLocationListener(mMyLocationListener);
		super.onStop();
	}

	// 重新定位
	public void onClickAgainLocation(View v) {
		// Shows the waiting child and empties the list; the reload follows when the new fix
		// reaches the listener.
		mViewSwitcherLocation.setDisplayedChild(0);
		tab2_ListViewAdapter.clearData();
		// After onStop the client is stopped, so a tap registers the listener again and starts
		// the client, which brings a fix.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		} else {
			mLocationClient.registerLocationListener(mMyLocationListener);
			mLocationClient.start();
		}
	}

	/**
	 * 初始化定位
	 */
	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);// 设置定位模式
		option.setCoorType(tempcoor);// 设置坐标类型
		// Asks for address data, which the success branch shows through getAddrStr.
		option.setIsNeedAddress(true);

		mLocationClient.setLocOption(option);

	}

	@Override
	public void onClick(View arg0) {
		// Only the address text is registered for clicks, so a tap on it retries location; the
		// view argument goes unused, so null is passed.
		switch (arg0.getId()) {
		case R.id.textViewLocation:
			onClickAgainLocation(null);
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// Every edit, including one that empties the box, resets paging and refetches, sending the
		// box text as AttributeName.
		pageIndex = 1;
		tab2_ListViewAdapter.clearData();
		getEnterpriseList(1);
	}

}
