/*
 * Backs a list view of complaint records whose backing list starts empty, grows through addItems
 * and is emptied by clearData; both call notifyDataSetChanged so the view redraws. getView
 * inflates a row layout only when no recycled row is offered, caches its image and text views in a
 * ViewHolder stored as the row's tag, then fills them from the record at the given position. The
 * row image is loaded through the imageLoader and options fields, which this class uses but does
 * not declare, so they come from ImageCacheBaseAdapter.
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
import com.cyneria.coloo.domain.MyTouSuFanKuiObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MyTouSuFanKuiAdapter extends ImageCacheBaseAdapter
{
	/**
	 * Records in display order; getItem and getView index into it directly, so a position outside
	 * 0..size-1 throws.
	 */
	private ArrayList<MyTouSuFanKuiObject> list ;
	private Context context;
	
	/**
	 * Hands the context to ImageCacheBaseAdapter and also keeps it for inflating rows.
	 */
	public MyTouSuFanKuiAdapter(Context context)
	{
		super(context);
		list = new ArrayList<MyTouSuFanKuiObject>();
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
		// The id is the position itself, so ids are reused after clearData and a refill.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
    	// With no recycled row, a new one is inflated and its child lookups cached; otherwise the
    	// holder from the tag is reused and findViewById is skipped.
    	if(convertView == null)
    	{
    		convertView = LayoutInflater.from(context).inflate(R.layout.mytousufankui_list_item, null);
    		viewHolder = new ViewHolder();
    		viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.imageViewShopIcon_id);
    		viewHolder.mTextView_name = (TextView) convertView.findViewById(R.id.textViewShopName_id);
    		viewHolder.mTextView_time = (TextView) convertView.findViewById(R.id.textViewtime_id);
    		viewHolder.mTextView_content = (TextView) convertView.findViewById(R.id.textViewContent_id);
    		viewHolder.mTextView_result = (TextView) convertView.findViewById(R.id.textViewRet_id);
    		convertView.setTag(viewHolder);
    	}else
    	{
    		viewHolder = (ViewHolder) convertView.getTag();
    	}
    	
    	viewHolder.mTextView_name.setText( list.get(position).getEnterprise_name());
    	viewHolder.mTextView_name.setText(list.get(position).getEnterprise_name());
    	// The submission time is shown after a fixed complaint-time label.
    	viewHolder.mTextView_time.setText( "投诉时间:"+list.get(position).getSubmission_time());
    	viewHolder.mTextView_content.setText(list.get(position).getContent());
    	viewHolder.mTextView_result.setText(list.get(position).getEresult());
    	
    	// Each bind requests the image again for the possibly reused ImageView, so a recycled row
    	// gets the image of its new position.
    	imageLoader.displayImage(list.get(position).getImage_add(), viewHolder.mImageView, options, new SimpleImageLoadingListener()
        {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				
			}
        });
    	
		return convertView;
	}
	
	/**
	 * Appends rather than replaces, so repeated calls accumulate records; a null argument makes
	 * addAll throw.
	 */
	public void addItems(ArrayList<MyTouSuFanKuiObject> result)
	{
		list.addAll(result);
		this.notifyDataSetChanged();
	}
	
	public void clearData()
	{
		list.clear();
		notifyDataSetChanged();
	}
	
	static class ViewHolder
	{
		ImageView mImageView;
		TextView mTextView_name;
		TextView mTextView_time;
		TextView mTextView_content;
		TextView mTextView_result;
	}
}
