/*
 * Shows one self-arranged accommodation record for review and lets its tutor approve or refuse it.
 * The fragment reads type, item id and history flag from its arguments, then inflates and binds
 * the layout. It sets up a fixed-zoom map and requests the record's details; updateUI fills the
 * student, date, location, accommodation type, review status, tutor, photo grid and map pin from
 * the response. Agree and refuse send an update through updateItem and patch the status views on
 * success. mStudentReportModelItem and mTutorModelItem stay null until the detail response
 * arrives, and the MapView is driven through the fragment's lifecycle callbacks.
 */
package com.jalnezo.tutor.Student.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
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
import com.jalnezo.tutor.Adapter.PictureGridAdapter;
import com.jalnezo.tutor.CustomerViews.NoScrollGridView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.CustomerViews.SuggestDialog;
import com.jalnezo.tutor.Model.IndependentAccommodationModelItem;
import com.jalnezo.tutor.Model.ItmModelItem;
import com.jalnezo.tutor.Model.StudentReportModelItem;
import com.jalnezo.tutor.Model.TutorModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.SubmitWorkRecordFragment;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the photo grid's item listener, so a tapped thumbnail opens the full-size
 * preview.
 */
public class IndependentAccommodationDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Taken from the arguments and passed back unchanged as the "type" parameter of the update
     * request and to SubmitWorkRecordFragment.
     */
    private int mType;
    private int mItmId;
    /**
     * In history mode the right title-bar image is given an icon; tapping it opens the work-record
     * submission.
     */
    private boolean mIsHistory; // 是否是审核历史
    private static final int REQUEST_PREVIEW_CODE = 20;
    private PictureGridAdapter mPictureGridAdapter;
    /**
     * Filled from the detail response and shared by reference with the grid adapter and the
     * preview intent, so grid position i is entry i of this list.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<String>();
    private StudentReportModelItem mStudentReportModelItem;
    /**
     * Holds the text typed on the refusal dialog's confirm path; the cancel path sends an empty
     * opinion without touching this field.
     */
    private String mReviews = ""; // 修改意见
    private TutorModelItem mTutorModelItem;
    /**
     * Values of the "approved" request parameter, matching the 1 and -1 states that updateUI reads
     * back from the server.
     */
    private final String AGREE = "1";
    private final String REFUSE = "-1";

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
    @Bind(R.id.iv_audit_status)
    ImageView ivAuditStatus;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.tv_accommodation_type)
    TextView tvAccommodationType;
    @Bind(R.id.grid_view)
    NoScrollGridView gridView;
    @Bind(R.id.rl_approver)
    RelativeLayout rlApprover;
    @Bind(R.id.tv_tutor_name)
    TextView tvTutorName;
    @Bind(R.id.iv_tutor_avatar)
    ImageView ivTutorAvatar;
    @Bind(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    @Bind(R.id.iv_reviewer_avatar)
    ImageView ivReviewerAvatar;
    @Bind(R.id.tv_reviewer_name)
    TextView tvReviewerName;
    @Bind(R.id.tv_suggestion)
    TextView tvSuggestion;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    @Bind(R.id.bt_refuse)
    Button btRefuse;
    @Bind(R.id.bt_agree)
    Button btAgree;

    /**
     * The bundle keys written here are the ones onCreate reads, so the fragment has to be created
     * through this method for onCreate to find its arguments.
     */
    public static IndependentAccommodationDetailFragment newInstance(final int type, final int itmId, final boolean isHistory) {
        IndependentAccommodationDetailFragment fragment = new IndependentAccommodationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("itm_id", itmId);
        bundle.putBoolean("is_history", isHistory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mIsHistory = getArguments().getBoolean("is_history");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indpendent_accommodation_detail, container, false);
        ButterKnife.bind(this, view);
        // MapView needs its own onCreate with the saved state before it is used; the call comes
        // after binding because mapView is only assigned by ButterKnife.bind.
        mapView.onCreate(savedInstanceState);

        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.independent_accommodation_apply);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        if (mIsHistory) {
            ivTitleBarRight.setImageResource(R.mipmap.log_default_bg);
        }
    }

    private void initView() {
        // The detail request is started before the map is configured; drawMarkers in the response
        // handler relies on the aMap that initMapView stores.
        getDetail(String.valueOf(mItmId));
        initMapView();
    }

    private void initMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Zoom buttons and pinch zoom are both turned off and the camera is set to level 18, so
        // the map stays a fixed close-up that drawMarkers later recentres on the record's
        // coordinates.
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setZoomGesturesEnabled(false);
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }

    @OnClick({R.id.titlebar_left, R.id.bt_agree, R.id.bt_refuse, R.id.titlebar_right})
    public void onClick(View v) {
        // Views are told apart by identity against the bound fields; a view matching none of the
        // branches does nothing.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btAgree)) { // 同意
            // Agreeing sends AGREE with an empty opinion; the student id comes from the loaded
            // detail and the teacher id from the logged-in account.
            updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId),
                    AGREE, String.valueOf(mType), "");
        } else if (v.equals(btRefuse)) { // 拒绝
            // Both dialog buttons end in a refusal: confirm sends the typed opinion, and cancel
            // sends an empty one.
            final SuggestDialog suggestDialog = new SuggestDialog(getActivity());
            suggestDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mReviews = suggestDialog.getContent();
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId),
                            REFUSE, String.valueOf(mType), mReviews);
                }
            });
            suggestDialog.setOnCancelListener(new View.OnClickListener() { // 拒绝不填写意见
                @Override
                public void onClick(View view) {
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId),
                            REFUSE, String.valueOf(mType), "");
                }
            });
            suggestDialog.show();
        } else if (v.equals(ivTitleBarRight) && mStudentReportModelItem != null) { // 提交日志
            pushFragment(SubmitWorkRecordFragment.newInstance(mStudentReportModelItem.studentId, mType, mItmId));
        }
    }

    /**
     * 获取详情
     */
    private void getDetail(String itemId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/itm/get";
        // Only item_id is sent; the response carries the itm, selflodging, teacher, student and
        // itmfile sections parsed below.
        task.request.params.put("item_id", itemId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is handled; any other completion status leaves the screen
                // unchanged.
                switch (task.status) {
                    case 8: {
                        HttpResult result = (HttpResult) task.result;
                        // A zero code with null data changes nothing and shows no message; a
                        // non-zero code shows the server's message as an error toast.
                        if (result.code == 0) {
                            if (result.data != null) {
                                /* 任务对象 */
                                JSONObject json_itm = result.data.optJSONObject("itm");
                                ItmModelItem itmModelItem = new ItmModelItem();
                                // Each section is read with optJSONObject, so a missing key yields
                                // null, and that null is handed to the model's parseJson as is.
                                itmModelItem.parseJson(json_itm);

                                /* 自主住宿对象 */
                                JSONObject json_selflodging = result.data.optJSONObject("selflodging");
                                IndependentAccommodationModelItem modelItem = new IndependentAccommodationModelItem();
                                modelItem.parseJson(json_selflodging);
                                /* 指导老师对象 */
                                JSONObject json_teacher = result.data.optJSONObject("teacher");
                                TutorModelItem tutor = new TutorModelItem();
                                tutor.parseJson(json_teacher);

                                /* 学生对象 */
                                JSONObject json_student = result.data.optJSONObject("student");
                                StudentReportModelItem student = new StudentReportModelItem();
                                student.parseJson(json_student);

                                /* 图片 */
                                JSONArray arrItmFile = result.data.optJSONArray("itmfile");
                                // Each entry's "url" is appended in array order; for three entries
                                // the list gains url0, url1, url2, and the grid shows them in that
                                // order.
                                if (arrItmFile != null && arrItmFile.length() > 0) {
                                    for (int i = 0; i < arrItmFile.length(); i++) {
                                        JSONObject json_itmfile = arrItmFile.optJSONObject(i);
                                        String itmfileUrl = json_itmfile.optString("url");
                                        mPicUrlList.add(itmfileUrl);
                                    }
                                }
                                updateUI(itmModelItem, student, modelItem, tutor, mPicUrlList);
                            }
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                }
            }
        });
    }

    private void updateUI(ItmModelItem itmModelItem, StudentReportModelItem student,
                          IndependentAccommodationModelItem modelItem, TutorModelItem tutor,
                          List<String> urlList) {
        // Stored so that onClick and updateItem can reach the student and tutor later.
        mStudentReportModelItem = student;
        mTutorModelItem = tutor;
        ImageLoaderUtils.loadUserAvatar(student.studentAvatar, ivUserAvatar);
        tvDate.setText(DateUtils.stampToStrDate(itmModelItem.time, "yyyy年MM月dd日 HH:mm"));
        tvUserName.setText(student.studentName);
        // Location and address are joined with no separator.
        tvLocation.setText(modelItem.location + modelItem.address);
        // 住宿类型 1单位安排，否则自主住宿
        if (modelItem.type == 1) {
            tvAccommodationType.setText("单位安排");
        } else {
            tvAccommodationType.setText("自主住宿");
        }

        /**
         * itm.approved 状态 0:待审核, -1:不通过, 1：通过,
         */
        if (itmModelItem.approved == 0) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            // The review buttons are shown only for a pending record whose tutor id equals the
            // logged-in user id; otherwise llButton keeps whatever visibility it already had.
            if (LoginAccountInfo.getInstance().userId.equals(tutor.id)) {
                llButton.setVisibility(View.VISIBLE);
            }
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        } else if (itmModelItem.approved == -1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            // A refused record shows the suggestion block, with "无" as the opinion when reviews is
            // null or empty.
            if (TextUtils.isEmpty(itmModelItem.reviews)) {
                tvSuggestion.setText("修改意见：无");
            } else {
                tvSuggestion.setText("修改意见：" + itmModelItem.reviews);
            }
        } else if (itmModelItem.approved == 1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        }
        // A refused record shows the tutor as the reviewer inside the suggestion block; the other
        // states put the tutor's name and avatar in the tutor slot.
        if (itmModelItem.approved == -1) {
            tvReviewerName.setText(tutor.name);
            ImageLoaderUtils.loadTutorAvatar(tutor.avatar, ivReviewerAvatar);
        } else {
            tvTutorName.setText(tutor.name);
            ImageLoaderUtils.loadTutorAvatar(tutor.avatar, ivTutorAvatar);
        }
        // The adapter gets the same list instance that the preview later uses, and this fragment
        // handles the item taps.
        mPictureGridAdapter = new PictureGridAdapter(getActivity(), urlList);
        gridView.setAdapter(mPictureGridAdapter);
        gridView.setOnItemClickListener(this);

        // The coordinates are converted to doubles here, and drawMarkers uses the same pair for
        // the camera centre and the pin.
        drawMarkers(Double.valueOf(modelItem.latitude), Double.valueOf(modelItem.longitude));
    }

    private void drawMarkers(double latitude, double longitude) {
        // Recentres at the same level 18 used in initMapView, then adds one non-draggable pin and
        // opens its info window.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
        aMap.moveCamera(update);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_pin_two));
        markerOptions.draggable(false);
        markerOptions.visible(true);
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
    }

    /**
     * 审核
     */
    private void updateItem(String studentId, String teacherId, String itemId, final String approved,
                            String type, String reviews) {
        // Sends the decision with the student, the logged-in teacher, the item, the type and the
        // opinion; on success the screen is patched locally rather than reloaded.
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
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    case 8: {
                        HttpResult result = (HttpResult) task.result;
                        // On success the status views are changed to match the decision sent, and
                        // the review buttons are hidden whichever decision it was.
                        if (result.code == 0) {
                            if (approved == "1") {
                                ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
                            } else if (approved == "-1") {
                                // A refusal mirrors the refused layout of updateUI, using the
                                // opinion just sent and the tutor stored from the detail response.
                                rlApprover.setVisibility(View.GONE);
                                llSuggestion.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(reviews)) {
                                    tvSuggestion.setText("修改意见：无");
                                } else {
                                    tvSuggestion.setText("修改意见：" + reviews);
                                }
                                ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
                                if (mTutorModelItem != null) {
                                    tvReviewerName.setText(mTutorModelItem.name);
                                    ImageLoaderUtils.loadTutorAvatar(mTutorModelItem.avatar, ivReviewerAvatar);
                                }
                            }
                            llButton.setVisibility(View.GONE);
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Opens the preview at the tapped position over the full URL list; tapping the second
        // thumbnail passes position 1.
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
        // 当用户选择一张图片的预览则传入photoList
        intent.setCurrentItem(position);
        intent.setPhotoPaths(mPicUrlList);
        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state saving to MapView, which gets that bundle back through mapView.onCreate
        // in onCreateView; the null check covers calls made before the view was bound.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            // MapView must be resumed and paused in step with the fragment, and the null checks
            // cover the time before onCreateView bound it.
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client if one exists, destroys the map view and drops
        // the location style.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (myLocationStyle != null) {
            myLocationStyle = null;
        }
    }

    /**
     * Filled lazily in initMapView from mapView and reused by drawMarkers for the camera and the
     * pin.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient mLocationClient = null;

}
