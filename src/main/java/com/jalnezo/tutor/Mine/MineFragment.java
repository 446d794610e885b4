/*
 * Shows the signed-in user's profile page and settings list, and carries out the action behind
 * each entry. onCreateView inflates the layout, binds the views, then fills the title bar and
 * profile fields from the LoginAccountInfo singleton. Clicks on the bound views all land in
 * onClick, which by view identity pushes a child fragment, starts an activity, opens a
 * confirmation dialog or starts a network request. An avatar change runs from a permission check
 * to an image picker, then back through onActivityResult to uploadAvatar, whose response updates
 * the stored account and the IM user profile. The version check sends the installed version code
 * and hands any available update to UpdateManger.
 */
package com.jalnezo.tutor.Mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Account.FAQActivity;
import com.jalnezo.tutor.Account.ModifyPasswordFragment;
import com.jalnezo.tutor.Account.WelcomeAndLoginActivity;
import com.jalnezo.tutor.Common.Avatar.EditAvatarDialog;
import com.jalnezo.tutor.Common.Avatar.ImageSelectActivity;
import com.jalnezo.tutor.CustomerViews.CircleImageView;
import com.jalnezo.tutor.CustomerViews.CustomDialog;
import com.jalnezo.tutor.CustomerViews.HeadZoomScrollView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.BadgeUtil;
import com.jalnezo.tutor.Utils.DataCleanManager;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.MPermissionUtils;
import com.jalnezo.tutor.Utils.UpdateManger;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * Implements UpdateManger.Callback so that the UpdateManger built in promptUpdate can report back
 * through downloadApkFinish.
 */
public class MineFragment extends BaseFragment implements UpdateManger.Callback {

    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;

    @Bind(R.id.tv_user_name)
    TextView tvUserName;

    @Bind(R.id.tv_college)
    TextView tvCollege;

    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedback;

    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;

    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;

    @Bind(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;

    @Bind(R.id.rl_modify_bind_phone)
    RelativeLayout rlModifyBindPhone;

    @Bind(R.id.rl_check_new_version)
    RelativeLayout rlCheckNewVersion;

    @Bind(R.id.tv_version_name)
    TextView tvVersionName;

    @Bind(R.id.iv_user_avatar)
    CircleImageView ivAvatar;

    @Bind(R.id.bt_log_out)
    Button btLogOut;

    @Bind(R.id.rl_work_statistics)
    RelativeLayout rlWorkStatistics;

    @Bind(R.id.view_line_statistics)
    View vLineStatistics;

    @Bind(R.id.iv_header)
    ImageView ivHeader;

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.head_zoom_scroll_view)
    HeadZoomScrollView headZoomScrollView;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;

    /**
     * Holds the local path of the most recently picked avatar image; it is set from the picker
     * result and passed to uploadAvatar.
     */
    private String mFileUrl = "";
    /**
     * Request codes passed to MPermissionUtils: 100 for the avatar flow and 101 for the scanner
     * flow.
     */
    private final int PERMISSION_RESULT_CODE = 100;
    private final int PERMISSION_CAMERA_RESULT_CODE = 101;
    /**
     * Request code for the scanner activity. onActivityResult acts only on code 1, so a result for
     * 111 goes straight to super.
     */
    public static final int REQUEST_CODE = 111;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must happen before initTitleBar and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this, root);

        initTitleBar();
        initView();

        return root;
    }

    private void initTitleBar(){
        tvTitle.setText(R.string.mine);
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq_white);
    }

    private void initView() {
        // The cache size lookup can throw. It is caught so the rest of the screen still fills, and
        // tvCacheSize keeps its layout text.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersionName.setText(AppConst.VERSION_NAME);
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);

        // The work statistics entry and its divider line are shown only for tutor accounts. Both
        // are toggled together so a divider is never left without its row.
        if (LoginAccountInfo.getInstance().isTutor()) {
            rlWorkStatistics.setVisibility(View.VISIBLE);
            vLineStatistics.setVisibility(View.VISIBLE);
        } else {
            rlWorkStatistics.setVisibility(View.GONE);
            vLineStatistics.setVisibility(View.GONE);
        }

        // The college line appears only when the department name is non-empty. Its text is the
        // department, then " | ", then strTitle(); for example a department "Physics" gives
        // "Physics | " followed by the title. When the name is empty, the view keeps the
        // visibility set in the layout.
        if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().departmentName)){
            tvCollege.setVisibility(View.VISIBLE);
            tvCollege.setText(LoginAccountInfo.getInstance().departmentName + " | " + LoginAccountInfo.getInstance().strTitle());
        }

        headZoomScrollView.setmZoomView(ivHeader);
        headZoomScrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {

            }
        });


    }

    /**
     * Handles the eleven views listed here. Each branch below picks its action by comparing v with
     * a bound field, so a view that matches no branch does nothing.
     */
    @OnClick({R.id.titlebar_left, R.id.titlebar_right, R.id.iv_user_avatar, R.id.rl_feedback, R.id.rl_clear_cache, R.id.rl_about_us, R.id.rl_modify_password, R.id.rl_modify_bind_phone, R.id.rl_check_new_version, R.id.bt_log_out, R.id.rl_work_statistics})
    public void onClick(View v) {
        if (v.equals(ivAvatar)) {
            // Runtime permissions exist only from API 23, so older devices go straight to the
            // picker. On API 23 and later the picker opens only from the granted callback, which
            // relies on the forwarding in onRequestPermissionsResult.
            if(Build.VERSION.SDK_INT >= 23) {
                MPermissionUtils.requestPermissionsResult(this, PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                chooseHeadPortrait();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(getActivity());
                            }
                        });
            }else {
                chooseHeadPortrait();
            }
        } else if (v.equals(rlClearCache)) {
            final CustomDialog customDialog = new CustomDialog(getContext());
            customDialog.setTitle("确定清除缓存?");
            customDialog.setNegativeTitle("取消");
            customDialog.setPositiveTitle("清除");
            customDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the cache and then reads the size again, so the row shows the new
                    // total. If that read fails, the old text stays and the dialog still closes.
                    DataCleanManager.clearAllCache(getActivity());
                    try {
                        String cacheSize = DataCleanManager.getTotalCacheSize(getActivity());
                        tvCacheSize.setText(cacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    customDialog.dismiss();
                }
            });
            customDialog.show();

        } else if (v.equals(rlFeedback)) {
            pushFragment(FeedBackFragment.newInstance());
        } else if (v.equals(rlAboutUs)) {
            pushFragment(AboutUsFragment.newInstance());
        } else if (v.equals(rlModifyPassword)) {
            pushFragment(ModifyPasswordFragment.newInstance());
        } else if (v.equals(rlModifyBindPhone)) {
            pushFragment(ModifyBindPhoneFragment.newInstance());
        } else if (v.equals(rlCheckNewVersion)) {
            getVersion();

        } else if (v.equals(btLogOut)) {
            final CustomDialog customDialog = new CustomDialog(getContext());
            customDialog.setTitle("确定退出登录?");
            customDialog.setNegativeTitle("取消");
            customDialog.setPositiveTitle("确定");
            customDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });

            customDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored account and the selected grade, ends the IM session,
                    // resets the launcher badge and clears the push alias before leaving. Doing
                    // this first means nothing from the old session is carried to the login
                    // screen.
                    LoginAccountInfo.getInstance().logout();
                    AccountUtils.saveSelectedGradeName("");
                    AccountUtils.saveSelectedGradeId("");
                    RongIM.getInstance().disconnect();
                    RongIM.getInstance().logout();
                    BadgeUtil.resetBadgeCount(getActivity(), R.mipmap.icon);
                    //极光推送注销
                    JPushInterface.setAlias(getActivity(), 0 , "");
                    customDialog.dismiss();
                    // Finishes the host activity and starts the welcome/login activity in its
                    // place, so pressing Back does not return to this screen. The dialog is
                    // dismissed before the activity finishes.
                    getActivity().finish();

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WelcomeAndLoginActivity.class);
                    startActivity(intent);
                }
            });
            customDialog.show();

        } else if (v.equals(rlWorkStatistics)) {
            // Opens the statistics page for the signed-in user's id.
            pushFragment(WorkStatisticsFragment.newInstance(LoginAccountInfo.getInstance().userId));

        } else if (v.equals(ivTitleBarLeft))  {
            Intent intent = new Intent(getActivity(), FAQActivity.class);
            startActivity(intent);

        } else if (v.equals(ivTitleBarRight)) {
            // Opens the QR scanner with item type 1, after the camera permission check in
            // checkCameraPermission.
            checkCameraPermission("扫描", 1);
        }

    }

    /**
     * Builds the avatar source dialog. The positive and neutral buttons both cancel the dialog and
     * open ImageSelectActivity with cropping on; they differ only in image_select_type (1 or 2).
     * Both use request code 1, which onActivityResult handles. The negative button only cancels.
     */
    private void chooseHeadPortrait() {
        final EditAvatarDialog myDialog = new EditAvatarDialog(getActivity());
        myDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();

                Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                //是否需要裁剪图片
                intent.putExtra("iscrop", true);
                intent.putExtra("image_select_type",1);
                startActivityForResult(intent, 1);
            }
        });
        myDialog.setNeutralButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();

                Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                //是否需要裁剪图片
                intent.putExtra("iscrop", true);
                intent.putExtra("image_select_type",2);
                startActivityForResult(intent, 1);
            }
        });
        myDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from the image picker is handled, and only on RESULT_OK, so a
        // cancelled pick changes nothing.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    mFileUrl = data.getStringExtra("imgPath");
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(mFileUrl), ivAvatar);
                    uploadAvatar(LoginAccountInfo.getInstance().userId,mFileUrl);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the picked image as a multipart file part named image, together with teacher_id. The
     * part always carries the name trainee.jpg and the type image/jpg, whatever the local file is
     * called.
     */
    private void uploadAvatar(String userId, String fileURL) {
        HAHttpTask httpTask = HttpRequest.makeTask(this);
        httpTask.request.url = "https://api.fieldwork.example:8080/fieldwork/api/teacher/file/uploadteacheravatar";
        httpTask.request.params.put("teacher_id", userId);
        HAHttpTask.HAFormPostFile file = new HAHttpTask.HAFormPostFile();
        file.fileName = "trainee.jpg";
        file.filePath = fileURL;
        file.contentType = "image/jpg";

        httpTask.request.params.put("image", file);
        // 1: POST
        httpTask.request.method = 1;
        HttpRequest.getInstance().execute(httpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8: request succeeded
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    // A result code of 0 means the server accepted the upload. The avatar URL it
                    // returns replaces the stored one, is saved, and is pushed to the IM profile
                    // under the id "teacher" plus userId; for example userId 42 gives teacher42.
                    // Any other code shows result.message in an error toast.
                    if (result.code == 0) {
                        String avatar = result.data.optString("avatar");
                        LoginAccountInfo.getInstance().userAvatar = avatar;
                        LoginAccountInfo.getInstance().save();
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo("teacher" + LoginAccountInfo.getInstance().userId, LoginAccountInfo.getInstance().userName, Uri.parse(avatar)));
                        }
                        Util.showToast(getActivity(),"头像上传成功", R.mipmap.icon_toast_right);
                    }else {
                        Util.showToast(getActivity(),result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to MPermissionUtils, the same helper that received the grant and
        // deny listeners in requestPermissionsResult.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks the server whether a newer build exists, sending platform android, the installed
     * versionCode and type 1 as GET parameters. refreshIndicator is added as a filter on the task.
     * This callback does nothing for any status other than 8.
     */
    public void getVersion() {
        HAHttpTask httpTask = HttpRequest.makeTask(this);
        httpTask.addFilter(refreshIndicator);
        httpTask.request.url = "https://api.fieldwork.example:8080/fieldwork/api/teacher/sysversion/update";
        httpTask.request.params.put("platform", "android");
        httpTask.request.params.put("version", String.valueOf(getVersionNumber()));
        httpTask.request.params.put("type", String.valueOf(1));
        // 0: GET
        httpTask.request.method = 0;
        HttpRequest.getInstance().execute(httpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8: request succeeded
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0 && result != null) {
                        JSONObject data = result.data;
                        int iState = data.optInt("state");
                        // State 0 or 3 shows a one-button "already latest" dialog. State 1 or 2
                        // reads the sysversion object and prompts for the update, passing the
                        // state through to UpdateManger. Any other state shows nothing.
                        if (iState == 0 || iState == 3) {
                            final CustomDialog customDialog = new CustomDialog(getContext());
                            customDialog.setTitle("已经是最新版本啦");
                            customDialog.setSingleButton(true);
                            customDialog.setPositiveTitle("确定");
                            customDialog.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            });
                            customDialog.show();
                        } else if (iState == 1 || iState == 2) {
                            JSONObject currentJObject = data.optJSONObject("sysversion");
                            String strUpdateUrl = currentJObject.optString("update_url");
                            String strVersionName = currentJObject.optString("version_name");
                            int nVersionSize = currentJObject.optInt("size");
                            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                            // The size arrives in bytes and is divided by 1024 twice, so the value
                            // is in megabytes. For example, 5767168 bytes gives 5.5, which the
                            // ##0.0 pattern formats as "5.5"; 0.3 would be formatted as "0.3".
                            float nVersionKBSize = (float) nVersionSize / (float) 1024 / (float) 1024;
                            int nVersionCode = currentJObject.optInt("version_code");
                            String strVersionLog = currentJObject.optString("content");
                            if (iState > 0) {
                                promptUpdate("版本更新", strVersionName, decimalFormat.format(nVersionKBSize), strVersionLog, iState, strUpdateUrl, nVersionCode, 1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds an UpdateManger with this fragment as its callback and hands it the version details.
     * The size string gets an MB suffix, so "5.5" becomes "5.5MB".
     */
    private void promptUpdate(String strTitle, String strVersionName, String strVersionSize,
                              String strVersionLog, int nIState, String strUpdateUrl,
                              int nVersionCode, int badFile) {

        UpdateManger manger = new UpdateManger(getActivity(), this);
        manger.checkUpdateInfo(getActivity(), "版本更新", strVersionName, strVersionSize+ "MB", strVersionLog,
                nIState, strUpdateUrl, nVersionCode,1);
    }

    @Override
    public void downloadApkFinish() {

    }

    /**
     * Reads this app's versionCode from the package manager. getVersion sends this value as the
     * version parameter.
     */
    public int getVersionNumber() {
        int versionCode = 0;
        PackageInfo info = null;
        PackageManager pManager = getActivity().getPackageManager();
        try {
            info = pManager.getPackageInfo(getActivity().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = info.versionCode;// 得到版本号
        return versionCode;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super sets every @Bind field back to null through the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Starts ScanQRCodeActivity with the title and item type in its extras, under request code
     * 111. On API 23 and later it first waits for camera and storage permission; on older versions
     * it starts the scanner at once.
     */
    private void checkCameraPermission(final String title, final int itemTypeId) {
        if(Build.VERSION.SDK_INT >= 23) {
            MPermissionUtils.requestPermissionsResult(this, PERMISSION_CAMERA_RESULT_CODE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putInt("item_type_id",itemTypeId);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, REQUEST_CODE);
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        }else {
            Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putInt("item_type_id",itemTypeId);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
