/*
 * Shows one enterprise's page for the id passed in the starting intent. onCreate binds the views,
 * hides the order button, then sends five independent POST requests: one enables the four record
 * buttons, and four have handlers that fill the detail, recommended dish, newest feedback and
 * newest comment sections. A reply takes effect only when its state field is 1, and other states
 * leave that section as the layout drew it. result, written by the detail handler, is read by the
 * detail and address taps, while the phone tap reads the number that handler wrote into its text
 * view.
 */
package com.cyneria.coloo.ui.tab1;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.EnterpriseListViewAdapter;
import com.cyneria.coloo.domain.CommentObject;
import com.cyneria.coloo.domain.EnterpriseObjectInfo;
import com.cyneria.coloo.domain.FeedBackObject;
import com.cyneria.coloo.domain.RecommendCai;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.ImageCacheBaseActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class Tab1_ShopInfoActivity extends ImageCacheBaseActivity {
	
	/**
	 * Same view that initData fills with the enterprise phone number; onClickShopPhone dials
	 * whatever text it holds at tap time.
	 */
	private TextView mTextViewPhoneNumber;
	/**
	 * Label for each integrity level from the detail reply, keyed 1 to 6; there is no entry for 0
	 * or 7, and initData handles 7 on its own.
	 */
	private HashMap<Integer, String> mHashMap = new HashMap<Integer, String>();
	/**
	 * Colour for each integrity level, filled in onCreate with the same pairs that the switch in
	 * initData applies to the label.
	 */
	private HashMap<Integer, Integer> levelColors = new HashMap<Integer, Integer>();
	/**
	 * This and the next four fields are set by the generated injector during ButterKnife.inject in
	 * onCreate and are null before that call.
	 */
	@InjectView(R.id.shop_cxjl_id)Button superviseButton;
	@InjectView(R.id.shop_xzcl_id)Button punishmentButton;
	@InjectView(R.id.shop_jlxx_id)Button honorButton;
	@InjectView(R.id.shop_sstx_id)Button videoButton;
	@InjectView(R.id.orderButton)ImageView orderButton;
	/**
	 * Parsed detail reply; it stays null until a state-1 detail reply parses, and
	 * onClickShopDeatilInfo and onClickShopAddress check for that.
	 */
	private EnterpriseObjectInfo result = null;//enterpriseObject
	/**
	 * Read once from the "id" extra; it is sent with most requests and passed to most screens
	 * opened from here.
	 */
	private String enterpriseId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1_shopinformations_layout);
		// Must follow setContentView so the views exist, and must precede initViews, which uses
		// orderButton.
		ButterKnife.inject(this);
		enterpriseId = getIntent().getStringExtra("id");
		RequestParams params=new RequestParams();
		params.put("id", enterpriseId);
		// Hides the order button until initData decides from the detail reply whether to show it.
		initViews();
		// Asks which of the four record sections exist for this enterprise. Each flag equal to 1
		// enables its button and any other value disables it. A failed request or a malformed
		// reply changes nothing, so the buttons keep the state the layout gave them.
		RestClient.post("Api/Enterprise/Existence", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if(response.getInt("state") == 1){
						JSONObject json = response.getJSONObject("Data");
						superviseButton.setEnabled(json.getInt("supervise") == 1?true:false);
						punishmentButton.setEnabled(json.getInt("punishment") == 1?true:false);
						honorButton.setEnabled(json.getInt("honor") == 1?true:false);
						videoButton.setEnabled(json.getInt("video") == 1?true:false);
					}
				} catch (Exception e) {

				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
		
		// initData looks up result.getIntegrity() here, for example level 5 gives "失信".
		mHashMap.put(2, "诚信");
		mHashMap.put(3, "守信");
		mHashMap.put(5, "失信");
		mHashMap.put(4, "警示");
		mHashMap.put(1, "红榜");
		mHashMap.put(6, "黑榜");
		
		// Pairs level 1 with level5, 2 with level1, 3 with level2, 4 with level3, 5 with level4
		// and 6 with level6.
		levelColors.put(1, getResources().getColor(R.color.level5));
		levelColors.put(2, getResources().getColor(R.color.level1));
		levelColors.put(3, getResources().getColor(R.color.level2));
		levelColors.put(4, getResources().getColor(R.color.level3));
		levelColors.put(5, getResources().getColor(R.color.level4));
		levelColors.put(6, getResources().getColor(R.color.level6));
		
		
		//获取企业详情
		getEnterpriseInfo();
		//获取推荐菜
		getRecommandCai();
		//获取最新评论
		getFeedBackList();
		//获取最新投诉
		getCommentlist();
		
		
	}
	
	/**
	 * 获取最新投诉
	 */
	private void getCommentlist() {
		RequestParams params = new RequestParams();
		params.put("id", enterpriseId);
		// Asks for page 1 with pageNum 1; either way only the first parsed item is shown.
		params.put("pageIndex", 1);
		params.put("pageNum", 1);
        RestClient.post("Api/Enterprise/CommentList", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if(response.getInt("state") == 1){
						ArrayList<CommentObject> result = JSonUtils.parseComment(response.getString("Data"));
						// An empty list leaves the comment section showing the layout's own
						// content.
						if(result.size() >= 1){
							initCommentData(result.get(0));
						}
					}
				} catch (Exception e) {
					// A JSON error, or one thrown inside initCommentData, ends here with the same
					// toast as a network failure.
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "获取投诉举报数据失败!", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(getApplicationContext(), "获取投诉举报数据失败!", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 初始化最新投诉
	 * @param comment  
	 */
	protected void initCommentData(CommentObject comment) {
		// Looks the views up on each call and writes score, mobile and content; the score is shown
		// both as stars and as its string form.
		RatingBar mRatingBar = (RatingBar) findViewById(R.id.mRatingBar_shopScore_pinlun_id);
		mRatingBar.setRating(comment.getScore());
		TextView textViewScore = (TextView) findViewById(R.id.textViewScore_pinglun_id);
		textViewScore.setText(comment.getScore()+"");
		TextView textViewPhoneNumber = (TextView) findViewById(R.id.textViewPhoneNumber_pinglun_id);
		textViewPhoneNumber.setText(comment.getMobile());
		TextView textViewContent = (TextView) findViewById(R.id.textViewContent_pinglun_id);
		textViewContent.setText(comment.getContent());
	}

	/**
	 * 获取最新评论
	 */
	private void getFeedBackList() {
		RequestParams params = new RequestParams();
		params.put("id", enterpriseId);
		params.put("pageIndex", 1);
		// Same paging as getCommentlist; only the first feedback item is displayed.
		params.put("pageNum", 1);
        RestClient.post("Api/Enterprise/FeedBackList", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if(response.getInt("state") == 1){
						ArrayList<FeedBackObject> result = JSonUtils.parseFeedBack(response.getString("Data"));
						// An empty list leaves the feedback section unchanged.
						if(result.size() >= 1){
							initFeedBackData(result.get(0));
						}
					}
				} catch (Exception e) {
					// Parsing errors and errors inside initFeedBackData both show the feedback
					// failure toast.
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "获取评论数据失败!", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(getApplicationContext(), "获取评论数据失败!", Toast.LENGTH_SHORT).show();
			}    	
        });
		
	}

	/**
	 * 初始化最新评论
	 * @param feedBack
	 */
	protected void initFeedBackData(FeedBackObject feedBack) {
		// Writes the feedback time, mobile and content into the feedback section's three text
		// views.
		TextView textViewTime = (TextView) findViewById(R.id.textView_tousutime_id);
		textViewTime.setText(feedBack.getF_time());
		TextView textViewPhoneNumber = (TextView) findViewById(R.id.textViewPhoneNum);
		textViewPhoneNumber.setText(feedBack.getMobile());
		TextView textViewContent = (TextView) findViewById(R.id.textViewContent);
		textViewContent.setText(feedBack.getContent());
	}

	/**
	 * 获取推荐菜
	 */
	private void getRecommandCai() {
		// Takes the id straight from the intent extra, the same value that enterpriseId holds.
		RequestParams params = new RequestParams("id", getIntent().getStringExtra("id"));
		RestClient.post("Api/Menu/Recommend", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if(response.getInt("state") == 1){
						ArrayList<RecommendCai> list = JSonUtils.parseRecommandCai(response.getString("Data"));
						// Called even when the parsed list is null or empty, so initRecommendData
						// can hide the dish bar.
						initRecommendData(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "获取推荐菜失败!", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(getApplicationContext(), "获取推荐菜失败!", Toast.LENGTH_SHORT).show();
			}    	
        });
	}
	
	/**
	 * 获取企业详情
	 */
    private void getEnterpriseInfo() {
    	RequestParams params = new RequestParams("id", enterpriseId);
		RestClient.post("Api/Enterprise/show", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,	JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if(response.getInt("state") == 1){
						// result is assigned before the null check, so Data that parses to null
						// leaves result null and the taps that need it stay inactive.
						result = JSonUtils.parseEnterpriseInfo(response.getString("Data"));
						if(result != null){
							initData();
						}
					}
				} catch (Exception e) {
					// Errors here, including any thrown from initData, are only logged and show no
					// toast.
					e.printStackTrace();
				}				
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,	Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(getApplicationContext(), "获取企业详情失败!", Toast.LENGTH_SHORT).show();
			}    	
        });
    	
    
	}

	/**
     * 初始化企业详情数据
     */
	private void initData() {
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle_id);
		// Builds the title from name and order count, for example name "A" and count 12 give
		// "A-已有12人预定".
		textViewTitle.setText(result.getEnterprise_name()+"-已有"+result.getOrder_count()+"人预定");
		
		// All three listener callbacks are empty, so the start, failure and completion of the load
		// change nothing on this screen.
		_imageLoader.displayImage(result.getImage_add(), (ImageView) findViewById(R.id.imageView_shopIcon_id), options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {

			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

			}
		});
		
		// Level 7 shows "未评定"; any other level shows its mHashMap label, for example 3 shows "守信".
		if(result.getIntegrity() == 7){
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setText("未评定");
		}else{
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setText(mHashMap.get(result.getIntegrity()));
		}
		
		// Levels 1 to 6 get their own colour; 0, 7 and any other value fall to black.
		switch (result.getIntegrity()) {
		case 1:
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setTextColor(getResources().getColor(R.color.level5));
			break;
		case 2:
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setTextColor(getResources().getColor(R.color.level1));
			break;
		case 3:
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setTextColor(getResources().getColor(R.color.level2));
			break;
		case 4:
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setTextColor(getResources().getColor(R.color.level3));
			break;
		case 5:
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setTextColor(getResources().getColor(R.color.level4));
			break;
		case 6:
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setTextColor(getResources().getColor(R.color.level6));
			break;
		default:
			((TextView)findViewById(R.id.textView_shopXinYi_id)).setTextColor(getResources().getColor(R.color.black));
			break;
		}
		
		//点击跳转到诚信记录
		((TextView)findViewById(R.id.textView_shopXinYi_id)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), ChengXinRecordActivity.class);
				intent.putExtra("id", enterpriseId);
				startActivity(intent);
				AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
			}
		});
		
		
		// The icon index is the level minus one, so level 3 uses ids[2]. Level 0 uses ids[1], the
		// same icon as level 2, and level 7 hides the icon.
		int integrity = result.getIntegrity();
		if(integrity == 7){//表示无等级图标
			((ImageView)findViewById(R.id.imageView_shopXinYi_id)).setVisibility(View.GONE);
		}else{
			((ImageView)findViewById(R.id.imageView_shopXinYi_id)).setImageResource(EnterpriseListViewAdapter.ids[integrity==0?1:integrity-1]);
		}
		
		((TextView)findViewById(R.id.textView_shopDianPingCount_id)).setText(result.getComment_count()+"点评");
		((RatingBar)findViewById(R.id.ratingBar_shopScore_id)).setRating(result.getScore()); 
		((TextView)findViewById(R.id.textView_shopKouWeiScore_id)).setText(result.getTaste());
		((TextView)findViewById(R.id.textView_envScore_id)).setText(result.getEnvironment());
		((TextView)findViewById(R.id.textView_serviceScore_id)).setText(result.getService());
		((TextView)findViewById(R.id.textView_caiType_id)).setText(result.getStr_type());
		((TextView)findViewById(R.id.textViewAddress_id)).setText(result.getAddress());
		((TextView)findViewById(R.id.textViewPhoneNumber_id)).setText(result.getTel());
		Log.v("Order", result.getIs_order());
		// Only "1", compared without regard to case, shows the order button; any other value keeps
		// it invisible, as initViews left it.
		orderButton.setVisibility(result.getIs_order().equalsIgnoreCase("1")?View.VISIBLE:View.INVISIBLE);
	}

	/**
	 * 初始化推荐菜
	 * @param list
	 */
	private void initRecommendData(ArrayList<RecommendCai> list) {
		// A null or empty list hides the whole hot food bar.
		if(list == null || list.size() < 1){
			findViewById(R.id.hot_food_bar).setVisibility(View.GONE);
		}else{
			// Slot 1 is filled whenever the list has a dish. Each slot is made visible
			// only when it is filled here.
			if(list.size() >= 1){
				findViewById(R.id.textViewCaiName1_id).setVisibility(View.VISIBLE);
				findViewById(R.id.imageView_hotIcon1_id).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.textViewCaiName1_id)).setText(list.get(0).getName());
				// Empty listener: the image loader's options decide what shows while loading and
				// on failure.
				_imageLoader.displayImage(list.get(0).getImage(), (ImageView)findViewById(R.id.imageView_hotIcon1_id), options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,	FailReason failReason) {

					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

					}
				});
			}
			// True for any size of 2 or more, so slot 2 takes the second dish.
			if(list.size() == 2 ||  list.size() >= 3){
				findViewById(R.id.textViewCaiName2_id).setVisibility(View.VISIBLE);
				findViewById(R.id.imageView_hotIcon2_id).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.textViewCaiName2_id)).setText(list.get(1).getName());
				_imageLoader.displayImage(list.get(1).getImage(), (ImageView)findViewById(R.id.imageView_hotIcon2_id), options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,	FailReason failReason) {

					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

					}
				});
			}
			// Slot 3 takes the third dish; any dishes after it are not shown here.
			if(list.size() >= 3){
				findViewById(R.id.textViewCaiName3_id).setVisibility(View.VISIBLE);
				findViewById(R.id.imageView_hotIcon3_id).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.textViewCaiName3_id)).setText(list.get(2).getName());
				_imageLoader.displayImage(list.get(2).getImage(), (ImageView)findViewById(R.id.imageView_hotIcon3_id), options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,	FailReason failReason) {

					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

					}
				});
			}
		}
	}
	
    private void initViews(){
    	// Must run after ButterKnife.inject, since orderButton is set there.
    	mTextViewPhoneNumber = (TextView) findViewById(R.id.textViewPhoneNumber_id);
    	orderButton.setVisibility(View.INVISIBLE);
    }
    
	public void onClickYuDing(View v){
		// A stored user id of "-1" counts as not logged in, and then only a toast is shown.
		if(SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid().equalsIgnoreCase("-1")){
			Toast.makeText(getApplicationContext(), "您还没有登陆,无法预定,请登录后再进行预定!", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new  Intent(getApplicationContext(), ShopYuDingActivity.class);
			intent.putExtra("id", enterpriseId);
			startActivity(intent);
			AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
		}
	}
    
    public void onClickShopDeatilInfo(View view){//更多详情按钮
    	// Passes the whole parsed object as an extra, so EnterpriseObjectInfo must be Serializable
    	// or Parcelable for this putExtra call to compile.
    	if(result != null){
    		Intent intent = new Intent(getApplicationContext(), ShopDeatilInfoActivity.class);
        	intent.putExtra("EnterpriseObjectInfo", result);
        	startActivity(intent);
        	AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    	}else{
    		Toast.makeText(getApplicationContext(), "暂无详细介绍", Toast.LENGTH_SHORT).show();
    	}
    }
    
    public void onClickShopAddress(View view){//商家地址
    	// 企业详情尚未加载时没有坐标
    	if(result == null){
    		return;
    	}
    	// The map screen gets the coordinates from result as the Latitude and Longitude extras.
    	Intent intent = new Intent(getApplicationContext(), MapActivity.class);
    	intent.putExtra("Latitude", result.getLatitude());
    	intent.putExtra("Longitude", result.getLongitude());
    	startActivity(intent);
    	AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }
    
    public void onClickShopPhone(View view){//商家电话
    	// Before the detail loads, this is the layout's own text. A blank number after trimming
    	// makes the tap do nothing.
    	String phone = mTextViewPhoneNumber.getText().toString().trim();
    	if(!phone.equals("")){
    		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
    		Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
    		startActivity(dialIntent); 
    	}
    }
    
    public void onClickShopHotCai(View view){
    	Intent intent = new Intent(getApplicationContext(), HotCaiActivity.class);
    	intent.putExtra("id", enterpriseId);
    	startActivity(intent);
    	AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }
    
    public void onClickShopTouSu(View view){//投诉举报按钮点击事件
    	Intent intent = new Intent(getApplicationContext(), TouSuJuBaoActivity.class);
    	intent.putExtra("id", enterpriseId);
    	// name is forwarded from this screen's own intent, not taken from result.
    	intent.putExtra("name", getIntent().getStringExtra("name"));
    	startActivity(intent);
    	AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }
    
    public void onClickShopPingLun(View view){//商家评论界面
    	Intent intent = new Intent(getApplicationContext(), PingLunActivity.class);
    	intent.putExtra("id", enterpriseId);
    	startActivity(intent);
    	AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }
    
    public void onClickSc(View view){//收藏操作
    	// A user id of "-1" means not logged in; any other id is sent with the enterprise id to
    	// record the favourite.
    	String userid = SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid();
    	if(userid.equalsIgnoreCase("-1")){
			Toast.makeText(getApplicationContext(), "您还没有登陆,无法收藏,请登录后收藏！", Toast.LENGTH_SHORT).show();
		}else{
			RequestParams params = new RequestParams();
			params.put("id", enterpriseId);
			params.put("userid", userid);
			RestClient.post("Api/Collect/index", params, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,	JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					System.out.println(response.toString());
					try {
						// State 1 means the favourite was saved and state 2 means it already
						// existed; other states show no toast.
						if(response.getInt("state") == 1){
							Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
						}else if(response.getInt("state") == 2){
							Toast.makeText(getApplicationContext(), "您已经收藏过！", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "收藏失败！", Toast.LENGTH_SHORT).show();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,	Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					Toast.makeText(getApplicationContext(), "收藏失败！", Toast.LENGTH_SHORT).show();
				}    	
			});
		}
    }
    
    public void onClickFx(View v){//分享操作
    	if(SharedPreferenceUtils.getInstance(getApplicationContext()).getUserid().equalsIgnoreCase("-1")){
			Toast.makeText(getApplicationContext(), "您还没有登陆,无法分享,请登录后分享！", Toast.LENGTH_SHORT).show();
		}else{
			// Plain-text share carrying the app name as subject and a fixed text as body.
			Intent intent=new Intent(Intent.ACTION_SEND);   
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));  
			intent.putExtra(Intent.EXTRA_TEXT, "测试分享功能");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         
         
			// Starts only when some app can take the share; without one the tap does nothing, and
			// startActivity is never reached, since it would throw ActivityNotFoundException.
			if(hasApplication(intent)){
				startActivity(intent);
			}
		}
    }
    
    /**
     * True when at least one activity resolves the intent; flag 0 applies no extra filter to the
     * query.
     */
    public boolean hasApplication(Intent intent) {
        PackageManager packageManager = getPackageManager();
        
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }
    
    /**
     * This handler and the next three each open one record screen for enterpriseId with the same
     * slide animation.
     */
    public void onClickcxjl(View v){
    	Intent intent = new Intent(getApplicationContext(), CheckInfoActivity.class);
		intent.putExtra("id", enterpriseId);
		startActivity(intent);
		AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }
    
    /**
     * Opens AdministrativePenaltyActivity for this enterprise.
     */
    public void onClickxzcl(View v){
    	Intent intent = new Intent(getApplicationContext(), AdministrativePenaltyActivity.class);
		intent.putExtra("id", enterpriseId);
		startActivity(intent);
		AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }
    
    /**
     * Opens AwardActivity for this enterprise.
     */
    public void onClickjlxx(View v){
    	Intent intent = new Intent(getApplicationContext(), AwardActivity.class);
		intent.putExtra("id", enterpriseId);
		startActivity(intent);
		AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }
    
    /**
     * Opens CameraListActivity for this enterprise.
     */
    public void onClicksstx(View v){
    	Intent intent = new Intent(getApplicationContext(), CameraListActivity.class);
		intent.putExtra("id", enterpriseId);
		startActivity(intent);
		AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }
    
    
}
