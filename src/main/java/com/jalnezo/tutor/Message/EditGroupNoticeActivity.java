/*
 * Shows a group or class notice and lets the user publish or edit it. onCreate reads the target
 * id, notice text and release time from the intent extras, then initView picks one of two modes.
 * With no notice, the editor is open and the right title-bar text reads publish. With a notice, it
 * shows the logged-in user's avatar and name and the formatted release time, locks the editor and
 * shows edit. OnClick switches from edit to publish through isEdit, and releaseGroupNotice sends
 * the trimmed text; on success the new text and the server timestamp go back to the caller as the
 * result and the screen closes.
 */
package com.jalnezo.tutor.Message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.CircleImageView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

public class EditGroupNoticeActivity extends BaseActivity {
    //头部部分
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivLeft;
    @Bind(R.id.titlebar_right_text)
    TextView tvTitleBarRight;            //头部右侧文字(编辑/发布)

    //用户部分
    @Bind(R.id.rl_user)
    RelativeLayout rlUser;                //抬头
    @Bind(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;        //头像
    @Bind(R.id.tv_user_name)
    TextView tvUserName;                //用户昵称
    @Bind(R.id.tv_time)
    TextView tvTime;                    //发布时间

    //编辑部分
    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * Expected to contain the marker "grp" or "clss" followed by the id, which releaseGroupNotice
     * strips, e.g. "grp42" is sent as grp_id "42".
     */
    private String mTargetId = "";                                 //群/班级id
    private String mNoticeContent = "";                            //公告内容
    private String mReleaseTime = "";                              //发布日期.

    /**
     * True while the editor is open and the next tap on the right title-bar text should publish;
     * false while an existing notice is shown read-only.
     */
    private boolean isEdit = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_notice);
        ButterKnife.bind(this);
        // With no extras the fields keep their empty strings; a key missing from a present bundle
        // gives null, which the later TextUtils.isEmpty checks treat as no notice.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTargetId = bundle.getString("target_id");
            mNoticeContent = bundle.getString("notice_content");
            mReleaseTime = bundle.getString("release_time");
        }

        // initView must run after the extras are read, because it branches on mNoticeContent.
        initTitleBar();
        initView();

    }

    private void initTitleBar() {
        tvTitle.setText(R.string.group_notice);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }


    private void initView() {
        // The literal text "null" counts as no notice, just as a null or empty string does.
        if (TextUtils.isEmpty(mNoticeContent) || mNoticeContent.equals("null")) {    //没有群公告
            rlUser.setVisibility(View.GONE);
            etContent.setEnabled(true);
            tvTitleBarRight.setText("发布");
            isEdit = true;

        } else {                                                                     //有群公告
            rlUser.setVisibility(View.VISIBLE);
            // The avatar and name come from the current login account, not from the intent extras.
            ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);
            tvUserName.setText(LoginAccountInfo.getInstance().userName);
            tvTime.setText(DateUtils.stampToStrDate(mReleaseTime, "yyyy.MM.dd HH:mm"));
            etContent.setText(mNoticeContent);
            etContent.setEnabled(false);

            tvTitleBarRight.setText("编辑");
            isEdit = false;
        }
    }


    @OnClick({R.id.titlebar_left, R.id.titlebar_right_text})
    public void OnClick(View view) {
        // Views are matched by comparing them with the bound fields, since both title-bar ids
        // route to this one method.
        if (view.equals(ivLeft)) {
            finish();
        } else if (view.equals(tvTitleBarRight)) {
            // When there is no prior notice, every tap publishes and isEdit is not consulted.
            if (TextUtils.isEmpty(mNoticeContent) || mNoticeContent.equals("null")) {//没有群公告
                String content = etContent.getText().toString().trim();
                releaseGroupNotice(mTargetId, content);                              //发布群公告
            } else {                                                                 //有群公告
                if (isEdit) {                                                        //点击了发布
                    String content = etContent.getText().toString().trim();
                    releaseGroupNotice(mTargetId, content);                          //发布群公告
                } else {                                                             //编辑状态
                    // The first tap on an existing notice only unlocks the editor; the next tap,
                    // with isEdit now true, publishes.
                    isEdit = true;
                    tvTitleBarRight.setText("发布");
                    etContent.setEnabled(true);  //设置编辑框可编辑状态
                }

            }
        }
    }


    /**
     * 发布群公告
     */
    private void releaseGroupNotice(String targetId, final String content) {
		HAHttpTask task = HttpRequest.makeTask(this);
		task.addFilter(refreshIndicator);
        // "grp" is checked first, so an id containing both markers goes to the group endpoint;
        // replace removes every occurrence of the marker, not just the first.
        if (targetId.contains("grp")) {
            task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/grp/updateinfo";
            task.request.params.put("grp_id", targetId.replace("grp", ""));
        } else if (targetId.contains("clss")) {
            task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/clss/updateinfo";
            task.request.params.put("clss_id", targetId.replace("clss", ""));
        }
        // content is the trimmed editor text and may be empty.
        task.request.params.put("info", content);
		task.request.method = 0;

		HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
			@Override
			public void onHAHttpTaskCompleted(HAHttpTask task) {
				// The result is handled only when task.status is 8; any other status does nothing
				// here, and a nonzero HttpResult code shows a failure toast.
				if(task.status == 8){
					HttpResult httpResult = (HttpResult)task.result;
					if(httpResult.code == 0){
						if(httpResult.data != null){
                            // The caller gets the sent content and create_ts from the response
                            // data; optString yields an empty string when create_ts is absent, and
                            // if data is null the screen stays open with no message.
                            Intent intent = new Intent();
                            intent.putExtra("notice_content", content);
                            intent.putExtra("release_time", httpResult.data.optString("create_ts"));
                            setResult(RESULT_OK, intent);
                            finish();
						}
					} else {
						Util.showToast(EditGroupNoticeActivity.this, "发布失败", R.mipmap.icon_toast_error);
					}
				}
			}
		});
    }

}
