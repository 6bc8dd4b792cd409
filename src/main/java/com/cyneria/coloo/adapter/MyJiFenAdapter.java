/*
 * Shows a user's points history as list rows with the mark as the order number, the shop name, the
 * time, the reason, the signed points and a shop image. Rows are appended by addItems and emptied
 * by clearData, and each bind reads the entry at its position from that one list.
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
import com.cyneria.coloo.domain.JiFenObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MyJiFenAdapter extends ImageCacheBaseAdapter{

	private ArrayList<JiFenObject> list = new ArrayList<JiFenObject>();
	private Context context;

	public MyJiFenAdapter(Context context) {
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
		// The position serves as the id, so ids shift whenever clearData and addItems refill the
		// list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Lookups run only when a row is first inflated; recycled rows take the holder back from
		// their tag and have every field overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myjifen_list_item, null);
			holder = new ViewHolder();
			holder.mImageView = (ImageView)convertView.findViewById(R.id.imageViewShopIcon_id);
			holder.mTextView_bianhao = (TextView)convertView.findViewById(R.id.textViewDingDanBianHao_id);
			holder.mTextView_name = (TextView)convertView.findViewById(R.id.textViewShopName_id);
			holder.mTextView_time = (TextView)convertView.findViewById(R.id.textViewtime_id);
			holder.mTextView_jifen = (TextView)convertView.findViewById(R.id.textViewJiFen_id);
			holder.mTextView_statue = (TextView)convertView.findViewById(R.id.textViewStatue_id);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mTextView_bianhao.setText("订单编号:"+list.get(position).getMark());
		holder.mTextView_name.setText(list.get(position).getEnterprise_name());
		holder.mTextView_time.setText(list.get(position).getAdd_time());
		holder.mTextView_statue.setText(list.get(position).getReason());
		// A flow of 1 shows a plus sign and any other flow a minus before the integral value: flow
		// 1 with integral 20 gives +20 after the label, and flow 0 with 20 gives -20.
		holder.mTextView_jifen.setText("积分："+ (list.get(position).getFlow() == 1 ? "+" : "-")+list.get(position).getIntegral());
		// The image goes through the inherited imageLoader and options, and the listener callbacks
		// are empty.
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

	public void addItems(ArrayList<JiFenObject> t) {
		list.addAll(t);
		notifyDataSetChanged();
	}

	public void clearData() {
		list.clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView_bianhao;
		TextView mTextView_name;
		TextView mTextView_time;
		TextView mTextView_jifen;
		TextView mTextView_statue;
	}
}
