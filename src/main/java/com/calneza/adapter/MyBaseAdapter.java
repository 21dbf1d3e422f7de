/*
 * Holds a list and a LayoutInflater for adapters that only need to implement getView. The list
 * reference is stored without copying, so a caller that changes that list and then calls
 * notifyDataSetChanged sees the change in count and items.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 适配器基类：持有数据列表和LayoutInflater，子类只需实现getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected List<T> mList;

    public MyBaseAdapter(Context context, List<T> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when an item is inserted ahead of others, for
        // example at index 0.
        return position;
    }
}
