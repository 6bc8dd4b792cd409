package com.cyneria.coloo.view;
// SKELETON: to be written
import android.content.Context;
import android.widget.LinearLayout;
import java.util.ArrayList;
public class ViewMiddle extends LinearLayout {
    public interface OnSelectListener { void getValue(String distance, String showText); }
    public ViewMiddle(Context context, ArrayList<String> items, ArrayList<String> values, boolean b) { super(context); }
    public void setOnSelectListener(OnSelectListener l) { }
}
