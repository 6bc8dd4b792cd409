/*
 * Builds a single-list filter panel from view_distance whose rows show items. A tap passes the
 * value and the text at the tapped position to the listener, if one is set.
 */
package com.cyneria.coloo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.LinearLayout;

import com.cyneria.coloo.R;

import java.util.ArrayList;

/**
 * A one-level filter panel: a list of items, each with the value at the same position.
 */
public class ViewMiddle extends LinearLayout {
	private OnSelectListener mOnSelectListener;

	public interface OnSelectListener {
		void getValue(String distance, String showText);
	}

	/**
	 * items and values must be parallel and equally long: a tap at position p reads both lists at
	 * p.
	 */
	public ViewMiddle(Context context, final ArrayList<String> items, final ArrayList<String> values, boolean b) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_distance, this, true);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.choose_item, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mOnSelectListener != null) {
					// The value comes first and the shown text second, the reverse of the
					// constructor's items-then-values order.
					mOnSelectListener.getValue(values.get(position), items.get(position));
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}
}
