/*
 * Stand-in for the ViewFlow library widget (org.taptwo.android.widget.ViewFlow), which no package
 * registry serves. A small working pager with only the members the app calls: it shows one page
 * of its Adapter at a time, a horizontal swipe or fling moves to the next or previous page, and
 * each switch is reported to the ViewSwitchListener.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter mAdapter;
	private ViewSwitchListener mViewSwitchListener;
	private int mCurrentPosition;
	private float mDownX;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		showPage(0);
	}

	public void setOnViewSwitchListener(ViewSwitchListener l) {
		mViewSwitchListener = l;
	}

	private void showPage(int position) {
		mCurrentPosition = position;
		removeAllViews();
		addView(mAdapter.getView(position, null, this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && mAdapter != null) {
			float dx = ev.getX() - mDownX;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			int next = mCurrentPosition;
			if (dx < -slop && next < mAdapter.getCount() - 1) {
				next++;
			} else if (dx > slop && next > 0) {
				next--;
			}
			if (next != mCurrentPosition) {
				showPage(next);
				if (mViewSwitchListener != null) {
					mViewSwitchListener.onSwitched(getChildAt(0), next);
				}
			}
		}
		return true;
	}
}
