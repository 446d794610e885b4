/*
 * Base RecyclerView adapter over a list of items. Subclasses give the row layout for each view
 * type and fill each row in covert. Rows are created by inflating getContentView's layout into a
 * BaseViewHolder and bound with the item at their position. An optional listener receives row
 * clicks.
 */
package com.jalnezo.hacommon.BaseClass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// RecyclerView 适配器：子类给出行布局和绑定；子类的 @Bind 字段在绑定每一行前指向该行的控件
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    private List<T> mList;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public BaseRecyclerAdapter(Context context, Collection<T> datas) {
        mContext = context;
        // A List argument is used as is, so later changes to it appear after a notify; any other
        // Collection is copied into a new ArrayList.
        mList = datas instanceof List ? (List<T>) datas : new ArrayList<>(datas);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<T> getmList() {
        return mList;
    }

    // 改为显示另一份数据
    public void refresh(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    protected abstract int getContentView(int viewType);

    protected abstract void covert(BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getContentView(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        ButterKnife.bind(this, holder.itemView);
        covert(holder, mList.get(position), position);
        // The listener is read at bind time, so rows bound before it was set only get it when
        // bound again.
        if (mOnRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so after inserts or removals it is the
                    // row's current one, not the one it was bound at; it can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mOnRecyclerViewItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
