/*
 * Lists enterprises with name, menu types, an integrity-rating badge, a star score, an optional
 * offer button and, in nearby mode, a distance. Each row's widgets are cached in a tagged
 * ViewHolder, and the shop icon loads through the imageLoader and options inherited from
 * ImageCacheBaseAdapter. addItems appends and clearData empties the list, and each calls
 * notifyDataSetChanged so the view redraws.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.EnterpriseObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class EnterpriseListViewAdapter extends ImageCacheBaseAdapter {
	private ArrayList<EnterpriseObject> list = new ArrayList<EnterpriseObject>();
	private Context context;
	/**
	 * Set once at construction, this flag decides whether every row shows the distance text.
	 */
	private boolean isNearby;
	
	/**
	 * strs and ids are parallel arrays indexed by rating minus one, so ratings 1 to 6 map to
	 * entries 0 to 5, and rating 7 is handled separately. For example, rating 2 picks strs[1] and
	 * ids[1].
	 */
	public static final String[] strs = { "红榜","诚信", "守信","警示","失信","黑榜"};
	public static final int[] ids = { R.drawable.level5,R.drawable.level1, R.drawable.level2,R.drawable.level4,R.drawable.level3, R.drawable.level6};
	
	public EnterpriseListViewAdapter(Context context,boolean isNearby) {
		super(context);
		this.context = context;
		this.isNearby = isNearby;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tab1_item_list, null);
			viewHolder = new ViewHolder();
			viewHolder.mImageView_shop_icon = (ImageView) convertView.findViewById(R.id.imageView_shopIcon_id);
			viewHolder.mTextView_shop_name = (TextView) convertView.findViewById(R.id.textView_shopName_id);
			viewHolder.imageView_shopXinYi = (ImageView) convertView.findViewById(R.id.imageView_shopXinYi_id);
			viewHolder.mTextView_shopXinYi = (TextView) convertView.findViewById(R.id.textView_shopXinYi_id);
			viewHolder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_id);
			viewHolder.mTextView_shopCaiType = (TextView) convertView.findViewById(R.id.textView_shopCaiType_id);
			viewHolder.mButton = (Button) convertView.findViewById(R.id.btn_id);
			viewHolder.mTextView_distance = (TextView) convertView.findViewById(R.id.textViewDistance_id);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.mTextView_shop_name.setText(list.get(position).getEnterprise_name());
		viewHolder.mTextView_shopCaiType.setText(list.get(position).getMenu_types());
		EnterpriseObject eo = list.get(position);
		// Rating 7 hides the badge image and shows the unrated label. Any other value indexes the
		// arrays, so it must be 1 to 6 or the lookup throws ArrayIndexOutOfBoundsException.
		if (eo.getIntegrity_rating()==7) {
			viewHolder.imageView_shopXinYi.setVisibility(View.GONE);
			viewHolder.mTextView_shopXinYi.setText("未评定");
		}else {
			viewHolder.imageView_shopXinYi.setVisibility(View.VISIBLE);
			viewHolder.imageView_shopXinYi.setImageResource(ids[eo.getIntegrity_rating()-1]);
			viewHolder.mTextView_shopXinYi.setText(strs[list.get(position).getIntegrity_rating()-1]);
		}
		
		// sb collects the offer text: a points line when the integral rate is nonzero and a
		// discount line when the discount rate is nonzero. The int cast drops any fraction, so a
		// rate of 5.7 shows as 5%.
		StringBuffer sb = new StringBuffer();
		if (list.get(position).getIntegral_rate()!=0) {
			sb.append("赠分:" + (int)list.get(position).getIntegral_rate()+"%");
		}
		
		if (list.get(position).getDiscount_rate()!=0) {
			// The discount line starts with a newline, so when both parts are present the button
			// shows two lines. With only a discount, the text begins with a blank line.
			sb.append("\n折扣:").append(list.get(position).getDiscount());
		}
		
		// Only rows with is_order equal to 1 get the highlighted name colour, and they show the
		// button only if there is offer text. Other rows get the grey colour and no button, which
		// also resets recycled rows.
		if (list.get(position).getIs_order()==1) {
			viewHolder.mTextView_shop_name.setTextColor(context.getResources().getColor(R.color.searchbg));
			if (sb.length()!=0) {
				viewHolder.mButton.setText(sb.toString());
				viewHolder.mButton.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mButton.setVisibility(View.GONE);
			}
		}else {
			viewHolder.mTextView_shop_name.setTextColor(context.getResources().getColor(R.color.transparentgray));
			viewHolder.mButton.setVisibility(View.GONE);
		}
		
		// 是否距离
		if (isNearby) {
			viewHolder.mTextView_distance.setVisibility(View.VISIBLE);
			// The distance appears as the raw value followed by "m".
			viewHolder.mTextView_distance.setText(list.get(position).getDistance()+"m");
		}else {
			viewHolder.mTextView_distance.setVisibility(View.GONE);
		}
		
		viewHolder.mRatingBar.setRating(list.get(position).getScore());
		
		// Each bind requests the icon at this row's image address into the reused ImageView, and
		// the listener's callbacks are empty.
		imageLoader.displayImage(list.get(position).getImage_add(),viewHolder.mImageView_shop_icon, options,new SimpleImageLoadingListener(){
			 @Override public void onLoadingStarted(String 
			imageUri, View view) {} 
			 
			@Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {} 
			
			@Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			}
		}
				);
		return convertView;
	}
	
	static class ViewHolder
	{
		ImageView mImageView_shop_icon;
		TextView mTextView_shop_name;
		ImageView imageView_shopXinYi;
		TextView mTextView_shopXinYi;
		TextView mTextView_shopCaiType;
		RatingBar mRatingBar;
		Button mButton;
		TextView mTextView_distance;
	}

	/**
	 * items must not be null, since addAll throws NullPointerException on a null collection. New
	 * rows are appended after the existing ones.
	 */
	public void addItems(ArrayList<EnterpriseObject> items)
	{
		list.addAll(items);
		notifyDataSetChanged();
	}
	
	/**
	 * Empties the list so getCount returns 0 and the view shows no rows.
	 */
	public void clearData()
	{
		list.clear();
		notifyDataSetChanged();
	}
}
