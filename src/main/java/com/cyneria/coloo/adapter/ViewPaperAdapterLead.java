package com.cyneria.coloo.adapter;
// SKELETON: to be written
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
public class ViewPaperAdapterLead extends PagerAdapter {
    public ViewPaperAdapterLead(Context context) { }
    public int getCount() { return 0; }
    public boolean isViewFromObject(View v, Object o) { return v == o; }
}
