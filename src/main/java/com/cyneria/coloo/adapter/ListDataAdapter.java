package com.cyneria.coloo.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base class for list adapters that keep ModuleType items in dataList and answer count, item and
 * id from it, using the position as the id. Subclasses supply only getView. insertItems prepends,
 * addItems appends and setItems replaces. Each returns the number of items taken, returns 0 for
 * null or empty input, and calls notifyDataSetChanged.
 */
public abstract class ListDataAdapter<ModuleType> extends BaseAdapter {

    protected ArrayList<ModuleType> dataList = new ArrayList<ModuleType>();
    protected Context context;

    public ListDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ModuleType getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int insertItems(Collection<ModuleType> items) {
        int retCount = 0;
        if (items == null || items.size() < 1) {
            return retCount;
        }
        if (dataList == null) {
        	dataList = new ArrayList<ModuleType>(items);
        }
        // addAll at index 0 keeps the batch's order and places it ahead of the existing rows, so
        // [A,B] plus [C,D] gives [C,D,A,B].
        dataList.addAll(0,items);
        notifyDataSetChanged();
        retCount = items.size();
        return retCount;
    }

    public int addItems(Collection<ModuleType> items) {
        int retCount = 0;
        if (items == null || items.size() < 1) {
            return retCount;
        }
        if (dataList == null) {
        	dataList = new ArrayList<ModuleType>(items);
        }
        dataList.addAll(items);
        notifyDataSetChanged();
        retCount = items.size();
        return retCount;
    }

    public int setItems(Collection<ModuleType> items) {
        int retCount = 0;
        // An empty collection returns 0 without clearing, so the old rows stay.
        if (items == null || items.size() < 1) {
            return retCount;
        }
        if (dataList != null) {
            dataList.clear();
        }
        // dataList becomes a new ArrayList built from items, so later changes to the caller's
        // collection do not reach the adapter.
        dataList = new ArrayList<ModuleType>(items);
        notifyDataSetChanged();
        retCount = items.size();
        return retCount;
    }
}
