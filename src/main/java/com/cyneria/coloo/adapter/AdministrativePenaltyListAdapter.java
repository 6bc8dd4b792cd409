/*
 * Shows AdministrativePenalty items in a list. Each row view is also its own view holder, and
 * ListDataAdapter supplies the data list and the methods that change it.
 */
package com.cyneria.coloo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyneria.coloo.domain.AdministrativePenalty;
import com.cyneria.coloo.ui.tab1.ViewHolder.AdministrativePenaltyViewHolder;

public class AdministrativePenaltyListAdapter extends
		ListDataAdapter<AdministrativePenalty> {

	public AdministrativePenaltyListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		AdministrativePenaltyViewHolder viewHolder;
        // A recycled row is reused only if it is already this holder type. Any other view,
        // including null, gets a new holder, and bind then fills it with the item at position i.
        if (view instanceof AdministrativePenaltyViewHolder) {
            viewHolder = (AdministrativePenaltyViewHolder) view;
        } else {
            viewHolder = new AdministrativePenaltyViewHolder(this.context);
        }
        viewHolder.bind(getItem(i));
        return viewHolder;
	}
}
