/*
 * A small working replacement of the honeyant row view holder, written for this app: binds one
 * model to its row, and reports a tap on the row to a click listener.
 */
package com.honeyant.HAListView;

import android.content.Context;
import android.view.View;

import com.honeyant.HAModel.HAModel;

public abstract class HAListItemViewHolder<T extends HAModel, L extends HAListItemViewHolder.HAListItemViewListener> {
    public Context context;
    public T model;
    protected L listener;

    public interface HAListItemViewListener {
    }

    public interface HAListItemViewClickListener extends HAListItemViewListener {
        void onClickListItem(HAModel model);
    }

    public abstract int getResId();

    public abstract void init(View view);

    protected abstract void onModelToUI();

    public void setListener(L listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    void attach(View view) {
        init(view);
        if (listener instanceof HAListItemViewClickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HAListItemViewClickListener) listener).onClickListItem(model);
                }
            });
        }
    }

    public void setModel(T model) {
        this.model = model;
        onModelToUI();
    }
}
