package com.cyneria.coloo.view;
// SKELETON: to be written
import android.content.Context;
import android.widget.LinearLayout;
import java.util.ArrayList;
public class ViewRight extends LinearLayout {
    public interface OnSelectListener { void getValue(String distance, String showText); }
    public ViewRight(Context context, ArrayList<String> items, ArrayList<String> values) { super(context); }
    public void setOnSelectListener(OnSelectListener l) { }
}
