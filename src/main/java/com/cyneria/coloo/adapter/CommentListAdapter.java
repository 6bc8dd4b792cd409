/*
 * Feeds comment records to a list view, inflating one row layout per new row and caching its
 * widgets in a tagged ViewHolder so recycled rows skip the lookups. getView fills in each
 * comment's time, scores, price, text, recommended dishes and phone, plus a flag that shows or
 * hides one marker. addItems appends to the current list and setItems replaces it. Both ignore
 * null or empty input and call notifyDataSetChanged so the list redraws.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.CommentObject;

import java.util.ArrayList;
import java.util.Collection;

// 评论
public class CommentListAdapter extends BaseAdapter {
	
	/**
	 * Starts empty rather than null, so getCount returns 0 before any items arrive.
	 */
	private ArrayList<CommentObject> list = new ArrayList<CommentObject>();
	private Context context;

	public CommentListAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CommentObject getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no row to recycle. The code inflates the layout, looks
		// up each widget once and stores the holder as the view's tag for later reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pinglun_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mRatingBar = (RatingBar) convertView.findViewById(R.id.RatingBar_id);
			viewHolder.time = (TextView) convertView.findViewById(R.id.textViewTime_id);
			viewHolder.total_score = (TextView) convertView.findViewById(R.id.textViewTotal_score_id);
			viewHolder.kouwei_score = (TextView) convertView.findViewById(R.id.textViewKouwei_score_id);
			viewHolder.env_score = (TextView) convertView.findViewById(R.id.textViewEnv_score_id);
			viewHolder.service_score = (TextView) convertView.findViewById(R.id.textViewService_score_id);
			viewHolder.price = (TextView) convertView.findViewById(R.id.textViewPrice_id);
			viewHolder.content = (TextView) convertView.findViewById(R.id.textViewContent_id);
			viewHolder.tuijiancai = (TextView) convertView.findViewById(R.id.textViewTuijiancai_id);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.textPhoneNumber_id);
			viewHolder.isanshi = (TextView) convertView.findViewById(R.id.textViewIsAnShi_id);
			convertView.setTag(viewHolder);
		}else {
			// A recycled row carries the holder that was attached when it was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.time.setText(list.get(position).getUpdate_time());
		// Concatenating with an empty string turns the score into text before it reaches setText.
		viewHolder.total_score.setText(""+list.get(position).getScore());
		viewHolder.mRatingBar.setRating(list.get(position).getScore());   // 总分
		viewHolder.kouwei_score.setText("口味:  "+list.get(position).getTaste());
		viewHolder.env_score.setText("环境:  "+list.get(position).getEnvironment());
		viewHolder.service_score.setText("服务:  "+list.get(position).getService());
		viewHolder.price.setText("人均:  ￥"+list.get(position).getPrice());
		viewHolder.content.setText(list.get(position).getContent());
		
		String s = list.get(position).getRecommend();
		// Null and empty recommendations both show only the label, so the row does not display the
		// word null.
		if (s==null||s.equalsIgnoreCase("")) {
			viewHolder.tuijiancai.setText("推荐菜:  ");
		}else {
			viewHolder.tuijiancai.setText("推荐菜:  "+s);
		}
		
		viewHolder.phone.setText(list.get(position).getMobile());
		// The marker shows only when the safe-order value is exactly 1. Any other value hides it,
		// which also clears the marker on a recycled row.
		if (list.get(position).getSafe_order()==1) {
			viewHolder.isanshi.setVisibility(View.VISIBLE);
		}else{
			viewHolder.isanshi.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	static class ViewHolder
	{
		private TextView total_score;
		private TextView kouwei_score;
		private TextView env_score;
		private TextView service_score;
		private TextView price;
		private TextView content;
		private TextView phone;
		private TextView isanshi;
		private TextView tuijiancai;
		private TextView time;
		private RatingBar mRatingBar;
	}
	
	public int addItems(Collection<CommentObject> items)
	{
		int retCount=0;
		if ( items==null || items.size()<1) {
			return retCount;
		}
		
		if (list == null) {
			list = new ArrayList<CommentObject>(items);
		}
		 
		// New comments go to the end, and the method returns how many were added.
		list.addAll(items);
		notifyDataSetChanged();
		retCount = items.size();
		return retCount;
	}
	
	public int setItems(Collection<CommentObject> items)
	{
		int retCount=0;
		// Null or empty input leaves the current rows untouched and returns 0, so setItems cannot
		// be used to clear the list.
		if ( items==null || items.size()<1) {
			return retCount;
		}
		
		if (list != null) {
			list.clear();
		}
		// The list is replaced by a new ArrayList built from items, so later changes to the
		// caller's collection do not reach the adapter.
		list = new ArrayList<CommentObject>(items);
		notifyDataSetChanged();
		retCount = items.size();
		return retCount;
	}
}
