/*
 * Shows dishes in a list with name, price, numeric score, star rating and an image loaded through
 * the inherited imageLoader and options. Each row is inflated once and its widgets are cached in a
 * tagged ViewHolder for reuse. addItems appends results and tells the list to redraw.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.HotCaiObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class HotCaiAdapter extends ImageCacheBaseAdapter {
	private ArrayList<HotCaiObject> list = new ArrayList<HotCaiObject>();
	private Context context;
	
	public HotCaiAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public int getCount() 
	{
		return list.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hotcai_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mImageView_icon = (ImageView) convertView.findViewById(R.id.imageViewIcon_id);
			viewHolder.mRatingBar = (RatingBar) convertView.findViewById(R.id.mRatingBar_score_id);
			viewHolder.mTextView_name = (TextView) convertView.findViewById(R.id.textViewName_id);
			viewHolder.mTextView_price = (TextView) convertView.findViewById(R.id.textViewPrice_id);
			viewHolder.mTextView_score = (TextView) convertView.findViewById(R.id.textViewScore_id);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mTextView_name.setText(list.get(position).getName());
		// The price is wrapped in currency text, so a price of 38 shows as ￥38元.
		viewHolder.mTextView_price.setText("￥"+list.get(position).getPrice()+"元");
		viewHolder.mTextView_score.setText(""+list.get(position).getScore());
		
		
		// The same score drives both the star bar and the numeric text above it.
		viewHolder.mRatingBar.setRating(list.get(position).getScore());
		
		// An image load is requested every time a row is bound, keyed by the dish URL, and the
		// listener's callbacks are empty.
		imageLoader.displayImage(list.get(position).getUrl(), viewHolder.mImageView_icon, options, new SimpleImageLoadingListener()
		{
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			}
		});
		
		return convertView;
	}
	static class ViewHolder
	{
		ImageView  mImageView_icon;
		RatingBar mRatingBar;
		TextView mTextView_name;
		TextView mTextView_price;
		TextView mTextView_score;
	}

	/**
	 * result must not be null. Its items are appended after any rows already shown.
	 */
	public void addItems(ArrayList<HotCaiObject> result) {
		list.addAll(result);
		notifyDataSetChanged();
		
	}
}
