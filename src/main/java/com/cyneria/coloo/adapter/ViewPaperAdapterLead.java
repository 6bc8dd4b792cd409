package com.cyneria.coloo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyneria.coloo.R;

/**
 * The guide pages. They are inflated with the Activity passed in, so the last page's button
 * reaches its android:onClick handler in that Activity.
 */
public class ViewPaperAdapterLead extends PagerAdapter {
	private static final int[] layouts = { R.layout.guide_layout1, R.layout.guide_layout2, R.layout.guide_layout3 };
	private LayoutInflater mInflater;

	public ViewPaperAdapterLead(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return layouts.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mInflater.inflate(layouts[position], container, false);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == o;
	}
}
