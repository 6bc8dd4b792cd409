/*
 * Binds a user's history orders to list rows that show order number, shop name, state, dining time
 * and a shop image, each with three buttons. The first button posts a collect request for the shop
 * through RestClient and reports the reply's state code by toast. The second opens the review
 * screen through the held activity for a result, and the third opens the complaint screen.
 * updataItem depends on setListView having been called; it relabels a visible row and stores an
 * evaluate id, so later rebinds of that row keep the reviewed label. Rows are added by addItems
 * and removed by clearData.
 */
package com.cyneria.coloo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.HistoryOrderInfo;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.tab1.FaBiaoPingLunActivity;
import com.cyneria.coloo.ui.tab1.FaBiaoTouSuJuBaoActivity;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyDingDanAdapter extends ImageCacheBaseAdapter{

	/**
	 * Rows in display order; the position handed to getView, to the click listeners and to
	 * updataItem indexes straight into this list.
	 */
	private ArrayList<HistoryOrderInfo> list = new ArrayList<HistoryOrderInfo>();
	private Context context;
	private ListView listView;
	/**
	 * Kept apart from context because the review screen is started with startActivityForResult, so
	 * its result returns to this activity under request code 1.
	 */
	private Activity activity;
	

	public MyDingDanAdapter(Context context,Activity activity) {
		super(context);
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a different order once clearData and
		// addItems refill the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once, when a row is first inflated; recycled rows reuse the holder
		// in their tag, so each bind below must set every text and visibility again for the new
		// position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mydingdan_list_item, null);
			holder = new ViewHolder();

			holder.mTextView_bianhao = (TextView) convertView
					.findViewById(R.id.textView_orderNumber_id);
			holder.mImageView = (ImageView) convertView
					.findViewById(R.id.imageView_shopIcon_id);
			holder.mTextView_name = (TextView) convertView
					.findViewById(R.id.textView_shopName_id);
			holder.mTextView_statue = (TextView) convertView
					.findViewById(R.id.order_statue);
			holder.textView_jiucantime = (TextView)convertView.findViewById(R.id.textView_jiucantime_id);
			holder.button1 = (Button)convertView.findViewById(R.id.btn1_id);
			holder.button2 = (Button)convertView.findViewById(R.id.btn2_id);
			holder.button3 = (Button)convertView.findViewById(R.id.btn3_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mTextView_bianhao.setText("订单编号:"+list.get(position).getOrder_no());
		holder.mTextView_name.setText(list.get(position).getEnterprise_name());
		holder.mTextView_statue.setText(list.get(position).getOrder_state());
		holder.textView_jiucantime.setText("就餐时间:"+list.get(position).getAppointment_time());
		
		// Only an order whose state text matches the dined state, ignoring case, shows the review
		// and complaint buttons; INVISIBLE hides them but keeps their space in the row, and both
		// branches are needed because a recycled row may carry the other setting.
		if(list.get(position).getOrder_state().equalsIgnoreCase("已就餐")){
			holder.button2.setVisibility(View.VISIBLE);
			holder.button3.setVisibility(View.VISIBLE);
		}else{
			holder.button2.setVisibility(View.INVISIBLE);
			holder.button3.setVisibility(View.INVISIBLE);
		}
		// The order counts as reviewed when evaluate_id is non-null, whatever its total_case.
		if(list.get(position).getEvaluate_id() == null){
			holder.button2.setText("评价本订单");
		}else{
			holder.button2.setText("本订单已评价");
		}
		// The image is loaded with the inherited imageLoader and options; the listener's callbacks
		// are empty, so nothing here reacts to start, failure or completion.
		imageLoader.displayImage(list.get(position).getImage_add(),
				holder.mImageView, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri,
							View view, Bitmap loadedImage) {

					}
				});
		// Listeners are set again on each bind so that a recycled row's buttons act on its current
		// position and not on the one it was inflated for.
		holder.button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SC(list.get(position).getEnterprise_id());
			}
		});
		
		holder.button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // The button's own label picks the branch, so the reviewed label set in getView
				 // or by updataItem is what stops a second review from opening.
				 String text = ((Button)v).getText().toString();
				 if(text.equalsIgnoreCase("本订单已评价")){
					 Toast.makeText(context, "本订单已评价", Toast.LENGTH_SHORT).show();
				 }else{
					 Intent intent = new Intent(context,FaBiaoPingLunActivity.class);
					 intent.putExtra("id", list.get(position).getEnterprise_id());
					 // The review screen receives the shop id, flag 1, the row position and the
					 // order number, and its result comes back to the activity tagged with request
					 // code 1.
					 intent.putExtra("flag", 1);
					 intent.putExtra("position", position);
					 intent.putExtra("order_id", list.get(position).getOrder_no());
					 activity.startActivityForResult(intent, 1);
				 }
			}
		});
		
		holder.button3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The complaint screen gets the shop id and name and is started from context with
				// no result expected.
				Intent intent = new Intent(context,FaBiaoTouSuJuBaoActivity.class);
				intent.putExtra("id", list.get(position).getEnterprise_id());
				intent.putExtra("name", list.get(position).getEnterprise_name());
				context.startActivity(intent);
				
			}
		});
		return convertView;
	}

	/**
	 * Appends to the rows already held; clearData must be called first to replace them.
	 */
	public void addItems(ArrayList<HistoryOrderInfo> t) {
		list.addAll(t);
		notifyDataSetChanged();
	}

	public void clearData() {
		list.clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView mTextView_bianhao;
		ImageView mImageView;
		TextView mTextView_name;
		TextView mTextView_statue;
		TextView textView_jiucantime;
		Button button1,button2,button3;
	}
	
	/**
	 * Sends nothing when the stored user id is -1 and shows the sign-in toast instead. Otherwise
	 * it posts the shop id and user id, and the reply's state 1 or 2 each gets its own toast while
	 * any other state shows none. A missing or non-integer state field makes getInt throw, which
	 * shows the failure toast, as an HTTP failure does.
	 */
	private void SC(String id){
		String userid = SharedPreferenceUtils.getInstance(context).getUserid();
		if(userid.equalsIgnoreCase("-1")){
			Toast.makeText(context, "您还没有登陆,无法收藏,请登录后收藏！", Toast.LENGTH_SHORT).show();
		}else{
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("userid", userid);
		RestClient.post("Api/Collect/index", params, new JsonHttpResponseHandler(){
		
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println(response.toString());
				try {
					if(response.getInt("state") == 1){
						Toast.makeText(context, "收藏成功！", Toast.LENGTH_SHORT).show();
					}else if(response.getInt("state") == 2){
						Toast.makeText(context, "您已经收藏过！", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "收藏失败！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(context, "收藏失败！", Toast.LENGTH_SHORT).show();
			}
		} );
		}
		
	}
	
	/**
	 * Marks a row as reviewed without rebinding the whole list. Requires setListView first, and
	 * the row at position must be on screen. For example, with first visible position 5 and
	 * position 7, child 2 is the row.
	 */
	public void updataItem(int position){
		System.out.println("-----------updataItem-------------------");
		int firstindex = listView.getFirstVisiblePosition();
		int index = position - firstindex;
		// getChildAt returns null for an index outside the children currently laid out, and
		// findViewById on that null throws.
		Button bt =(Button) listView.getChildAt(index).findViewById(R.id.btn2_id);
		bt.setText("本订单已评价");
		// Any non-null evaluate id makes getView label this row as reviewed, so the new label
		// survives when the row scrolls away and is rebound; changing the button text alone would
		// be lost then.
		list.get(position).setEvaluate_id("111111111111111111");
	}
	public void setListView(ListView listView){
		this.listView = listView;
	}

}
