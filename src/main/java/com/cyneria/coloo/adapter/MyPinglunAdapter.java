/*
 * Shows a user's shop comments as list rows with update time, shop name, an optional order number,
 * total, taste, environment and service scores, per-person price, comment text, recommended dishes
 * and a shop image. Rows are appended by addItems and emptied by clearData, and each bind reads
 * the entry at its position.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.MyCommentObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MyPinglunAdapter extends ImageCacheBaseAdapter{

	private ArrayList<MyCommentObject> list = new ArrayList<MyCommentObject>();
	private Context context;

	public MyPinglunAdapter(Context context) {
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
		// The position is used as the id, so it is not stable across a clear and refill.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Lookups for all eleven views happen only on first inflation; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mypinglun_list_item, null);
			holder = new ViewHolder();

			holder.mImageView = (ImageView)convertView.findViewById(R.id.imageView_shopIcon_id);
			holder.name = (TextView)convertView.findViewById(R.id.textViewName_id);
			holder.number = (TextView)convertView.findViewById(R.id.textViewNumber_id);
			holder.time = (TextView)convertView.findViewById(R.id.textViewTime_id);
			holder.total_score = (TextView)convertView.findViewById(R.id.textViewTotal_score_id);
			holder.kouwei_score = (TextView)convertView.findViewById(R.id.textViewKouwei_score_id);
			holder.env_score = (TextView)convertView.findViewById(R.id.textViewEnv_score_id);
			holder.service_score = (TextView)convertView.findViewById(R.id.textViewService_score_id);
			holder.price = (TextView)convertView.findViewById(R.id.textViewPrice_id);
			holder.content = (TextView)convertView.findViewById(R.id.textViewContent_id);
			holder.tuijiancai = (TextView)convertView.findViewById(R.id.textViewTuijiancai_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.time.setText(list.get(position).getUpdate_time());
		holder.name.setText(list.get(position).getEnterprise_name());
		// A comment without an order number hides the field with GONE, so it takes no space; the
		// VISIBLE branch is needed because a recycled row may have been hidden for an earlier
		// item.
		if(list.get(position).getOrder_no() != null){
			holder.number.setVisibility(View.VISIBLE);
			holder.number.setText("订单编号:"+list.get(position).getOrder_no());
		}else{
			holder.number.setVisibility(View.GONE);
		}
		// Each score is prefixed with its label by string concatenation, so a score of 4 renders
		// as the total label followed by 4.
		holder.total_score.setText("总分:"+list.get(position).getScore());
		holder.kouwei_score.setText("口味:"+list.get(position).getTaste());
		holder.env_score.setText("环境:"+list.get(position).getEnvironment());
		holder.service_score.setText("服务"+list.get(position).getService());
		// The price sits between the per-person label and the currency unit, so a price of 50
		// renders as the label, then 50, then the unit.
		holder.price.setText("人均:"+list.get(position).getPrice()+"元");
		holder.content.setText(list.get(position).getContent());
		holder.tuijiancai.setText("推荐菜:"+list.get(position).getMenu_name());
		// The shop image loads through the inherited imageLoader and options; the listener
		// callbacks are empty.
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

		return convertView;
	}

	public void addItems(ArrayList<MyCommentObject> t) {
		list.addAll(t);
		notifyDataSetChanged();
	}

	public void clearData() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * The private fields are still reachable from getView because the holder is nested in this
	 * adapter.
	 */
	static class ViewHolder {
		private ImageView mImageView;
		private TextView time,name,number,total_score,kouwei_score,env_score,service_score,price,content,tuijiancai;
	}
}
