/*
 * Serves a fixed set of three bundled pictures to an adapter view, one row per drawable, inflating
 * R.layout.img only when no recycled view is given.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyneria.coloo.R;

/**
 * The pages of the ad screen, one picture each.
 */
public class adAdapter extends BaseAdapter {
	private static final int[] ids = { R.drawable.ad1, R.drawable.ad2, R.drawable.ad3 };
	private LayoutInflater mInflater;

	public adAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the drawable resource id itself, boxed as an Integer.
		return ids[position];
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, which stay stable because the list never changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.img, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.img_id)).setImageResource(ids[position]);
		return convertView;
	}
}
