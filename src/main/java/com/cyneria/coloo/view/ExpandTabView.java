package com.cyneria.coloo.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.cyneria.coloo.R;

import java.util.ArrayList;

/**
 * A bar of filter headers. Tapping a header opens its panel in a popup below the bar; tapping it
 * again, or Back through onPressBack, closes it.
 */
public class ExpandTabView extends LinearLayout implements View.OnClickListener {
	private ArrayList<ToggleButton> mToggleButtons = new ArrayList<ToggleButton>();
	private ArrayList<PopupWindow> mPopupWindows = new ArrayList<PopupWindow>();

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * textArray and viewArray are parallel: the header titles and the panels they open.
	 */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		for (int i = 0; i < viewArray.size(); i++) {
			final ToggleButton tButton = (ToggleButton) LayoutInflater.from(getContext()).inflate(R.layout.toggle_button, this, false);
			addView(tButton);
			mToggleButtons.add(tButton);
			setTitle(textArray.get(i), i);
			tButton.setOnClickListener(this);
			PopupWindow popupWindow = new PopupWindow(viewArray.get(i), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					tButton.setChecked(false);
				}
			});
			mPopupWindows.add(popupWindow);
		}
	}

	@Override
	public void onClick(View v) {
		int position = mToggleButtons.indexOf(v);
		boolean wasOpen = mPopupWindows.get(position).isShowing();
		onPressBack();
		if (!wasOpen) {
			mPopupWindows.get(position).showAsDropDown(this);
		}
		mToggleButtons.get(position).setChecked(!wasOpen);
	}

	/**
	 * Closes the open panel. Returns true if one was open.
	 */
	public boolean onPressBack() {
		for (PopupWindow popupWindow : mPopupWindows) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				return true;
			}
		}
		return false;
	}

	public String getTitle(int position) {
		return mToggleButtons.get(position).getText().toString();
	}

	/**
	 * A ToggleButton shows its on or off text whenever it is toggled, so both are set.
	 */
	public void setTitle(String title, int position) {
		ToggleButton tButton = mToggleButtons.get(position);
		tButton.setTextOn(title);
		tButton.setTextOff(title);
		tButton.setText(title);
	}
}
