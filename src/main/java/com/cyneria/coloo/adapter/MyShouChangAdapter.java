/*
 * Lists a user's collected shops with name and image, each row carrying buttons to book, complain,
 * review and remove. Booking is refused with a toast when the stored user id is -1; otherwise it,
 * like the complaint and review buttons, starts its screen from the context with the shop id.
 * Removal posts the shop id and user id to the delete endpoint through RestClient; on state 1 it
 * drops the tapped item from the list and notifies the adapter, while any other state, a parse
 * error or an HTTP failure shows a failure toast. addItems appends rows and clearData empties
 * them.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.CollectObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.tab1.FaBiaoPingLunActivity;
import com.cyneria.coloo.ui.tab1.FaBiaoTouSuJuBaoActivity;
import com.cyneria.coloo.ui.tab1.ShopYuDingActivity;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyShouChangAdapter extends ImageCacheBaseAdapter{

	/**
	 * Rows in display order; the delete reply removes from this same list, so its size can shrink
	 * between binds.
	 */
	private ArrayList<CollectObject> list = new ArrayList<CollectObject>();
	private Context context;

	public MyShouChangAdapter(Context context) {
		super(context);
		this.context = context;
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
		// The position is the id, so ids move whenever a removal shifts later rows.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Lookups happen only on first inflation; recycled rows reuse the holder from their tag
		// and get a new name, image and listeners on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myshouchang_list_item, null);
			holder = new ViewHolder();

			holder.mImageView = (ImageView)convertView.findViewById(R.id.imageViewShopIcon_id);
			holder.mTextView_name = (TextView)convertView.findViewById(R.id.textViewShopName_id);
			holder.mButton1 = (Button)convertView.findViewById(R.id.btn1_id);
			holder.mButton2 = (Button)convertView.findViewById(R.id.btn2_id);
			holder.mButton3 = (Button)convertView.findViewById(R.id.btn3_id);
			holder.mButton4 = (Button)convertView.findViewById(R.id.btn4_id);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.mTextView_name.setText(list.get(position).getEnterprise_name());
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
		// Listeners are set again on each bind so that a recycled row's buttons use its current
		// position.
		holder.mButton1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only booking checks the signed-out id of -1; the complaint, review and remove
				// buttons act whatever the stored id is.
				if(SharedPreferenceUtils.getInstance(context).getUserid().equalsIgnoreCase("-1")){
					Toast.makeText(context, "您还没有登陆,无法预定,请登录后再进行预定!", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(context,ShopYuDingActivity.class);
					intent.putExtra("id",list.get(position).getEnterprise_id());
					context.startActivity(intent);
				}
			
				
			}
		});
		holder.mButton2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,FaBiaoTouSuJuBaoActivity.class);
				intent.putExtra("id",list.get(position).getEnterprise_id());
				intent.putExtra("name", list.get(position).getEnterprise_name());
				context.startActivity(intent);
			}
		});
		holder.mButton3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the shop id is passed, with no flag or order number, so the review screen
				// is opened here without an order.
				Intent intent = new Intent(context,FaBiaoPingLunActivity.class);
				intent.putExtra("id",list.get(position).getEnterprise_id());
				context.startActivity(intent);
			}
		});
		holder.mButton4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taken at tap time because the reply arrives later; remove(Object) then removes
				// the first element equal to this item instead of whatever sits at the position
				// now.
				final CollectObject item = list.get(position);
				RequestParams params = new RequestParams();
				params.put("id", list.get(position).getEnterprise_id());
				// No signed-out check here, so the stored id is sent as it stands, -1 included.
				params.put("userid", SharedPreferenceUtils.getInstance(context).getUserid());
				RestClient.post("Api/Member/DelCollect", params, new JsonHttpResponseHandler(){
				
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							System.out.println(response.toString());
							// Only state 1 counts as removed; any other state leaves the list
							// unchanged, and a missing state field throws into the catch below.
							if(response.getInt("state") == 1){
								// Removes the shop tapped, wherever it stands now; other
								// removals or a refill may have moved or dropped it.
								// notifyDataSetChanged then rebinds the shifted rows with their
								// new positions.
								list.remove(item);
								notifyDataSetChanged();
								Toast.makeText(context, "删除收藏成功", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(context, "删除收藏失败!", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(context, "删除收藏失败!", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						Toast.makeText(context, "删除收藏失败!", Toast.LENGTH_SHORT).show();
					}
				} );
			}
		});

		return convertView;
	}

	/**
	 * Adds to the current rows; call clearData first to replace them.
	 */
	public void addItems(ArrayList<CollectObject> t) {
		list.addAll(t);
		notifyDataSetChanged();
	}

	public void clearData() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * Caches the row's image, name and four buttons so recycled rows skip the findViewById
	 * lookups.
	 */
	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView_name;
		Button mButton1,mButton2,mButton3,mButton4;
	}
}
