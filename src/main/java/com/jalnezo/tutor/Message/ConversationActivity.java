/*
 * Hosts one RongIM conversation described by the intent's data URI, which supplies the target id,
 * the title and, as its last path segment, the conversation type. Targets containing "admin" or
 * "department" get a WorkNoticeFragment; all others get the stock ConversationFragment in
 * R.id.rong_content. The activity registers itself as RongIM's global conversation click listener
 * and clears that only if it is still the registered one in onDestroy. Message taps read the JSON
 * extra of rich-content and text messages and open the matching detail screen. The title bar's
 * right button either refreshes work notices over HTTP or opens the group member screen.
 */
package com.jalnezo.tutor.Message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Message.Warning.SchoolWarningFragment;
import com.jalnezo.tutor.Message.Warning.WarningStudentListFragment;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.RongCloud.RongCloudBaseActivity;
import com.jalnezo.tutor.Student.StudentCompanyChangeDetailFragment;
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.jalnezo.tutor.Student.StudentPhoneChangeDetailFragment;
import com.jalnezo.tutor.Student.StudentSubmitWorkDetailFragment;
import com.jalnezo.tutor.Student.Weekly.ReviewWeeklyActivity;
import com.jalnezo.tutor.Student.Work.EnterpriseQualificationDetailFragment;
import com.jalnezo.tutor.Student.Work.IndependentAccommodationDetailFragment;
import com.jalnezo.tutor.Student.Work.JobInformationDetailFragment;
import com.jalnezo.tutor.Student.Work.SampleOneDetailFragment;
import com.jalnezo.tutor.Work.NoticeDetailFragment;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends RongCloudBaseActivity implements View.OnClickListener, RongIM.ConversationClickListener {
    private TextView tvTitle;
    private ImageView ivBack, ivTitleRight;

    private String mTargetId, mTargetIds, mTitle = "";

    private Conversation.ConversationType mConversationType;
    private RefreshIndicator refreshIndicator;
    /**
     * Picks what the right title button does: true means refresh work notices, false means open
     * the group member list.
     */
    private boolean isWorkNotice = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        tvTitle = findViewById(R.id.titlebar_title);
        ivBack = findViewById(R.id.titlebar_left);
        ivTitleRight = findViewById(R.id.titlebar_right);
        refreshIndicator = findViewById(R.id.refresh_indicator);

        // Must run after the view lookups above, because enterFragment sets up ivTitleRight for
        // group targets.
        getIntentDate(getIntent());

        // Reads the intent data again; onCreate and getIntentDate both assume the intent carries a
        // data URI.
        mTitle = getIntent().getData().getQueryParameter("title");

        tvTitle.setText(mTitle);
        ivBack.setImageResource(R.mipmap.back);
        ivBack.setOnClickListener(this);

        // Runs after enterFragment, so for a tutor whose title contains "工作通知" this check wins. It
        // sets the flag and the refresh icon, even if a group target was just given the group-more
        // icon.
        if (LoginAccountInfo.getInstance().isTutor() && !TextUtils.isEmpty(mTitle) && mTitle.contains("工作通知")){
            isWorkNotice = true;
            ivTitleRight.setImageResource(R.mipmap.refresh_work_notice_item);
            ivTitleRight.setOnClickListener(this);
        }
    }


    private void getIntentDate(Intent intent) {

        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        // Upper-casing with Locale.US lets valueOf match the enum constant name whatever the
        // device locale, e.g. a ".../conversation/private" URI gives PRIVATE. A segment with no
        // matching constant makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

        enterFragment(mConversationType, mTargetId);
    }


    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType
     * @param mTargetId         根据不同的 conversationType, 可能是 聊天对象 id, 可能是群组 id, 可能是讨论组 id
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        if (mTargetId.contains("admin") || mTargetId.contains("department")){
            WorkNoticeFragment fragment = new WorkNoticeFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                    .appendQueryParameter("targetId", mTargetId)
                    .appendQueryParameter("displayInput", "false").build();
            fragment.setUri(uri);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.rong_content, fragment);
            transaction.commit();
        }
        else{
            ConversationFragment conversationFragment = new ConversationFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                    .appendQueryParameter("targetId", mTargetId)
                    .appendQueryParameter("displayInput", "false").build();
            conversationFragment.setUri(uri);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.rong_content, conversationFragment);
            transaction.commit();
        }

        // Group-like targets ("grp" or "clss" in the id) get the group-more icon, and the flag is
        // cleared so the button opens GroupMemberActivity.
        if (mTargetId.contains("grp") || mTargetId.contains("clss")){
            isWorkNotice = false;
            ivTitleRight.setImageResource(R.mipmap.icon_group_more);
            ivTitleRight.setOnClickListener(this);
        }


        // The listener is static and global to RongIM, so every open conversation screen replaces
        // the previous registration.
        RongIM.setConversationClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears only its own registration, so a conversation activity registered later keeps its
        // listener.
        if (RongIM.getConversationClickListener() == this) {
            RongIM.setConversationClickListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titlebar_left:
                finish();
                break;

            case R.id.titlebar_right:
                // The right button gets a listener only in onCreate's work-notice case or
                // enterFragment's group case. Tapping it either refreshes or opens the member list
                // with the "title" and "target_id" extras.
                if (isWorkNotice){
                    refreshItem();
                }
                else{
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mTitle);
                    bundle.putString("target_id", mTargetId);
                    intent.setClass(ConversationActivity.this, GroupMemberActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 群聊会话界面，点击用户头像的监听事件。
     *
     * @param context         上下文。
     * @param conversationType 会话类型。
     * @param user            被点击的用户的信息。
     * @param targetId        会话 Id。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        // Handled only for group conversations and only for users whose id contains "student". The
        // prefix is removed to get the id, e.g. "student305" gives "305". An IllegalStateException
        // from pushFragment is logged, and true is still returned, so RongIM's default avatar
        // handling is skipped.
        if (conversationType.equals(Conversation.ConversationType.GROUP)){
            if (user.getUserId().contains("student")){
                String studentId = user.getUserId().replace("student", "");
                try {
                    pushFragment(StudentDetailFragment.newInstance(studentId, true));
                }
                catch (IllegalStateException e){
                    e.printStackTrace();
                }
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * 群聊会话界面，长按用户头像的监听。
     *
     * @param context         上下文。
     * @param conversationType 会话类型。
     * @param user            被点击的用户的信息。
     * @param targetId        会话 Id。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        // Keeps RongIM's default long-press behaviour on avatars.
        return false;
    }

    /**
     * 会话界面，点击消息的监听。
     *
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 被点击的消息的实体信息。
     */
    @Override
    public boolean onMessageClick(Context context, final View view, final Message message) {
        Log.e("=====", message.getObjectName());
        // For rich-content messages, the extra JSON carries "itemtype" and "item_id"; optInt
        // yields 0 for either if absent. An empty extra consumes the tap without opening anything.
        if ("RC:ImgTextMsg".equals(message.getObjectName())){
            RichContentMessage rcMsg = (RichContentMessage) message.getContent();
            if (TextUtils.isEmpty(rcMsg.getExtra())){
                return true;
            }
            Log.e("数据1", rcMsg.getExtra());
            try {
                JSONObject jsonObject = new JSONObject(rcMsg.getExtra());
                int itemType = jsonObject.optInt("itemtype");
                int itemId = jsonObject.optInt("item_id");
                // A withdrawn application (itemtype -1) shows a toast, and execution still
                // continues into the switch and the read-status update.
                if (itemType == -1){
                    Util.showToast(ConversationActivity.this, "该申请已被撤销", R.mipmap.icon_toast_error);
                }
                // Maps the item type to a detail screen opened with item_id. Several types share a
                // screen: minor trainee and independent internship use SampleOneDetailFragment,
                // and tuition and insurance use StudentSubmitWorkDetailFragment. A type with no
                // case opens nothing but is still marked as received below.
                switch (itemType){
                    case StudentWorkConstants.WORK_PHONE_CHANGE:
                        pushFragment(StudentPhoneChangeDetailFragment.newInstance(itemId, false));
                        break;
                    case StudentWorkConstants.WORK_COMPANY_CHANGE:
                        pushFragment(StudentCompanyChangeDetailFragment.newInstance(itemId, false));
                        break;
                    case StudentWorkConstants.WORK_REPORT_WEEKLY://周报
                        // Weekly reports are keyed by the separate "weekly_id" string rather than
                        // item_id, and open an activity instead of a fragment; an empty id opens
                        // nothing.
                        String weeklyId = jsonObject.optString("weekly_id");
                        if (!TextUtils.isEmpty(weeklyId)){
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(this, ReviewWeeklyActivity.class);
                            bundle.putString("weekly_id", weeklyId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case StudentWorkConstants.WORK_JOB_INFORMATION:
                        pushFragment(JobInformationDetailFragment.newInstance(itemType, itemId, false));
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
                    case StudentWorkConstants.WORK_INDEPENDENT_ACCOMMODATION:
                        pushFragment(IndependentAccommodationDetailFragment.newInstance(itemType, itemId, false));
                        break;
                    case StudentWorkConstants.WORK_TUITION_COLLECTION:
                        pushFragment(StudentSubmitWorkDetailFragment.newInstance(itemType, itemId, false));
                        break;
                    case StudentWorkConstants.WORK_INTERNSHIPS_INSURANCE:
                        pushFragment(StudentSubmitWorkDetailFragment.newInstance(itemType, itemId, false));
                        break;
                    case StudentWorkConstants.WARNING_SCHOOL_LEADER:
                        // Warning screens take the id as a string plus the item type, so one
                        // fragment class can serve the college-leader and tutor levels below.
                        pushFragment(SchoolWarningFragment.newInstance(String.valueOf(itemId), itemType));
                        break;
                    case StudentWorkConstants.WARNING_COLLEGE_LEADER:
                    case StudentWorkConstants.WARNING_TUTOR:
                        pushFragment(WarningStudentListFragment.newInstance(String.valueOf(itemId), itemType));
                        break;
                }

                // 标记消息为已读，并隐藏未读标识
                Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(4);
                UIMessage uiMessage = new UIMessage();
                message.setReceivedStatus(receivedStatus);
                uiMessage.setMessage(message);
                // The status is stored locally through RongIM. Only on success is the row's read
                // indicator hidden; on error the indicator stays.
                RongIM.getInstance().setMessageReceivedStatus(message.getMessageId(), receivedStatus, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        try {
                            // The clicked row's layout may lack iv_read_status, in which case
                            // findViewById gives null; the catch below covers that.
                            ImageView imageView = view.findViewById(R.id.iv_read_status);
                            imageView.setVisibility(View.GONE);
                        } catch (NullPointerException nullPointerException) {
                            nullPointerException.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });

            }
            catch (JSONException e){
                // A malformed extra is only logged; the tap is still reported as handled.
                e.printStackTrace();
            }
            return true;
        }
        else if ("RC:TxtMsg".equals(message.getObjectName())){
            // For text messages, the extra JSON's "type" picks the target. "univnotify" opens a
            // notice by title and id, and "NOTRAINEE" opens the student named by student_id. Any
            // other or empty type consumes the tap with no navigation.
            TextMessage rcMsg = (TextMessage) message.getContent();
            JSONObject extraJsonObject = null;
            try {
                if (TextUtils.isEmpty(rcMsg.getExtra())){
                    return true;
                }
                extraJsonObject = new JSONObject(rcMsg.getExtra());
                String type = extraJsonObject.optString("type", "");
                String id = extraJsonObject.optString("id");
                String title = extraJsonObject.optString("title");
                String student_id = extraJsonObject.optString("student_id");

                if (TextUtils.isEmpty(type)){
                    return true;
                }
                if (type.equals("univnotify")){
                    pushFragment(NoticeDetailFragment.newInstance(title, id));
                }
                else if (type.equals("NOTRAINEE")){
                    pushFragment(StudentDetailFragment.newInstance(student_id, true));
                }

            }
            catch (JSONException e){
                e.printStackTrace();
            }
            return true;
        }
        // Message types other than these two fall through to RongIM's default click handling.
        return false;
    }

    /**
     * 用户点击会话界面中 URL 消息项的回调。
     *
     * @param context 上下文
     * @param link    URL
     * @return 会话页面是否处理了点击事件。如果不处理，返回 false 走默认逻辑。
     */
    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        return false;
    }

    /**
     * 消息长按的监听。
     *
     * @param context         上下文。
     * @param view 触发长按的 View。
     * @param message         长按的消息。
     * @return 是否处理了长按事件。如果不处理，返回 false 走默认逻辑。
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    private void refreshItem() {
        // Builds the work-notice refresh request with the title-bar refreshIndicator attached as a
        // task filter.
        HAHttpTask worksTask = HttpRequest.makeTask(ConversationActivity.this);
        worksTask.addFilter(refreshIndicator);
        worksTask.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/itm/refresh";
        worksTask.request.method = 0;
        HttpRequest.getInstance().execute(worksTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // The result is read only when the task status is 8; any other status is ignored.
                if (task.status == 8) {
                    HttpResult worksResult = (HttpResult) task.result;
                }
            }
        });
    }
}
