/*
 * A small working replacement of the honeyant list adapter, written for this app: rows are the
 * list model's items, each shown by a view holder that the listener makes.
 */
package com.honeyant.HAListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.honeyant.HAModel.HAListModel;
import com.honeyant.HAModel.HAModel;

public class HAListViewAdapter<T0 extends HAListModel, T1 extends HAListItemViewHolder> extends BaseAdapter {
    public Context context;
    public LayoutInflater layoutInflater;
    public T0 listModel;
    protected HAListViewListener listener;

    public interface HAListViewListener {
        HAListItemViewHolder requireViewHolder();
    }

    public HAListViewAdapter(Context context, HAListViewListener listener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return listModel == null ? 0 : listModel.modelItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listModel.modelItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        HAListItemViewHolder holder;
        if (convertView == null) {
            holder = listener.requireViewHolder();
            holder.context = context;
            convertView = layoutInflater.inflate(holder.getResId(), parent, false);
            holder.attach(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HAListItemViewHolder) convertView.getTag();
        }
        holder.setModel((HAModel) getItem(position));
        return convertView;
    }
}
