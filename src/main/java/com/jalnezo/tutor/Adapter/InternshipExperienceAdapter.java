/*
 * Lets a MicroResumeDetailAdapter's ListView-style rows appear in a RecyclerView: the inner
 * adapter holds the list, builds and fills the rows, and this adapter only passes counts and
 * positions through.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Model.WorkExperienceModelItem;

import java.util.List;

/**
 * Internship experience of the résumé in a RecyclerView; each row is drawn by MicroResumeDetailAdapter.
 */
public class InternshipExperienceAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private MicroResumeDetailAdapter mRowAdapter;

    public InternshipExperienceAdapter(Context context, List<WorkExperienceModelItem> list) {
        mRowAdapter = new MicroResumeDetailAdapter(context, list);
    }

    /**
     * Both steps are needed: update swaps the inner adapter's list, and the RecyclerView, which
     * does not watch the inner adapter, is told to redraw here.
     */
    public void refresh(List<WorkExperienceModelItem> list) {
        mRowAdapter.update(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built by asking for position 0 with nothing to reuse, then refilled at its
        // real position on bind; this runs only when the count is above zero.
        View row = mRowAdapter.getView(0, null, parent);
        // RecyclerView needs its own LayoutParams type on item views, so this replaces whatever
        // the inflated row carried.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // itemView is passed as convertView and the returned view is ignored, so the inner getView
        // must refill the given view rather than inflate a new one.
        mRowAdapter.getView(position, holder.itemView, null);
    }

    @Override
    public int getItemCount() {
        return mRowAdapter.getCount();
    }
}
