/*
 * Lists the history of one kind of work submission for a student as a pull-to-refresh list, and
 * opens the matching detail page when a record is tapped. newInstance packs the student id, the
 * work type and the id of the record the caller is showing. onCreate unpacks them,
 * requireListModel turns the id and type into the list model, and requireViewHolder wires each
 * row's clicks back to onClickListItem. The type also picks the title text, and for each record
 * the record's own type picks which detail fragment to push.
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
import com.jalnezo.tutor.Model.SubmitWorkRecordModel;
import com.jalnezo.tutor.Model.SubmitWorkRecordModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.Work.EnterpriseQualificationDetailFragment;
import com.jalnezo.tutor.Student.Work.IndependentAccommodationDetailFragment;
import com.jalnezo.tutor.Student.Work.SampleOneDetailFragment;
import com.jalnezo.tutor.ViewHolder.SubmitWorkRecordListViewHolder;
import com.jalnezo.tutor.ViewHolderListener.SubmitWorkRecordListViewHolderListener;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAModel.HAModel;

public class SubmitWorkRecordFragment extends BaseListViewFragment<SubmitWorkRecordModel, SubmitWorkRecordListViewHolder> implements SubmitWorkRecordListViewHolderListener {

    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;

    private String mStudentId;
    private int mType;
    private int mItemId;

    public static SubmitWorkRecordFragment newInstance(String studentId, int type, int itemId) {
        SubmitWorkRecordFragment  fragment = new SubmitWorkRecordFragment();
        Bundle args = new Bundle();
        args.putString("student_id", studentId);
        args.putInt("type", type);
        args.putInt("item_id", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are read before super.onCreate, so any use of them from the base class during
        // creation sees the values.
        mStudentId = getArguments().getString("student_id");
        mType = getArguments().getInt("type");
        mItemId = getArguments().getInt("item_id");

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_work_record, container, false);
        ButterKnife.bind(this, view);

        // emptyIndicator, listView and adapter are base-class fields, and they are wired here to
        // this layout's views.
        emptyIndicator = view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Refresh is allowed only by pulling down from the top of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // When the adapter already holds records, for example after the view is rebuilt on
        // returning from a detail page, they are redrawn without reloading. Otherwise the spinner
        // is shown and a load starts.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }

        // A type that matches no case below leaves the title text as the layout set it.
        initTitleView();

        return view;
    }

    private void initTitleView() {
        switch (mType) {
            case StudentWorkConstants.WORK_PHONE_CHANGE:
                tvTitle.setText("手机变更记录");
                break;
            case StudentWorkConstants.WORK_COMPANY_CHANGE:
                tvTitle.setText("工作变更记录");
                break;
            case StudentWorkConstants.WORK_TUITION_COLLECTION:
                tvTitle.setText("学费收缴变更记录");
                break;
            case StudentWorkConstants.WORK_INTERNSHIPS_INSURANCE:
                tvTitle.setText("实习保险变更记录");
                break;
            case StudentWorkConstants.WORK_MINOR_TRAINEE:
                tvTitle.setText("未成年实习申请变更记录");
                break;
            case StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP:
                tvTitle.setText("实习申请表变更记录");
                break;
            case StudentWorkConstants.WORK_ENTERPRISE_QUALIFICATION:
                tvTitle.setText("企业资质变更记录");
                break;
            case StudentWorkConstants.WORK_EMPLOYMENT_AGREEMENT:
                tvTitle.setText("实习协议变更记录");
                break;
            case StudentWorkConstants.WORK_INDEPENDENT_ACCOMMODATION:
                tvTitle.setText("自主住宿变更记录");
                break;
            case StudentWorkConstants.WORK_JOB_AGREEMENT:
                tvTitle.setText("就业协议变更记录");
                break;
            default:
                break;
        }

        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public SubmitWorkRecordListViewHolder requireViewHolder() {
        SubmitWorkRecordListViewHolder viewHolder = new SubmitWorkRecordListViewHolder();
        // Registering the fragment as the listener is what routes row taps to onClickListItem.
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public SubmitWorkRecordModel requireListModel() {
        // The type is sent as its decimal string, so mType 3 becomes "3".
        return new SubmitWorkRecordModel(mStudentId, String.valueOf(mType));
    }

    @Override
    public void onClickListItem(HAModel haModel) {
        final SubmitWorkRecordModelItem modelItem = (SubmitWorkRecordModelItem)haModel;

        // The record currently shown on the previous page: just go back to it
        if (mItemId == Integer.valueOf(modelItem.id)) {
            // Example: record id "12" with mItemId 12 pops back, because the previous page already
            // shows that record.
            popFragment();
            return;
        }

        if (modelItem != null) {
            // The record's own type chooses the page, while most detail pages also receive mType,
            // the list's type. Types with no case here, such as employment or job agreements, open
            // nothing. Example: record id "15" of phone-change type pushes the phone-change detail
            // for 15. Integer.valueOf throws if the type or id string is not numeric.
            switch (Integer.valueOf(modelItem.type)) {
                case StudentWorkConstants.WORK_PHONE_CHANGE:
                    pushFragment(StudentPhoneChangeDetailFragment.newInstance(Integer.valueOf(modelItem.id), false));
                    break;
                case StudentWorkConstants.WORK_COMPANY_CHANGE:
                    pushFragment(StudentCompanyChangeDetailFragment.newInstance(Integer.valueOf(modelItem.id), false));
                    break;
                case StudentWorkConstants.WORK_TUITION_COLLECTION:
                    pushFragment(StudentSubmitWorkDetailFragment.newInstance(mType, Integer.valueOf(modelItem.id), false));
                    break;
                case StudentWorkConstants.WORK_INTERNSHIPS_INSURANCE:
                    pushFragment(StudentSubmitWorkDetailFragment.newInstance(mType, Integer.valueOf(modelItem.id), false));
                    break;
                case StudentWorkConstants.WORK_MINOR_TRAINEE:
                    pushFragment(SampleOneDetailFragment.newInstance(mType, Integer.valueOf(modelItem.id), false));
                    break;
                case StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP:
                    pushFragment(SampleOneDetailFragment.newInstance(mType, Integer.valueOf(modelItem.id), false));
                    break;
                case StudentWorkConstants.WORK_ENTERPRISE_QUALIFICATION:
                    pushFragment(EnterpriseQualificationDetailFragment.newInstance(mType, Integer.valueOf(modelItem.id), false));
                    break;
                case StudentWorkConstants.WORK_INDEPENDENT_ACCOMMODATION:
                    pushFragment(IndependentAccommodationDetailFragment.newInstance(mType, Integer.valueOf(modelItem.id), false));
                    break;
            }
        }
    }
}
