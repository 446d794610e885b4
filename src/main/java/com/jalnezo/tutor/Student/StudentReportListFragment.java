/*
 * Shows a pull-to-refresh list of one student's reports of a single kind, chosen by an integer
 * type, and opens a detail screen for a tapped entry. newInstance packs the type and student into
 * arguments, onCreate unpacks them, and requireListModel builds the data model from them for the
 * base list fragment. onCreateView binds views and hooks up the adapter and refresh listener. It
 * then either redraws items the model already holds or starts a first load, and it sets the title
 * text according to the type.
 */
package com.jalnezo.tutor.Student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.Model.StudentReportModel;
import com.jalnezo.tutor.Model.StudentReportModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.ViewHolder.StudentReportListViewHolder;
import com.jalnezo.tutor.ViewHolderListener.StudentReportListViewHolderListener;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAModel.HAModel;

public class StudentReportListFragment extends BaseListViewFragment<StudentReportModel,StudentReportListViewHolder>
        implements StudentReportListViewHolderListener {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    private int mType;
    private StudentModelItem mStudentModelItem;

    /**
     * Callers should use this factory, since onCreate reads both values from the arguments bundle
     * under the keys "type" and "student_model".
     */
    public static StudentReportListFragment newInstance(int type,StudentModelItem studentModelItem) {
        final StudentReportListFragment studentReportListFragmentFragment = new StudentReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("student_model",studentModelItem);
        studentReportListFragmentFragment.setArguments(bundle);
        return studentReportListFragmentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are already in place if the base
        // class calls requireListModel, which reads them, during its own setup.
        mType = getArguments().getInt("type");
        mStudentModelItem = (StudentModelItem) getArguments().getSerializable("student_model");
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_report_list,container,false);
        ButterKnife.bind(this,v);
        emptyIndicator = v.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // If the model already holds items, only the list is redrawn; with an empty model the
        // refresh spinner is shown and a load is started right away.
        if(((StudentReportModel) adapter.listModel).modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        }else{
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        initTitleView();
        return v;
    }

    private void initTitleView() {
        // Only the two known report types change the title; any other type leaves the layout's
        // default text in place.
        switch (mType) {
            // daily report
            case StudentWorkConstants.WORK_REPORT_DIARY:
                tvTitle.setText("\u65e5\u5fd7");
                break;
            // weekly report
            case StudentWorkConstants.WORK_REPORT_WEEKLY:
                tvTitle.setText("\u5468\u8bb0");
                break;
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @OnClick(
        {R.id.titlebar_left}
    )
    public void onClick(View v) {
        // The view is compared against the bound back button, so other views routed here are
        // ignored.
        if(v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public StudentReportListViewHolder requireViewHolder() {
        StudentReportListViewHolder studentReportListViewHolder = new StudentReportListViewHolder();
        studentReportListViewHolder.setListener(this);
        return studentReportListViewHolder;
    }

    @Override
    public StudentReportModel requireListModel() {
        // Reads userId from the student item, so the fragment must have been created with a
        // non-null one.
        return new StudentReportModel(this.mType, mStudentModelItem.userId);
    }

    @Override
    public void onClickListItem(HAModel m) {
        StudentReportModelItem studentReportModelItem = (StudentReportModelItem)m;
        // A null item is skipped; otherwise the detail screen receives this list's type along with
        // the chosen item.
        if(studentReportModelItem != null) {
            pushFragment(StudentReportDetailFragment.newInstance(this.mType, studentReportModelItem));
        }
    }

}
