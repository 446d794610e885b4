/*
 * Shows one group's statistics: total, pass and not-pass counts and a grid of students, where
 * tapping a student opens that student's detail. newInstance stores the group id, type and title
 * in the arguments, and onCreate reads them back. onCreateView binds the views, sets the title and
 * sends one request with grp_id and type. The completion listener parses the response into
 * studentModelItemList. updateUI then shows the counts, puts a fresh StudentGridAdapter on that
 * list and routes grid item clicks to onItemClick.
 */
package com.jalnezo.tutor.Manage.New;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.StudentGridAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageStatisticsDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    @Bind(R.id.tv_not_pass)
    TextView tvNotPass;
    @Bind(R.id.grid_view)
    GridView mGridView;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * The group id, type and title are filled only from the arguments in onCreate, and they are
     * read when the view is built.
     */
    private String mGroupId;
    private int mType;
    private String mTitle;
    private StudentGridAdapter mStudentGridAdapter;

    /**
     * The same list instance is cleared and refilled on each successful response, and it is handed
     * to the grid adapter.
     */
    private List<StudentModelItem> studentModelItemList = new ArrayList<>();

    /**
     * The bundle keys must match the ones read in onCreate; the type is stored as an int and sent
     * later as a string.
     */
    public static ManageStatisticsDetailFragment newInstance(String groupId, int type,String title) {
        ManageStatisticsDetailFragment fragment = new ManageStatisticsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putInt("type", type);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance so that the arguments bundle exists; getInt yields
        // 0 if "type" is absent.
        mGroupId = getArguments().getString("group_id");
        mType = getArguments().getInt("type");
        mTitle = getArguments().getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_statistics_detail, container, false);
        // Binding must come before initTitleView and initView, because both use bound fields.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(mTitle);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
       // The type goes over the wire as text, so type 2 is sent as "2".
       getStatisticsDetail(mGroupId,String.valueOf(mType));
    }

    @OnClick({R.id.titlebar_left})
    public void OnClick(View view) {
        // Only the title-bar left view is handled; it pops this fragment off the stack.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    /**
     * 根据分组id以及类型获取学生列表和统计人数
     */

    private void getStatisticsDetail(String grpId,String type){
        HAHttpTask task = HttpRequest.makeTask(this);
        // refreshIndicator is attached to the task as a filter before the task runs.
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/student/itmstat";
        task.request.params.put("grp_id",grpId);
        task.request.params.put("type",type);
        task.request.method = 0;
        // The callback runs once the task finishes, and every outcome arrives in this one
        // listener.
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    // Only status 8 is acted on; any other status falls to default and changes
                    // nothing on screen.
                    case 8:
                        HttpResult result = (HttpResult) task.result;
                        // Code 0 updates the screen; any other code shows the server's message in
                        // an error toast and leaves the screen unchanged.
                        if (result.code == 0) {
                            // With no data object nothing is updated, so the labels and grid keep
                            // their previous content.
                            if (result.data != null){
                                // optString yields an empty string for a missing key, so a missing
                                // "total" shows only the suffix.
                                String total = result.data.optString("total");
                                String pass = result.data.optString("pass");
                                String nopass = result.data.optString("nopass");
                                JSONArray array = result.data.optJSONArray("list");
                                // Clearing first stops a second response from appending to the
                                // students of the first.
                                studentModelItemList.clear();
                                // A missing or empty "list" still reaches updateUI, showing the
                                // counts over an empty grid.
                                if (array != null && array.length()>0){
                                    for (int i = 0;i<array.length();i++){
                                        JSONObject object = array.optJSONObject(i);
                                        StudentModelItem studentModelItem = new StudentModelItem();
                                        studentModelItem.parseJson(object);
                                        studentModelItemList.add(studentModelItem);
                                    }
                                }
                                updateUI(total,pass,nopass,studentModelItemList);
                            }
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void updateUI(String total,String pass,String nopass,List<StudentModelItem> studentModelItemList){
        // Each count gets the suffix 人, so a total of "30" displays as "30人".
        tvTotal.setText(total+"人");
        tvPass.setText(pass+"人");
        tvNotPass.setText(nopass+"人");
        // A new adapter is built on every response and replaces mStudentGridAdapter, which
        // onItemClick reads from.
        mStudentGridAdapter = new StudentGridAdapter(getActivity(),studentModelItemList);
        mGridView.setAdapter(mStudentGridAdapter);
        mGridView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the current adapter; the null check skips positions that have no
        // student.
        StudentModelItem studentModelItem = (StudentModelItem)mStudentGridAdapter.getItem(position);
        if (studentModelItem!=null){
            // The student's userId and true are passed to StudentDetailFragment.newInstance, and
            // the result is pushed on top of this fragment.
            pushFragment(StudentDetailFragment.newInstance(studentModelItem.userId,true));
        }
    }
}
