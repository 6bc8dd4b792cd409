/*
 * Backs a list view of feedback records on a plain BaseAdapter. Records arrive only through
 * addItems, which appends them and notifies the view, and nothing here removes them. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag and fills phone number, time,
 * content and result from the record. The type text is a fixed complaint label for every row.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.FeedBackObject;

import java.util.ArrayList;

public class Tab1TouSuJuBaoAdapter extends BaseAdapter
{
	private ArrayList<FeedBackObject> list;
	private Context context;
	
	/**
	 * No superclass setup is needed; the context is kept only for inflating rows.
	 */
	public Tab1TouSuJuBaoAdapter(Context context)
	{
		list = new ArrayList<FeedBackObject>();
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
    	// A new row is inflated and its five TextViews looked up once; a recycled row brings its
    	// holder along in the tag.
    	if(convertView == null)
    	{
    		convertView = LayoutInflater.from(context).inflate(R.layout.tousujubao_list_item, null);
    		viewHolder = new ViewHolder();
    		viewHolder.textPhoneNumber = (TextView) convertView.findViewById(R.id.textPhoneNumber_id);
    		viewHolder.textViewTime = (TextView) convertView.findViewById(R.id.textViewTime_id);
    		viewHolder.textView_type = (TextView) convertView.findViewById(R.id.textView_type_id);
    		viewHolder.textView_content = (TextView) convertView.findViewById(R.id.textView_content_id);
    		viewHolder.textView_eresult = (TextView) convertView.findViewById(R.id.textView_eresult_id);
    		convertView.setTag(viewHolder);
    	}else
    	{
    		viewHolder = (ViewHolder) convertView.getTag();
    	}
    	viewHolder.textPhoneNumber.setText(list.get(position).getMobile());
    	viewHolder.textViewTime.setText(list.get(position).getF_time());
    	viewHolder.textView_content.setText(list.get(position).getContent());
    	// The type comes from no field of the record, so every row shows the same text.
    	viewHolder.textView_type.setText("投诉");
    	viewHolder.textView_eresult.setText(list.get(position).getEresult());
		return convertView;
	}
	
	/**
	 * Adds to the rows already shown; a null argument makes addAll throw.
	 */
	public void addItems(ArrayList<FeedBackObject> result)
	{
		list.addAll(result);
		this.notifyDataSetChanged();
	}
	
	static class ViewHolder
	{
		private TextView textPhoneNumber;
		private TextView textViewTime;
		private TextView textView_type;
		private TextView textView_content;
		private TextView textView_eresult;
	}
}
