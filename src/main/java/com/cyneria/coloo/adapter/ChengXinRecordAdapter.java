/*
 * Adapts IntegrityObject records to list rows. ListDataAdapter provides the count, the item lookup
 * and the insert, add and set methods that refresh the list.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyneria.coloo.domain.IntegrityObject;
import com.cyneria.coloo.ui.tab1.ViewHolder.IntegrityRecordViewHolder;

public class ChengXinRecordAdapter extends
		ListDataAdapter<IntegrityObject> {

	public ChengXinRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		IntegrityRecordViewHolder viewHolder;
        if (view instanceof IntegrityRecordViewHolder) {
            viewHolder = (IntegrityRecordViewHolder) view;
        } else {
            viewHolder = new IntegrityRecordViewHolder(this.context);
        }
        // getItem(i) reads dataList directly, so i must lie within the current count.
        viewHolder.bind(getItem(i));
        return viewHolder;
	}
	
}
