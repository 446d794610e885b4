/*
 * Shows the members of a chat group or class: teachers in one five-column grid, and students in
 * another that shrinks to the first ten when there are more than ten, plus the group notice.
 * onCreate reads the title and target id from the intent extras, sets up both grids and starts
 * getGroupMember, whose callback refills the three shared lists and then calls updateUI. The
 * notice row opens an editor only for the owner, who is taken to be the first teacher returned. A
 * non-empty edited notice is posted to the group conversation with an all-member mention. Tapping
 * a student pushes a detail fragment, and the back key pops those fragments before it finishes the
 * activity.
 */
package com.jalnezo.tutor.Message;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.GroupManagerAdapter;
import com.jalnezo.tutor.Adapter.GroupMemberAdapter;
import com.jalnezo.tutor.CustomerViews.GridSpacingItemDecoration;
import com.jalnezo.tutor.CustomerViews.LoadDataLayout;
import com.jalnezo.tutor.Model.GroupMemberModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMemberActivity extends BaseActivity implements BaseRecyclerAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.layout_load_data)
    LoadDataLayout loadDataLayout;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.rv_manager)
    RecyclerView rvManager;
    @Bind(R.id.rv_group_member)
    RecyclerView rvGroupMember;
    @Bind(R.id.ll_open)
    LinearLayout llOpen;
    @Bind(R.id.tv_show_status)
    TextView tvShowStatus;
    @Bind(R.id.sv_parent)
    ScrollView svParent;
    @Bind(R.id.titlebar_left)
    ImageView ivLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.ll_group_notice)
    LinearLayout llGroupNotice;
    @Bind(R.id.tv_group_notice)
    TextView tvGroupNotice;


    private GroupManagerAdapter mGroupManagerAdapter;
    private GroupMemberAdapter mGroupMemberAdapter;
    /**
     * Teachers from the last response; the id of the first entry is used as the group owner id.
     */
    private List<GroupMemberModelItem> mGroupManagerList = new ArrayList<>();
    /**
     * All students from the last response. mMinGroupMemberList holds the same item objects but
     * only the first ten; both lists are cleared and refilled in place and handed to the adapter
     * through refresh.
     */
    private List<GroupMemberModelItem> mMaxGroupMemberList = new ArrayList<>();
    private List<GroupMemberModelItem> mMinGroupMemberList = new ArrayList<>();

    /**
     * True while the full student list is shown; only the llOpen branch of OnClick changes it.
     */
    private boolean isShowAll = false;
    private String mTitle;
    private String mTargetId;
    /**
     * Stays empty until a response with at least one teacher arrives, and while empty the notice
     * row does nothing.
     */
    private String mGroupOwnerId = "";
    private String mNoticeContent = "";
    private String mReleaseTime = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras mTitle and mTargetId stay null.
        if (bundle != null){
            mTitle = bundle.getString("title");
            mTargetId = bundle.getString("target_id");
        }
        // Order matters: initView starts the request, and its callback calls refresh on the
        // adapters that initRecyclerView creates.
        initTitleBar();
        initRecyclerView();
        initView();
    }
    private void initView(){
        tvGroupName.setText(mTitle);
        loadDataLayout.setBindView(svParent);
        loadDataLayout.showLoading();
        getGroupMember(mTargetId);
    }

    private void initTitleBar() {
        // Shows "群组信息(0人)" (group info, 0 people) until updateUI writes the real count.
        tvTitle.setText("群组信息(0人)");
        ivLeft.setImageResource(R.mipmap.back);
    }

    private void initRecyclerView() {
        GridLayoutManager groupManagerManager = new GridLayoutManager(this, 5);
        groupManagerManager.setOrientation(OrientationHelper.VERTICAL);

        GridLayoutManager groupMemberManager = new GridLayoutManager(this, 5);
        groupMemberManager.setOrientation(OrientationHelper.VERTICAL);

        // The decoration's column count, 5, matches the span count of both GridLayoutManagers.
        rvManager.addItemDecoration(new GridSpacingItemDecoration(5, 48, false));
        rvManager.setLayoutManager(groupManagerManager);
        rvGroupMember.addItemDecoration(new GridSpacingItemDecoration(5, 48, false));
        rvGroupMember.setLayoutManager(groupMemberManager);

        mGroupManagerAdapter = new GroupManagerAdapter(this, mGroupManagerList);
        rvManager.setAdapter(mGroupManagerAdapter);

        // The member adapter starts on the full list; updateUI switches it to the short list when
        // there are more than ten students.
        mGroupMemberAdapter = new GroupMemberAdapter(this,mMaxGroupMemberList);
        rvGroupMember.setAdapter(mGroupMemberAdapter);

        // Only student cells react to taps; the teacher grid gets no item listener.
        mGroupMemberAdapter.setOnRecyclerViewItemClickListener(this);

    }

    @OnClick({R.id.ll_group_notice,R.id.titlebar_left, R.id.ll_open,R.id.layout_load_data})
    public void OnClick(View view) {
        // Dispatch compares the view with the bound fields, so each id in the annotation needs a
        // matching branch here.
        if (view.equals(ivLeft)) {
            finish();
        } else if (view.equals(llOpen)) {
            // Each tap flips between the full list and the first ten, swapping the arrow icon and
            // the label between "收起" (collapse) and "展开全部成员" (expand all members).
            if (!isShowAll) {
                isShowAll = true;
                mGroupMemberAdapter.refresh(mMaxGroupMemberList);
                Drawable drawableRight = ContextCompat.getDrawable(this, R.mipmap.icon_group_member_up);
                tvShowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                tvShowStatus.setCompoundDrawablePadding(10);
                tvShowStatus.setText("收起");
            }else {
                isShowAll = false;
                mGroupMemberAdapter.refresh(mMinGroupMemberList);
                Drawable drawableRight = ContextCompat.getDrawable(this, R.mipmap.icon_group_member_down);
                tvShowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                tvShowStatus.setCompoundDrawablePadding(10);
                tvShowStatus.setText("展开全部成员");
            }
        }else if(view.equals(loadDataLayout)){
            // A retry reuses the same target id.
            getGroupMember(mTargetId);
        }else if(view.equals(llGroupNotice)){
            // The editor opens only when the signed-in user id equals the owner id; taps before
            // the first successful load, or by anyone else, are ignored.
            if (TextUtils.isEmpty(mGroupOwnerId) || !LoginAccountInfo.getInstance().userId.equals(mGroupOwnerId)){
                return;
            }else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("target_id",mTargetId);
                bundle.putString("notice_content",mNoticeContent);
                bundle.putString("release_time",mReleaseTime);
                intent.setClass(this,EditGroupNoticeActivity.class);
                intent.putExtras(bundle);
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent,100);
            }
        }
    }

    private void getGroupMember(String targetId) {
        loadDataLayout.showLoading();
        HAHttpTask httpTask = HttpRequest.makeTask(this);
        // The target id carries its kind inside it: "grp12" goes to the grp endpoint with grp_id
        // "12", and "clss7" goes to the clss endpoint with clss_id "7". The grp check comes first,
        // and replace removes every occurrence of the marker.
        if (targetId.contains("grp")){
            httpTask.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/grp/member";
            httpTask.request.params.put("grp_id", targetId.replace("grp",""));
        }else if (targetId.contains("clss")){
            httpTask.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/clss/member";
            httpTask.request.params.put("clss_id", targetId.replace("clss",""));
        }
        httpTask.request.method = 0;
        HttpRequest.getInstance().execute(httpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 with result code 0 fills the lists; statuses 16 and 32 switch to
                // the error view.
                if (task.status == 8) {
                    HttpResult httpResult = (HttpResult) task.result;
                    if (httpResult.code == 0) {
                        loadDataLayout.showSuccess();
                        // When data is null the success view shows, but the lists, title and
                        // notice keep their earlier content.
                        if (null != httpResult.data) {
                            // All three lists are cleared before the refill so that a retry does
                            // not duplicate items.
                            mGroupManagerList.clear();
                            mMaxGroupMemberList.clear();
                            mMinGroupMemberList.clear();
                            JSONArray arrayTutor = httpResult.data.optJSONArray("teacher");
                            for (int i=0;i<arrayTutor.length();i++){
                                JSONObject jsonObject = arrayTutor.optJSONObject(i);
                                GroupMemberModelItem groupMemberModelItem = new GroupMemberModelItem();
                                groupMemberModelItem.parseJson(jsonObject);
                                mGroupManagerList.add(groupMemberModelItem);
                            }

                            JSONArray arrayStudent = httpResult.data.optJSONArray("studentlist");
                            for (int i=0;i<arrayStudent.length();i++){
                                JSONObject jsonObject = arrayStudent.optJSONObject(i);
                                GroupMemberModelItem groupMemberModelItem = new GroupMemberModelItem();
                                groupMemberModelItem.parseJson(jsonObject);
                                mMaxGroupMemberList.add(groupMemberModelItem);
                                // i < 10 admits indices 0 to 9, so the short list gets at most ten
                                // students, and they are the same objects as in the full list.
                                if (i < 10){
                                    mMinGroupMemberList.add(groupMemberModelItem);
                                }
                            }

                            // optString returns "" for a missing key and may return the text
                            // "null" for a JSON null, which setNoticeText treats as not set.
                            mNoticeContent = httpResult.data.optString("info");
                            mReleaseTime = httpResult.data.optString("create_ts");
                            updateUI();
                        }
                    } else {
                        loadDataLayout.showError();
                        Util.showToast(GroupMemberActivity.this,httpResult.message,R.mipmap.icon_toast_error);
                    }
                } else if (task.status == 16) {
                    loadDataLayout.showError();
                } else if (task.status == 32) {
                    loadDataLayout.showError();
                }
            }
        });
    }

    /**
     * 更新UI
     */
    private void updateUI(){
        // With no teachers returned, the owner id keeps its earlier value.
        if (mGroupManagerList.size() > 0){
            mGroupOwnerId = mGroupManagerList.get(0).id;
        }
        mGroupManagerAdapter.refresh(mGroupManagerList);
        // With 11 students the toggle appears and the first 10 show; with exactly 10 the toggle is
        // hidden and all 10 show.
        if (mMaxGroupMemberList.size() > 10){
            llOpen.setVisibility(View.VISIBLE);
            mGroupMemberAdapter.refresh(mMinGroupMemberList);
        }else {
            llOpen.setVisibility(View.GONE);
            mGroupMemberAdapter.refresh(mMaxGroupMemberList);
        }
        // The count adds teachers and all students, so 2 teachers and 15 students give
        // "群组信息(17人)".
        tvTitle.setText("群组信息(" + String.valueOf(mMaxGroupMemberList.size() + mGroupManagerList.size()) + "人)");
        setNoticeText();
    }
    private void setNoticeText(){
        // An empty notice or the literal "null" shows "未设置" (not set).
        if (TextUtils.isEmpty(mNoticeContent) || mNoticeContent.equals("null")){
            tvGroupNotice.setText("未设置");
        }else {
            tvGroupNotice.setText(mNoticeContent);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (mGroupMemberAdapter != null){
            // position indexes whichever list the adapter holds now, short or full, so the item is
            // read from the adapter's own list.
            GroupMemberModelItem item = (GroupMemberModelItem) mGroupMemberAdapter.getmList().get(position);
            if (item != null){
                StudentDetailFragment fragment = StudentDetailFragment.newInstance(item.id,true);
                pushFragment(fragment);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the edited notice and release time straight from the editor's result, without
        // fetching the group again.
        if (resultCode == RESULT_OK && requestCode == 100){
            mNoticeContent = data.getStringExtra("notice_content");
            mReleaseTime = data.getStringExtra("release_time");
            setNoticeText();
            // A notice that was cleared only updates the label and sends nothing.
            if (!TextUtils.isEmpty(mNoticeContent)){
                // The text is "@全体成员" (@all members), a space, then the notice. MentionedType.ALL
                // marks the message as mentioning every member of the group conversation
                // mTargetId.
                TextMessage textMessage = TextMessage.obtain("@全体成员" + " " + mNoticeContent);
                MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
                textMessage.setMentionedInfo(mentionedInfo);
                RongIM.getInstance().sendMessage(Message.obtain(mTargetId, Conversation.ConversationType.GROUP, textMessage), null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back first pops a pushed student detail fragment and closes the activity only when the
        // back stack is empty; returning true consumes the key either way.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            popFragment();
        }
        return true;
    }
}
