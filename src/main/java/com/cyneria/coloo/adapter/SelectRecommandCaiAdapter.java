/*
 * Keeps a check state for every row beside the appended dish list, so the screen that owns the
 * adapter can flip entries in the shared map and see them drawn on the next getView.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.ReCommentCaiInfoObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dishes to pick for a comment, each row a checkbox and the dish name. Every page is appended, and
 * each added row gets an unchecked entry in isSelected, keyed by its position.
 */
public class SelectRecommandCaiAdapter extends ListDataAdapter<ReCommentCaiInfoObject> {
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public SelectRecommandCaiAdapter(Context context) {
		super(context);
	}

	public void updateItems(ArrayList<ReCommentCaiInfoObject> items) {
		for (int i = 0; i < items.size(); i++) {
			// Keys are taken before addItems grows the list: with 5 rows and 3 new items they are
			// 5, 6 and 7, the positions those rows get.
			isSelected.put(dataList.size() + i, false);
		}
		addItems(items);
	}

	/**
	 * Returns the map itself, so changes a caller makes show up when rows are redrawn.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_recommandcai_item, null);
			viewCache = new ViewCache();
			viewCache.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkBox_id);
			viewCache.mTextView1 = (TextView) convertView.findViewById(R.id.textView1_id);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		// Unboxes the stored flag, so every position shown needs an entry, which updateItems
		// provides.
		boolean checked = isSelected.get(position);
		viewCache.mTextView1.setText(getItem(position).getCommentMenu());
		// Checkbox and colour are set on every call so a recycled row never keeps another row's
		// state.
		viewCache.mCheckBox.setChecked(checked);
		viewCache.mTextView1.setTextColor(context.getResources().getColor(
				checked ? R.color.searchbg : android.R.color.black));
		return convertView;
	}

	public static class ViewCache {
		public CheckBox mCheckBox;
		public TextView mTextView1;
	}
}
