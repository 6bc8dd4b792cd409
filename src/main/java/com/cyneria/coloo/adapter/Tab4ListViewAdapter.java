/*
 * Drives a fixed six-entry menu list whose labels come from a hard-coded string array. Two values
 * shape each row: index marks one highlighted row, drawn with another text color and arrow image,
 * and isShow reveals a badge image on the first row only. Both setters store their value and call
 * notifyDataSetChanged, so every visible row is bound again.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneria.coloo.R;

public class Tab4ListViewAdapter extends BaseAdapter {
	private Context context;
	private String[] arr = new String[] { "政府信息", "订餐帮助", "积分帮助", "用户协议", "二维码",
			"关于美食美康" };
	/**
	 * -1 means no row is highlighted; only setSelectedIndex changes it.
	 */
	private int index = -1;
	private boolean isShow  = false;

	public Tab4ListViewAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return arr.length;
	}

	@Override
	public Object getItem(int position) {
		return arr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tab4_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mTextView_name = (TextView) convertView
					.findViewById(R.id.textView_id);
			viewHolder.imageView_news = (ImageView) convertView
					.findViewById(R.id.imageView_news_id);
			viewHolder.imageView_arr = (ImageView) convertView
					.findViewById(R.id.imageView_arr_id);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mTextView_name.setText(arr[position]);
		// Both branches set color and arrow, so a recycled row never keeps the look of the
		// position it showed before. For example after setSelectedIndex(2), row 2 gets searchbg
		// and the pressed arrow, and rows 0, 1, 3, 4 and 5 get textcolor1 and the normal arrow.
		if (index != -1 && index == position) {
			viewHolder.mTextView_name.setTextColor(context.getResources()
					.getColor(R.color.searchbg));
			viewHolder.imageView_arr
					.setImageResource(R.drawable.right_pressed_arr);
		} else {
			viewHolder.mTextView_name.setTextColor(context.getResources()
					.getColor(R.color.textcolor1));
			viewHolder.imageView_arr
					.setImageResource(R.drawable.right_normal_arr);
		}
		// Only position 0 can show the badge, and only while isShow is true; every other row is
		// set to GONE for the same recycling reason.
		if(position == 0 && isShow)
		{
			viewHolder.imageView_news.setVisibility(View.VISIBLE);
		}else
		{
			viewHolder.imageView_news.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView imageView_arr;
		TextView mTextView_name;
		ImageView imageView_news;
	}

	/**
	 * A value outside 0..5, including -1, leaves every row unhighlighted.
	 */
	public void setSelectedIndex(int index) {
		this.index = index;
		this.notifyDataSetChanged();
	}
	
	public void setIsShow(boolean flag)
	{
		isShow = flag;
		this.notifyDataSetChanged();
	}
}
