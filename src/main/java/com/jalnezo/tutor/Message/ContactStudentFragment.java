/*
 * Shows students as a pull-to-refresh contact list. Tapping an avatar opens the student's detail
 * screen, and tapping a row opens a RongIM private chat. That chat uses the id "student" plus the
 * user id, the same prefix that ConversationActivity.onUserPortraitClick strips off to recover the
 * student id.
 */
package com.jalnezo.tutor.Message;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.tutor.Model.ContactStudentModel;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.jalnezo.tutor.ViewHolder.ContactStudentViewHolder;
import com.jalnezo.tutor.ViewHolderListener.SelectContactListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAModel.HAModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class ContactStudentFragment extends BaseListViewFragment<ContactStudentModel, ContactStudentViewHolder> implements SelectContactListViewHolderListener{

    public static ContactStudentFragment newInstance(){
        return new ContactStudentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list_view, container, false);
        ButterKnife.bind(this, view);
        emptyIndicator = view.findViewById(R.id.empty_indicator);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Reuses items the adapter already holds; with none, it shows the spinner and loads from
        // scratch.
        if (adapter.listModel.modelItems.size() > 0){
            adapter.notifyDataSetChanged();
        }else{
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        return view;
    }

    @Override
    public ContactStudentViewHolder requireViewHolder() {
        ContactStudentViewHolder viewHolder = new ContactStudentViewHolder();
        // Routes the holder's avatar and row callbacks to this fragment.
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public ContactStudentModel requireListModel() {
        return new ContactStudentModel();
    }

    @Override
    public void clickStudentAvatar(StudentModelItem modelItem){
        // Skips a missing item or an empty userId, since the detail screen is opened by that id.
        if (modelItem != null && !TextUtils.isEmpty(modelItem.userId)){
            pushFragment(StudentDetailFragment.newInstance(modelItem.userId, true));
        }
    }

    @Override
    public void onClickListItem(HAModel item) {
        StudentModelItem modelItem = (StudentModelItem)item;
        if (modelItem != null){
            // For example, userId "305" gives chat target "student305". The cache refresh gives
            // that id its display name and avatar URI.
            RongIM.getInstance().startPrivateChat(getActivity(), "student"+modelItem.userId, modelItem.userName);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("student"+modelItem.userId, modelItem.userName, Uri.parse(modelItem.userAvatar)));
        }
    }
}
