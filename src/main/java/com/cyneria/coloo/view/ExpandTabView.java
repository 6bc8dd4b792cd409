package com.cyneria.coloo.view;
// SKELETON: to be written
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import java.util.ArrayList;
public class ExpandTabView extends LinearLayout {
    public ExpandTabView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) { }
    public boolean onPressBack() { return false; }
    public String getTitle(int position) { return ""; }
    public void setTitle(String title, int position) { }
}
