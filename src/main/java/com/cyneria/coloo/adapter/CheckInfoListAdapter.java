/*
 * Lists CheckInfo records from ListDataAdapter's shared data list, with CheckListItemViewHolder
 * serving as both the row view and its binder.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyneria.coloo.domain.CheckInfo;
import com.cyneria.coloo.ui.tab1.ViewHolder.CheckListItemViewHolder;

public class CheckInfoListAdapter extends ListDataAdapter<CheckInfo> {

	public CheckInfoListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CheckListItemViewHolder viewHolder;
        // The instanceof check also covers a null convert view, because null is not an instance of
        // any type.
        if (view instanceof CheckListItemViewHolder) {
            viewHolder = (CheckListItemViewHolder) view;
        } else {
            viewHolder = new CheckListItemViewHolder(this.context);
        }
        viewHolder.bind(getItem(i));
        return viewHolder;
	}
	
}
