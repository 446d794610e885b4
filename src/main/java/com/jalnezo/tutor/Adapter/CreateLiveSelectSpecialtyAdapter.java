/*
 * Lists specialties with a checkbox when creating a live event. The checked state is tracked per
 * row position in a map. A tap anywhere on the row flips that position's entry, reports the item's
 * id through the Callback and redraws the whole list. covert then sets each checkbox from the map.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Model.SpecialtyModelItem;
import com.jalnezo.tutor.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 创建直播活动adapter，选择专业
 */
public class CreateLiveSelectSpecialtyAdapter extends BaseRecyclerAdapter<SpecialtyModelItem> {


    @Bind(R.id.tv_sp)
    TextView tvSp;
    @Bind(R.id.tv_specialty)
    TextView tvSpecialty;
    @Bind(R.id.cb_specialty)
    CheckBox cbSpecialty;
    @Bind(R.id.ll_item)
    LinearLayout llItem;

    private Callback mCallback;
    /**
     * Filled in the constructor with false for positions 0 to size-1 of the initial data. covert
     * unboxes the stored Boolean, so every position that gets bound needs an entry here.
     */
    private Map<Integer, Boolean> checkStatus;

    public CreateLiveSelectSpecialtyAdapter(Context context, Collection<SpecialtyModelItem> data, Callback callback) {
        super(context, data);
        mCallback = callback;
        checkStatus = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            checkStatus.put(i, false);
        }
    }

    @Override
    protected void covert(BaseViewHolder holder, final SpecialtyModelItem data, final int position) {
        // The short label is the first two characters of the name, e.g. "Physics" shows "Ph". A
        // name of zero or one character is shown in full.
        if (data.name.length() >= 2) {
            tvSp.setText(data.name.substring(0, 2));
        } else {
            tvSp.setText(data.name);
        }
        tvSpecialty.setText(data.name);
        // The box shows the map's state, not a state of its own. The row click changes the map and
        // then notifyDataSetChanged rebinds every row, which is how this line comes to show the
        // new state.
        cbSpecialty.setChecked(checkStatus.get(position));
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. For example, tapping unchecked row 3
                // stores true at 3 and calls checkSpecialty with the id of list item 3. A second
                // tap stores false and calls unCheckSpecialty.
                if (checkStatus.get(position)) {
                    checkStatus.put(position, false);
                    mCallback.unCheckSpecialty(getmList().get(position).id);
                } else {
                    checkStatus.put(position, true);
                    mCallback.checkSpecialty(getmList().get(position).id);
                }
                notifyDataSetChanged();
            }
        });



    }

    @Override
    protected int getContentView(int position) {
        return R.layout.list_item_create_live_select_specialty;
    }

    public interface Callback {
        void checkSpecialty(String specialtyId);

        void unCheckSpecialty(String specialtyId);
    }

}
