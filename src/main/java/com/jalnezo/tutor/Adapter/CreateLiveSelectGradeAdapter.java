/*
 * Shows one checkbox per university grade when creating a live event. The checked grade ids are
 * kept in a set owned by the adapter. covert restores each row's checked state from that set. Each
 * user toggle updates the set and is reported to the Callback, so the set and the callback's view
 * of the choice change together.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Model.UniversityGradeModelItem;
import com.jalnezo.tutor.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * <p/>
 * 创建直播活动adapter，选择年级
 */
public class CreateLiveSelectGradeAdapter extends BaseRecyclerAdapter<UniversityGradeModelItem> {


    @Bind(R.id.cb_grade)
    CheckBox cbGrade;
    private Callback mCallback;
    /**
     * Keyed by gradeId rather than by position, so a check stays with its grade when rows are
     * recycled or reordered. Two items with the same gradeId share one checked state.
     */
    private Set<String> mCheckedGradeIds = new HashSet<>();


    public CreateLiveSelectGradeAdapter(Context context, Collection<UniversityGradeModelItem> data, Callback callback) {
        super(context, data);
        mCallback = callback;
    }

    @Override
    protected void covert(BaseViewHolder holder, final UniversityGradeModelItem data, int position) {

        cbGrade.setText(data.gradeName);
        // The old listener is removed before setChecked. Otherwise restoring the state of a
        // recycled row would fire the previous row's listener, which would add or remove that
        // row's id and call the callback without any user action.
        cbGrade.setOnCheckedChangeListener(null);
        cbGrade.setChecked(mCheckedGradeIds.contains(data.gradeId));
        cbGrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                if (isChecked) {
                    mCheckedGradeIds.add(data.gradeId);
                    mCallback.checkGrade(data.gradeId);
                } else {
                    mCheckedGradeIds.remove(data.gradeId);
                    mCallback.uncheckGrade(data.gradeId);
                }
            }
        });


    }

    @Override
    protected int getContentView(int position) {
        return R.layout.list_item_create_live_select_grade;
    }

    public interface Callback {
        void checkGrade(String gradeId);

        void uncheckGrade(String gradeId);
    }

}
