/*
 * Shows one company-change request of a student, lets the assigned tutor approve or refuse it, and
 * puts the new workplace on a map. newInstance stores the item id and a history flag as arguments;
 * onCreate reads them and onCreateView binds the views, then starts getDetail and sets up the map.
 * getDetail parses four JSON objects from the response and hands them to updateUI, which caches
 * the student and tutor models, fills the texts, picks the status icon and panels, and drops a map
 * marker. The agree and refuse taps call updateItem, which on success changes the status icon and
 * panels in place. The fragment's lifecycle calls are forwarded to the map view.
 */
package com.jalnezo.tutor.Student;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.CustomerViews.SuggestDialog;
import com.jalnezo.tutor.Model.ChangeWorkModelItem;
import com.jalnezo.tutor.Model.ItmModelItem;
import com.jalnezo.tutor.Model.StudentReportModelItem;
import com.jalnezo.tutor.Model.TutorModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.LocationUtils;
import com.jalnezo.tutor.Utils.MPermissionUtils;
import com.jalnezo.tutor.Utils.PayUtils;
import com.jalnezo.tutor.Utils.WorkIndustryUtils;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

public class StudentCompanyChangeDetailFragment extends BaseFragment {

    /**
     * These four bound fields are assigned by the generated view binder, as are the ones declared
     * further down.
     */
    @Bind(R.id.iv_audit_status)
    ImageView ivAuditStatus;
    @Bind(R.id.iv_tutor_avatar)
    ImageView ivTutorAvatar;
    @Bind(R.id.tv_suggestion)
    TextView tvSuggestion;
    @Bind(R.id.ll_suggestion)
    LinearLayout llSuggestion;

    /**
     * Item id read from the arguments and sent as item_id in both the detail and the update
     * request.
     */
    private int mItmId;

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    /**
     * When true, the title bar's right icon gets an image; its click opens
     * SubmitWorkRecordFragment.
     */
    private boolean mIsHistory;
    /**
     * Starts empty so the SMS and call actions do nothing until updateUI stores the contact phone.
     */
    private String mCompanyTutorPhone = "";
    /**
     * Cached by updateUI so a later refusal can show the reviewer's name and avatar without
     * another request.
     */
    private TutorModelItem mTutorModelItem;
    /**
     * Null until the detail response arrives; onClick checks it before opening the student detail
     * or submit-record screens.
     */
    private StudentReportModelItem mStudentReportModelItem;

    /**
     * These values match the approved codes 1 and -1 that updateUI reads back from the server
     * item.
     */
    private final String AGREE = "1";
    private final String REFUSE = "-1";
    /**
     * Keeps the text last typed into the refusal dialog.
     */
    private String mReviews = "";

    /**
     * Argument keys must match the ones read in onCreate, otherwise getInt and getBoolean fall
     * back to 0 and false.
     */
    public static StudentCompanyChangeDetailFragment newInstance(int itmId, boolean isHistory) {
        StudentCompanyChangeDetailFragment fragment = new StudentCompanyChangeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itm_id", itmId);
        bundle.putBoolean("is_history", isHistory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so they are already set when the base class
        // runs; getArguments is null only if the fragment was not built through newInstance.
        mItmId = getArguments().getInt("itm_id");
        mIsHistory = getArguments().getBoolean("is_history");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: bind must assign mapView before mapView.onCreate receives the
        // saved state, and initView needs the bound refreshIndicator for its request.
        View view = inflater.inflate(R.layout.fragment_student_company_change_detail, container, false);

        ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        initTitleView();
        initView();
        return view;
    }

    /**
     * In history mode the right icon is set; otherwise it keeps whatever the layout gives it.
     */
    private void initTitleView() {
        tvTitle.setText(R.string.company_change);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        if (mIsHistory) {
            ivTitleBarRight.setImageResource(R.mipmap.log_default_bg);
        }
    }

    /**
     * getDetail only starts the request; initMapView runs right after, so aMap is set before the
     * response reaches drawMarkers.
     */
    private void initView() {
        getDetail(String.valueOf(mItmId));
        initMapView();

    }

    /**
     * One handler for all seven clickable views; the view is matched against the bound fields by
     * equals, checked in this order.
     */
    @OnClick({R.id.titlebar_left, R.id.iv_user_avatar, R.id.tv_message, R.id.tv_call, R.id.bt_refuse,
            R.id.bt_agree, R.id.titlebar_right})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(tvCompanySendSms)) {
            // Empty phone means the detail has not loaded or has no contact number, and the tap is
            // ignored.
            if (!TextUtils.isEmpty(mCompanyTutorPhone)) {
                // From API 23 the SEND_SMS permission is requested at runtime; below that it was
                // granted at install, so the intent is sent directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissionUtils.requestPermissionsResult(this,
                            MPermissionUtils.PERMISSION_RESULT_CODE, new
                            String[]{Manifest.permission.SEND_SMS}, new MPermissionUtils
                            .OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // An ACTION_SENDTO intent with an smsto: URI opens a messaging app
                            // addressed to the contact; nothing is sent automatically.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" +
                                    mCompanyTutorPhone));
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }

                    });

                } else {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" +
                            mCompanyTutorPhone));
                    startActivity(intent);
                }

            }


        } else if (view.equals(tvCompanyCall)) {
            if (!TextUtils.isEmpty(mCompanyTutorPhone)) {
                // Same runtime-permission split as the SMS branch, here for CALL_PHONE.
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissionUtils.requestPermissionsResult(this,
                            MPermissionUtils.PERMISSION_RESULT_CODE, new
                            String[]{Manifest.permission.CALL_PHONE}, new MPermissionUtils
                            .OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // ACTION_DIAL only opens the dialer with the tel: number filled in;
                            // the user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + mCompanyTutorPhone);
                            intent.setData(data);
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }

                    });
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mCompanyTutorPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
            }


        } else if (view.equals(btAgree)) {
            // Approval sends the constant AGREE, the change-work type code and an empty reviews
            // string; the teacher id is the logged-in user.
            updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId,
                    String.valueOf(mItmId), AGREE, String.valueOf(StudentWorkConstants.WORK_COMPANY_CHANGE),"");

        } else if (view.equals(btRefuse)) {
            // A refusal always goes through the suggestion dialog so the tutor can add a comment.
            final SuggestDialog suggestDialog = new SuggestDialog(getActivity());
            suggestDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed text is kept in mReviews and sent as the reviews parameter.
                    mReviews= suggestDialog.getContent();
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance()
                                    .userId, String.valueOf(mItmId), REFUSE,
                            String.valueOf(StudentWorkConstants.WORK_COMPANY_CHANGE), mReviews);
                }
            });
            // Cancel also dismisses the dialog and then still refuses the item, only with empty
            // reviews.
            suggestDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance()
                                    .userId, String.valueOf(mItmId), REFUSE,
                            String.valueOf(StudentWorkConstants.WORK_COMPANY_CHANGE),"");
                }
            });
            suggestDialog.show();

        } else if (view.equals(ivTitleBarRight)) {
            // The submit-record screen gets the student id, the change-work type and this item id.
            if (mStudentReportModelItem != null) {
                pushFragment(SubmitWorkRecordFragment.newInstance(mStudentReportModelItem.studentId,
                        StudentWorkConstants.WORK_COMPANY_CHANGE, mItmId));
            }
        } else if (view.equals(ivUserAvatar)) {
            // Opens the student's detail only once a non-empty student id has been loaded.
            if (mStudentReportModelItem != null && !TextUtils.isEmpty((mStudentReportModelItem
                    .studentId))) {
                pushFragment(StudentDetailFragment.newInstance(mStudentReportModelItem.studentId,
                        false));
            }
        }
    }

    /**
     * Loads the item; refreshIndicator is added as a filter on the task, and the fragment is
     * passed to makeTask.
     */
    private void getDetail(String itemId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/itm/get";
        task.request.params.put("item_id", itemId);
        task.request.method = 0;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor
                .HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is handled; any other status ends the callback without a message.
                if (task.status == 8) {
                    HttpResult httpResult = (HttpResult) task.result;
                    if (httpResult.code == 0) {
                        if (httpResult.data != null) {
                            // optJSONObject yields null for a missing key, and the null goes
                            // straight into the model's parseJson.
                            JSONObject itmJsonObject = httpResult.data.optJSONObject("itm");
                            ItmModelItem itmModelItem = new ItmModelItem();
                            itmModelItem.parseJson(itmJsonObject);

                            JSONObject changeWorkJsonObject = httpResult.data.optJSONObject
                                    ("changework");
                            ChangeWorkModelItem changeWorkModelItem = new ChangeWorkModelItem();
                            changeWorkModelItem.parseJson(changeWorkJsonObject);

                            JSONObject studentJsonObject = httpResult.data.optJSONObject("student");
                            StudentReportModelItem studentReportModelItem = new
                                    StudentReportModelItem();
                            studentReportModelItem.parseJson(studentJsonObject);
                            JSONObject teacherJsonObject = httpResult.data.optJSONObject("teacher");
                            TutorModelItem tutorModelItem = new TutorModelItem();
                            tutorModelItem.parseJson(teacherJsonObject);
                            // UI is filled only when the call succeeded with code 0 and non-null
                            // data; a nonzero code shows the server message as an error toast.
                            updateUI(itmModelItem, changeWorkModelItem, studentReportModelItem,
                                    tutorModelItem);
                        }

                    } else {
                        Util.showToast(getActivity(),
                                httpResult.message,
                                R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Posts the tutor's decision; approved is either AGREE or REFUSE from onClick, and reviews may
     * be empty.
     */
    private void updateItem(String studentId, String teacherId, String itemId, final String
            approved, String type, String reviews) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/itm/update";

        task.request.params.put("student_id", studentId);
        task.request.params.put("teacher_id", teacherId);
        task.request.params.put("item_id", itemId);
        task.request.params.put("approved", approved);
        task.request.params.put("type", type);
        task.request.params.put("reviews", reviews);
        task.request.method = 0;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor
                .HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult httpResult = (HttpResult) task.result;
                    if (httpResult.code == 0) {
                        // On success the screen is updated locally instead of reloading the
                        // detail.
                        if (approved == AGREE) {
                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
                        } else if (approved == REFUSE) {
                            // A refusal swaps the approver row for the suggestion panel, as
                            // updateUI does for an item already refused.
                            rlApprover.setVisibility(View.GONE);

                            llSuggestion.setVisibility(View.VISIBLE);
                            // Empty reviews shows the label with its placeholder text; otherwise
                            // the label prefix is followed by the comment.
                            if(TextUtils.isEmpty(reviews)){
                                tvSuggestion.setText("修改意见：无");
                            }else {
                                tvSuggestion.setText("修改意见：" + reviews);
                            }

                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
                            // mTutorModelItem is set only after a successful detail load, so the
                            // reviewer row stays as it was if the detail never arrived.
                            if(mTutorModelItem!=null){
                                tvReviewerName.setText(mTutorModelItem.name);
                                ImageLoaderUtils.loadTutorAvatar(mTutorModelItem.avatar,ivReviewerAvatar);
                            }

                        }
                        // The buttons are hidden after either decision, so the item cannot be
                        // decided twice from this screen.
                        llButton.setVisibility(View.GONE);

                    } else {
                        Util.showToast(getActivity(),
                                httpResult.message,
                                R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }
    /**
     * Fills every section from the parsed models; each nested model must be non-null here,
     * otherwise the field reads below throw.
     */
    private void updateUI(ItmModelItem itmModelItem, ChangeWorkModelItem changeWorkModelItem,
                          StudentReportModelItem studentReportModelItem,
                          TutorModelItem tutorModelItem) {
        // Cached first so the click handlers and updateItem can use them after this method
        // returns.
        mStudentReportModelItem = studentReportModelItem;
        mTutorModelItem=tutorModelItem;
        ImageLoaderUtils.loadUserAvatar(studentReportModelItem.studentAvatar, ivUserAvatar);
        tvDate.setText(DateUtils.stampToStrDate(itmModelItem.time, "yyyy年MM月dd日 HH:mm"));
        tvUserName.setText(studentReportModelItem.studentName);


        // approved 0 is pending, -1 refused, 1 approved; any other value leaves icon and panels as
        // the layout set them.
        if (itmModelItem.approved == 0) {

            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            // 用于区别查看他人变更和自己变更
            if (LoginAccountInfo.getInstance().userId.equals(tutorModelItem.id)) {
                // Buttons appear only when the logged-in user id equals the tutor id in the
                // response; otherwise llButton keeps its layout visibility.
                llButton.setVisibility(View.VISIBLE);
            }
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);

        } else if (itmModelItem.approved == -1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(itmModelItem.reviews)){
                tvSuggestion.setText("修改意见：无");
            }else {
                tvSuggestion.setText("修改意见："+ itmModelItem.reviews);
            }
        } else if (itmModelItem.approved == 1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);

        }
        tvReason.setText(itmModelItem.reason);


        // For a refused item the tutor appears in the reviewer row; in every other state, in the
        // tutor row.
        if (itmModelItem.approved==-1){
            tvReviewerName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivReviewerAvatar);
        }else{
            tvTutorName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivTutorAvatar);
        }
        tvReason.setText(itmModelItem.reason);
        tvCompanyName.setText(changeWorkModelItem.newCompanyModelItem.companyName);
        LocationUtils locationUtils = new LocationUtils(getActivity());
        // The address line joins the area name looked up from companyAreaId with the street
        // address, with no separator between them.
        tvCompanyAddress.setText(locationUtils.getLocationByAreaId(changeWorkModelItem
                .newCompanyModelItem.companyAreaId) + changeWorkModelItem.newCompanyModelItem
                .companyAddress);
        WorkIndustryUtils workIndustryUtils = new WorkIndustryUtils(getActivity());
        tvIndustry.setText(workIndustryUtils.getIndustryNameById(changeWorkModelItem
                .newCompanyModelItem.companyTradeId));
        tvJobs.setText(changeWorkModelItem.title);
        PayUtils payUtils = new PayUtils(getActivity());
        // Integer.valueOf throws NumberFormatException unless payment is a numeric string; the
        // integer then selects the pay text.
        tvSalary.setText(payUtils.getPayById(Integer.valueOf(changeWorkModelItem.payment)));
        tvCompanyTutorName.setText(changeWorkModelItem.newCompanyModelItem.companyManegerName);
        // Stored for the SMS and call actions, which stay inactive while this is empty.
        mCompanyTutorPhone = changeWorkModelItem.newCompanyModelItem.companyManagerPhone;

        tvAddress.setText(changeWorkModelItem.newCoordModelItem.coordLocation);
        // Double.valueOf requires both coordinates as numeric strings; the marker goes on the new
        // workplace.
        drawMarkers(Double.valueOf(changeWorkModelItem.newCoordModelItem.coordLatitude), Double
                .valueOf(changeWorkModelItem.newCoordModelItem.coordLongitude));
    }

    @Bind(R.id.rl_approver)
    RelativeLayout rlApprover;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_jobs)
    TextView tvJobs;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_company_tutor_name)
    TextView tvCompanyTutorName;
    @Bind(R.id.tv_message)
    TextView tvCompanySendSms;
    @Bind(R.id.tv_call)
    TextView tvCompanyCall;
    @Bind(R.id.tv_tutor_name)
    TextView tvTutorName;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    @Bind(R.id.bt_agree)
    Button btAgree;
    @Bind(R.id.bt_refuse)
    Button btRefuse;
    @Bind(R.id.iv_reviewer_avatar)
    ImageView ivReviewerAvatar;
    @Bind(R.id.tv_reviewer_name)
    TextView tvReviewerName;



    /**
     * 地图
     */

    private void initMapView() {
        // getMap needs mapView.onCreate to have run, which onCreateView does first.
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // With both zoom buttons and pinch zoom off, the map stays at the zoom level set in code.
        uiSettings.setZoomControlsEnabled(false);//设置是否使用缩放按钮
        uiSettings.setZoomGesturesEnabled(false);//设置是否启用手势缩放地图
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationEnabled(false);
        // Initial zoom 18, the same level drawMarkers uses when it later centres on the workplace.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18.0F));
    }

    private void drawMarkers(double latitude, double longitude) {
        // Moves and zooms the camera in one step so the marker lands in view at level 18.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                longitude), 18.0F);
        aMap.moveCamera(cu);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latitude, longitude));
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_pin_two));
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.visible(true);
        // A new marker is added on each call; its info window is opened straight away.
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Checked against null because onDestroyView sets mapView to null.
        if (mapView != null) {
            //在fragment执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，保存地图当前的状态
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时执行mapView.onResume ()，重新绘制加载地图
        if (mapView != null) {
            // The map view receives resume and pause along with the fragment, so it renders only
            // while the fragment is visible.
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mapView.onPause ()，暂停地图的绘制
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            // The map is destroyed with the view, and the field set to null so the later lifecycle
            // callbacks skip it.
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止定位
        if (mLocationClient != null) {
            // Stops the location client and frees it only when one has been assigned;
            // myLocationStyle is then released.
            mLocationClient.stopLocation();
            //销毁定位客户端
            mLocationClient.onDestroy();
        }
        if (myLocationStyle != null) {
            myLocationStyle = null;
        }

    }

}
