package com.cyneria.coloo.view;
// SKELETON: to be written
import android.content.Context;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.LinkedList;
public class ViewLeft extends LinearLayout {
    public interface OnSelectListener { void getValue(String showText); void getLeftIndex(int index); }
    public ViewLeft(Context context, ArrayList<String> groups, LinkedList<String>... children) { super(context); }
    public void setOnSelectListener(OnSelectListener l) { }
}
