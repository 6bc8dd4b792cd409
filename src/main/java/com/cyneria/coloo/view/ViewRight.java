package com.cyneria.coloo.view;

import android.content.Context;

import java.util.ArrayList;

/**
 * The sort panel: a one-level list like ViewMiddle, whose OnSelectListener it shares.
 */
public class ViewRight extends ViewMiddle {

	public ViewRight(Context context, ArrayList<String> items, ArrayList<String> values) {
		super(context, items, values, false);
	}
}
