/*
 * Base for the ListView and GridView adapters here: it holds the context, an inflater built from
 * it and the item list, and leaves getView to each subclass.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

// ListView/GridView 适配器的基类，数据为 mList
public abstract class BaseMyAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;

    public BaseMyAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    /**
     * Keeps the caller's list without copying it, so later edits to that list show after the next
     * redraw.
     */
    public void update(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view asks for none.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are added or removed.
        return position;
    }
}
