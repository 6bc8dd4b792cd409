package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyneria.coloo.domain.GovernmentInformationNewsObject;
import com.cyneria.coloo.ui.tab4.ViewHolder.GovNewsViewHolder;

public class GovNewsAdapter extends
		ListDataAdapter<GovernmentInformationNewsObject> {

	public GovNewsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		GovNewsViewHolder viewHolder;
        if (view instanceof GovNewsViewHolder) {
            viewHolder = (GovNewsViewHolder) view;
        } else {
            viewHolder = new GovNewsViewHolder(this.context);
        }
        viewHolder.bind(getItem(i));
        return viewHolder;
	}
	
}
