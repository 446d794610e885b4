/*
 * Shows a pull-to-refresh list of work notices and sends a tapped notice to the detail screen
 * chosen by its item type. The base list fragment obtains its model from requireListModel and its
 * row holders from requireViewHolder, and each holder reports taps back to onClickListItem through
 * the listener set on it. onCreate subscribes to the "REFRESH_MESSAGE_WORK_NOTICE" notification,
 * and onNotification answers it by putting the list into its refreshing state on the UI thread.
 * onCreateView loads data only when the adapter's model holds no items yet. The right title text
 * opens the contact picker.
 */
package com.jalnezo.tutor.Message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Message.Warning.SchoolWarningFragment;
import com.jalnezo.tutor.Message.Warning.WarningStudentListFragment;
import com.jalnezo.tutor.Model.MessageWorkNoticeModel;
import com.jalnezo.tutor.Model.MessageWorkNoticeModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.StudentCompanyChangeDetailFragment;
import com.jalnezo.tutor.Student.StudentPhoneChangeDetailFragment;
import com.jalnezo.tutor.Student.StudentSubmitWorkDetailFragment;
import com.jalnezo.tutor.Student.Weekly.ReviewWeeklyActivity;
import com.jalnezo.tutor.Student.Work.EnterpriseQualificationDetailFragment;
import com.jalnezo.tutor.Student.Work.IndependentAccommodationDetailFragment;
import com.jalnezo.tutor.Student.Work.JobInformationDetailFragment;
import com.jalnezo.tutor.Student.Work.SampleOneDetailFragment;
import com.jalnezo.tutor.TutorApplication;
import com.jalnezo.tutor.ViewHolder.MessageWorkNoticeListViewHolder;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAModel.HAModel;
import com.honeyant.HAUtil.HANotificationCenter;

public class MessageWorkNoticeFragment extends BaseListViewFragment<MessageWorkNoticeModel, MessageWorkNoticeListViewHolder>
implements HAListItemViewHolder.HAListItemViewClickListener, HANotificationCenter.HANotificationListener{
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_right_text)
    TextView tvTitleBarRight;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    /**
     * Takes no arguments; the list content comes from the model and refresh, not from a bundle.
     */
    public static MessageWorkNoticeFragment newInstance(){
        MessageWorkNoticeFragment fragment = new MessageWorkNoticeFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so the subscription is made once per
        // fragment instance even when its view is rebuilt; no user info is passed.
        HANotificationCenter.getInstance().addNotificationObserver(this, "REFRESH_MESSAGE_WORK_NOTICE", this,null);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_work_notice, container, false);
        // Binding has to happen before refreshIndicator is used below and before initTitleView
        // touches the title views, or those fields are still null.
        ButterKnife.bind(this, view);

        // Hands the layout's empty indicator to the base class field it declares.
        this.emptyIndicator = view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter and its model outlive the view, so when the view is rebuilt with items
        // already loaded they are redrawn instead of fetched again. With zero items the list shows
        // its spinner and refreshData(true, null) starts a load, with refreshIndicator attached to
        // the returned object through addFilter.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true,null).addFilter(refreshIndicator);
        }
        initTitleView();
        initView();
        return view;
    }
    private void initTitleView(){
        tvTitle.setText(R.string.message);
        tvTitleBarRight.setText("联系人");
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
    }
    private void initView(){

    }
    @OnClick(R.id.titlebar_right_text)
    public void onClick(View view){
        // 联系人：选择同事或学生发起聊天
        pushFragment(SelectContactFragment.newInstance());
    }
    /**
     * Called by the base class to get a fresh, empty model for the list.
     */
    @Override
    public MessageWorkNoticeModel requireListModel() {
        return new MessageWorkNoticeModel();
    }

    @Override
    public MessageWorkNoticeListViewHolder requireViewHolder() {
        // Setting this fragment as listener is what routes every row tap to onClickListItem.
        MessageWorkNoticeListViewHolder holder = new MessageWorkNoticeListViewHolder();
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onClickListItem(HAModel model) {
        // The cast assumes each list item is a MessageWorkNoticeModelItem; the null check guards
        // only a null item, not a different type.
        MessageWorkNoticeModelItem modelItem = (MessageWorkNoticeModelItem) model;
        if (modelItem != null) {
            int itemType = modelItem.itemType;
            int itemId = modelItem.itemId;
            Bundle bundle;
            // itemType alone picks the destination and itemId is the record shown there. Every
            // detail fragment pushed here receives false as its last argument. Tuition collection
            // and internship insurance share StudentSubmitWorkDetailFragment, and minor trainee
            // and independent internship share SampleOneDetailFragment, so those screens tell the
            // two cases apart by the itemType passed in.
            switch (itemType){
                case StudentWorkConstants.WORK_COMPANY_CHANGE:
                    //修改实习公司
                    pushFragment(StudentCompanyChangeDetailFragment.newInstance(itemId, false));
                    break;
                case StudentWorkConstants.WORK_PHONE_CHANGE:
                    //修改手机号
                    pushFragment(StudentPhoneChangeDetailFragment.newInstance(itemId,false));
                    break;
                case StudentWorkConstants.WORK_TUITION_COLLECTION:
                    pushFragment(StudentSubmitWorkDetailFragment.newInstance(itemType, itemId, false));
                    break;
                case StudentWorkConstants.WORK_INTERNSHIPS_INSURANCE:
                    pushFragment(StudentSubmitWorkDetailFragment.newInstance(itemType, itemId, false));
                    break;
                case StudentWorkConstants.WORK_MINOR_TRAINEE:
                    pushFragment(SampleOneDetailFragment.newInstance(itemType, itemId, false));
                    break;
                case StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP:
                    pushFragment(SampleOneDetailFragment.newInstance(itemType, itemId, false));
                    break;
                case StudentWorkConstants.WORK_ENTERPRISE_QUALIFICATION:
                    pushFragment(EnterpriseQualificationDetailFragment.newInstance(itemType, itemId, false));
                    break;
                case StudentWorkConstants.WORK_JOB_INFORMATION:
                    pushFragment(JobInformationDetailFragment.newInstance(itemType, itemId, false));
                    break;
                case StudentWorkConstants.WORK_INDEPENDENT_ACCOMMODATION:
                    pushFragment(IndependentAccommodationDetailFragment.newInstance(itemType, itemId, false));
                    break;
                case StudentWorkConstants.WORK_REPORT_WEEKLY:
                    // Weekly reports open ReviewWeeklyActivity instead of pushing a fragment, and
                    // are keyed by the string weeklyId under "weekly_id" rather than by itemId. A
                    // null or empty weeklyId makes the tap do nothing.
                    String weeklyId = modelItem.weeklyId;
                    if(!TextUtils.isEmpty(weeklyId)){
                        Intent intent = new Intent();
                        bundle = new Bundle();
                        intent.setClass(getActivity(), ReviewWeeklyActivity.class);
                        bundle.putString("weekly_id",weeklyId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                // Tutor and college leader warnings share one list screen; the id travels as a
                // string, so itemId 42 becomes "42", with itemType passed along to tell the two
                // apart.
                case StudentWorkConstants.WARNING_TUTOR:
                case StudentWorkConstants.WARNING_COLLEGE_LEADER:
                    pushFragment(WarningStudentListFragment.newInstance(String.valueOf(itemId),itemType));
                    break;
                case StudentWorkConstants.WARNING_SCHOOL_LEADER:
                    pushFragment(SchoolWarningFragment.newInstance(String.valueOf(itemId),itemType));
                    break;
                // Type -1 opens nothing and only shows an error toast saying the application has
                // been withdrawn.
                case -1:
                    Util.showToast(getActivity(), "该申请已被撤销", R.mipmap.icon_toast_error);
                    break;
                // Any other type is ignored, so the tap has no effect.
                default:
                    break;
            }
        }
    }
    @Override
    public void onNotification(Object sender, Object userInfo) {
        // The notification may arrive off the main thread, and list views may only be changed on
        // the UI thread, so the change is posted there. It puts the list into the same refreshing
        // state a pull from the top enters.
        TutorApplication.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listView.setRefreshing(true);
            }
        });
    }
}
