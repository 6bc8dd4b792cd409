package com.cyneria.coloo.adapter;
// SKELETON: to be written
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import com.cyneria.coloo.domain.ReCommentCaiInfoObject;
import java.util.ArrayList;
import java.util.HashMap;
public class SelectRecommandCaiAdapter extends BaseAdapter {
    public static class ViewCache { public CheckBox mCheckBox; public TextView mTextView1; }
    public SelectRecommandCaiAdapter(Context context) { }
    public void updateItems(ArrayList<ReCommentCaiInfoObject> items) { }
    public HashMap<Integer, Boolean> getIsSelected() { return new HashMap<Integer, Boolean>(); }
    public int getCount() { return 0; }
    public Object getItem(int p) { return null; }
    public long getItemId(int p) { return p; }
    public View getView(int p, View v, ViewGroup g) { return v; }
}
