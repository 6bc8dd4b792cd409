/*
 * Displays CameraInfo entries. getView reuses a CameraListItemViewHolder when the list passes one
 * back and creates one otherwise, then binds the item at the given index.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyneria.coloo.domain.CameraInfo;
import com.cyneria.coloo.ui.tab1.ViewHolder.CameraListItemViewHolder;

public class CameraListAdapter extends ListDataAdapter<CameraInfo>{

	public CameraListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CameraListItemViewHolder viewHolder;
        if (view instanceof CameraListItemViewHolder) {
            viewHolder = (CameraListItemViewHolder) view;
        } else {
            viewHolder = new CameraListItemViewHolder(this.context);
        }
        // Binding runs on every call, so a recycled row is refilled with the item for the current
        // position.
        viewHolder.bind(getItem(i));
        return viewHolder;
	}

	
	
}
