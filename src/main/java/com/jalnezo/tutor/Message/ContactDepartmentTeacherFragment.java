/*
 * Shows the teachers of the logged-in user's department as a pull-to-refresh contact list, and
 * opens a RongIM private chat when a row is tapped. The base list fragment gets its list model
 * from requireListModel and its row holders from requireViewHolder. When a request task succeeds,
 * onHAHttpTaskSucceededFilterExecute rebuilds the item list from the response's "list" array,
 * leaves out the logged-in user, and redraws the adapter. Row callbacks come back through the
 * SelectContactListViewHolderListener methods.
 */
package com.jalnezo.tutor.Message;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Model.ContactDepartmentTeacherModel;
import com.jalnezo.tutor.Model.DepartmentTeacherModelItem;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.ViewHolder.ContactDepartmentTeacherListViewHolder;
import com.jalnezo.tutor.ViewHolderListener.SelectContactListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactDepartmentTeacherFragment extends BaseListViewFragment<ContactDepartmentTeacherModel, ContactDepartmentTeacherListViewHolder> implements SelectContactListViewHolderListener {

    /**
     * Reused item buffer. It is cleared on each successful response and then handed to the adapter
     * as its item list, so the adapter and this field hold the same list object.
     */
    private ArrayList<DepartmentTeacherModelItem> departmentTeacherModelItemArrayList = new ArrayList<>();

    public static ContactDepartmentTeacherFragment newInstance() {
        return new ContactDepartmentTeacherFragment();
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
        // If the adapter already holds items from an earlier load, only redraw them. Otherwise
        // show the refresh spinner and start a fresh load.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        return view;
    }


    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        // The base handling runs first; the list below is only rebuilt afterwards.
        super.onHAHttpTaskSucceededFilterExecute(task);

        HttpResult resp = (HttpResult) task.result;
        // Only code 0 replaces the list; any other code leaves the rows already shown.
        if (resp.code == 0) {
            // Cleared before refilling so that repeated refreshes do not stack duplicate rows.
            this.departmentTeacherModelItemArrayList.clear();
            JSONArray array = resp.data.optJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemJSON = array.optJSONObject(i);
                DepartmentTeacherModelItem modelItem = new DepartmentTeacherModelItem();
                modelItem.parseJson(itemJSON);

                // Leave the logged-in teacher out of the contact list
                if (!modelItem.id.equals(LoginAccountInfo.getInstance().userId)){
                    this.departmentTeacherModelItemArrayList.add(modelItem);
                }
            }
            // From here on the adapter shares this list instance, so the next clear() also empties
            // the adapter's data until the loop refills it.
            this.adapter.listModel.modelItems = departmentTeacherModelItemArrayList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ContactDepartmentTeacherListViewHolder requireViewHolder() {
        ContactDepartmentTeacherListViewHolder viewHolder = new ContactDepartmentTeacherListViewHolder();
        // Makes the holder's listener callbacks land on this fragment.
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public ContactDepartmentTeacherModel requireListModel() {
        // The model is keyed by the logged-in user's department id plus the fixed role value "7".
        String departments_id = LoginAccountInfo.getInstance().departmentId;
        String role = "7";
        return new ContactDepartmentTeacherModel(departments_id, role);
    }



    /**
     * Required by the listener interface; avatar taps do nothing on this list.
     */
    @Override
    public void clickStudentAvatar(StudentModelItem modelItem){

    }

    @Override
    public void onClickListItem(HAModel item) {
        DepartmentTeacherModelItem modelItem = (DepartmentTeacherModelItem) item;
        if (modelItem != null) {
            // The chat target id is "teacher" followed by the item id, e.g. id "42" gives
            // "teacher42". The same id is pushed into the user-info cache so the conversation can
            // show this teacher's name and avatar.
            RongIM.getInstance().startPrivateChat(getActivity(), "teacher" + modelItem.id, modelItem.name);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("teacher" + modelItem.id, modelItem.name, Uri.parse(modelItem.avatar)));
        }
    }
}
