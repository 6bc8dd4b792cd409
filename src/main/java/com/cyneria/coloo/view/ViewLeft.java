/*
 * Builds a two-list filter panel from view_region: the groups fill listView, and children[i] fills
 * listView2 for group i. A group tap only swaps the right list and remembers the group in
 * mGroupIndex. An entry tap reports that group and the entry's text to the listener.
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
import java.util.LinkedList;

/**
 * A two-level filter panel: the groups on the left, the chosen group's entries on the right.
 */
public class ViewLeft extends LinearLayout {
	private OnSelectListener mOnSelectListener;
	/**
	 * Starts at 0 to match the first group, which the constructor checks, and children[0], which
	 * it shows.
	 */
	private int mGroupIndex = 0;

	/**
	 * getLeftIndex reports the group of the chosen entry and comes before getValue, which gets the
	 * entry's text.
	 */
	public interface OnSelectListener {
		void getValue(String showText);

		void getLeftIndex(int index);
	}

	/**
	 * children must hold one list per group, in the same order as groups, and at least one, since
	 * children[0] is shown at once.
	 */
	public ViewLeft(Context context, ArrayList<String> groups, final LinkedList<String>... children) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_region, this, true);
		final ListView groupList = (ListView) findViewById(R.id.listView);
		final ListView entryList = (ListView) findViewById(R.id.listView2);
		groupList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		groupList.setAdapter(new ArrayAdapter<String>(context, R.layout.choose_item, groups));
		groupList.setItemChecked(0, true);
		entryList.setAdapter(new ArrayAdapter<String>(context, R.layout.choose_item, children[0]));
		groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mGroupIndex = position;
				// A new adapter is built on each group tap, so the right list always shows the
				// tapped group's entries.
				entryList.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.choose_item, children[position]));
			}
		});
		entryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With no listener set, entry taps are ignored; when one is set, the group index
				// is always delivered before the text.
				if (mOnSelectListener != null) {
					mOnSelectListener.getLeftIndex(mGroupIndex);
					mOnSelectListener.getValue(children[mGroupIndex].get(position));
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}
}
