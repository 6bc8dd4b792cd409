/*
 * Renders AwardInfo rows, keeping the data in the inherited ListDataAdapter list and using each
 * row view as its own holder.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyneria.coloo.domain.AwardInfo;
import com.cyneria.coloo.ui.tab1.ViewHolder.AwardListItemViewHolder;

public class AwardListAdapter extends ListDataAdapter<AwardInfo> {

	public AwardListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		AwardListItemViewHolder viewHolder;
        // A null or foreign convert view fails the instanceof test, so a new holder is built
        // before bind fills it.
        if (view instanceof AwardListItemViewHolder) {
            viewHolder = (AwardListItemViewHolder) view;
        } else {
            viewHolder = new AwardListItemViewHolder(this.context);
        }
        viewHolder.bind(getItem(i));
        return viewHolder;
	}
	
}
