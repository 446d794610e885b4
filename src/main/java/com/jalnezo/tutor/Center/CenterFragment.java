/*
 * Shows a statistics dashboard for one university grade. On view creation it reads the grade list
 * from the JSON stored in the login info, chooses the saved grade or else the first one, and
 * requests statistics for that grade id. The response fills a ListView of statistic items and a
 * rolling notice ticker. A pull-to-refresh, or picking another grade in the title popup, sends the
 * same request with the current mGradeId. Taps on the title bar, the ticker and the entry rows
 * open the grade popup, the FAQ activity, a notice, the notice list, the exam list, the file list
 * or live creation, and on Android M and later the camera and storage permissions are requested
 * first.
 */
package com.jalnezo.tutor.Center;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Account.FAQActivity;
import com.jalnezo.tutor.Adapter.CenterAdapter;
import com.jalnezo.tutor.CustomerViews.AutoTextView;
import com.jalnezo.tutor.File.FileFragment;
import com.jalnezo.tutor.Live.CreateLiveActivity;
import com.jalnezo.tutor.Mine.GradeListPopupWindow;
import com.jalnezo.tutor.Model.CenterModelItem;
import com.jalnezo.tutor.Model.NotifyModelItem;
import com.jalnezo.tutor.Model.UniversityGradeModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.DensityUtil;
import com.jalnezo.tutor.Utils.MPermissionUtils;
import com.jalnezo.tutor.Work.NoticeDetailFragment;
import com.jalnezo.tutor.Work.NoticeListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CenterFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
        AutoTextView.AutoRollTextSelectItem, AdapterView.OnItemClickListener {
    /**
     * These are the titles shown by the ticker, kept index-aligned with mNotifyModelItemList so
     * that a ticker position maps back to its notice.
     */
    private List<String> mNoticeList = new ArrayList<>();
    private List<NotifyModelItem> mNotifyModelItemList = new ArrayList<>();
    /**
     * Holds the statistic items from the last successful response, and this same list is passed to
     * the adapter on every update.
     */
    private List<CenterModelItem> mCenterModelItemList = new ArrayList<>();
    
    /**
     * ButterKnife.bind fills these fields in onCreateView, and they are null before that and after
     * unbind.
     */
    @Bind(R.id.scroll_view) PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.ll_list_view) LinearLayout llListView;
    @Bind(R.id.list_view) ListView mListView;
    
    @Bind(R.id.title_bar) RelativeLayout rlTitleBar;
    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.auto_text_view) AutoTextView autoTextView;
    @Bind(R.id.iv_forward) ImageView ivForward;
    @Bind(R.id.rl_trainee_class) RelativeLayout rlTraineeClass;
    @Bind(R.id.rl_system_template) RelativeLayout rlSystemTemplate;
    @Bind(R.id.rl_create_live) RelativeLayout rlCreateLive;
    
    private CenterAdapter mCenterAdapter;
    /**
     * The notice the ticker last reported through autoRollTextSelect, which stays null until the
     * ticker reports one, so a ticker tap before that does nothing.
     */
    private NotifyModelItem mNotifyModelItem;
    // 大学年级
    private ArrayList<UniversityGradeModelItem> mUniversityGradeModelItemList;
    /**
     * Holds the display names taken from the grade list in initView, in the same order as that
     * list.
     */
    private ArrayList<String> gradeNameList = new ArrayList<>();
    /**
     * This value is sent as univgrade_id, and it stays an empty string when there is neither a
     * saved grade nor a grade list.
     */
    private String mGradeId = "";
    private String mGradeName = "";// 年级名称
    // 年级筛选
    private GradeListPopupWindow mGradeListPopupWindow;
    
    /**
     * The request code handed to MPermissionUtils for the camera and storage request.
     */
    private final int PERMISSION_RESULT_CODE = 100;
    
    public CenterFragment() {
    }
    
    public static CenterFragment newInstance() {
        return new CenterFragment();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_center, container, false);
        // Binding must happen before initTitleView and initView, because both of them use bound
        // views.
        ButterKnife.bind(this, rootView);
        initTitleView();
        initView();
        return rootView;
    }
    
    private void initView() {
        // 获得uity  grrdeList
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and the size check below handles that
        // case, while a malformed string throws here.
        mUniversityGradeModelItemList = gson.fromJson(LoginAccountInfo.getInstance().strUniversityGradeModelList, new TypeToken<List<UniversityGradeModelItem>>() {
        }.getType());
        if (mUniversityGradeModelItemList != null && mUniversityGradeModelItemList.size() > 0) {
            for (UniversityGradeModelItem universityGradeModelItem : mUniversityGradeModelItemList) {
                Log.e("uuuuuu", universityGradeModelItem.gradeName);
                gradeNameList.add(universityGradeModelItem.gradeName);
            }
        }
        // A saved grade name takes priority, and its saved id is used even if the grade list is
        // empty. Otherwise the first list entry is chosen. With neither, the title is left
        // unchanged and an empty mGradeId is requested.
        if (!TextUtils.isEmpty(AccountUtils.getSelectedGradeName())) {
            mGradeId = AccountUtils.getSelectedGradeId();
            mGradeName = AccountUtils.getSelectedGradeName();
            tvTitle.setText(AccountUtils.getSelectedGradeName() + "级");
        } else if (mUniversityGradeModelItemList != null && mUniversityGradeModelItemList.size() > 0) {
            mGradeId = mUniversityGradeModelItemList.get(0).gradeId;
            mGradeName = mUniversityGradeModelItemList.get(0).gradeName;
            tvTitle.setText(mGradeName + "级");
        }
        
        pullToRefreshScrollView.setOnRefreshListener(this);
        // The first load calls getStatistics directly, and later loads come through onRefresh or
        // the grade popup.
        getStatistics(mGradeId);
    }
    
    private void initTitleView() {
        // 大学年级列表
        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_down);
        // setCompoundDrawables does not size the drawable itself, so its bounds are set to the
        // intrinsic minimum size first, or the icon would be drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawablePadding(DensityUtil.dp2px(getActivity(), 5));
        tvTitle.setCompoundDrawables(null, null, drawable, null);
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
    }
    
    @OnClick({R.id.titlebar_title, R.id.iv_forward, R.id.rl_trainee_class, R.id.auto_text_view,
            R.id.rl_system_template, R.id.titlebar_left, R.id.rl_create_live})
    public void onClick(View view) {
        // The branches compare against the bound fields with Object.equals, so each id listed in
        // @OnClick needs its own branch, and an id without one is ignored.
        if (view.equals(tvTitle)) {
            // A new popup is built on every title tap and given the current mGradeId to mark the
            // selection, and its dismiss listener puts the arrow and colour back.
            mGradeListPopupWindow = new GradeListPopupWindow(getActivity(),
                    gradePopupItemListener, mUniversityGradeModelItemList, mGradeId);
            mGradeListPopupWindow.show(rlTitleBar);
            mGradeListPopupWindow.setOnDismissListener(gradeDismissListener);
            selectedScreening(true);
        } else if (view.equals(autoTextView)) {
            // Only a notice the ticker has already reported can be opened.
            if (mNotifyModelItem != null) {
                pushFragment(NoticeDetailFragment.newInstance(mNotifyModelItem.title, String.valueOf(mNotifyModelItem.id)));
            }
        } else if (view.equals(ivForward)) {
            pushFragment(NoticeListFragment.newInstance());
        } else if (view.equals(rlTraineeClass)) {
            pushFragment(ExamListFragment.newInstance());
        } else if (view.equals(rlSystemTemplate)) {
            pushFragment(FileFragment.newInstance());
        } else if (view.equals(ivTitleBarLeft)) {
            startActivity(new Intent(getActivity(), FAQActivity.class));
        } else if (view.equals(rlCreateLive)) {
            // Below Android M, permissions are granted at install time, so live creation starts
            // without a runtime request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Both permissions go into one request, and live creation opens only from the
                // granted callback, while a denial shows the tips dialog instead.
                MPermissionUtils.requestPermissionsResult(this, PERMISSION_RESULT_CODE, permission, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(getActivity(), CreateLiveActivity.class);
                        startActivity(intent);
                    }
    
                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity());
                    }
                });
            } else {
                startActivity(new Intent(getActivity(), CreateLiveActivity.class));
            }
        }
    }
    
    /**
     * PopupWindow被关闭的监听器
     */
    private PopupWindow.OnDismissListener gradeDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(false);
        }
    };
    
    /**
     * 更改选中其他页面后 小箭头的方向
     */
    private void selectedScreening(boolean isSelected) {
        // Switches the title between two looks: the up-arrow icon with the blue colour while the
        // popup is open, and the down-arrow icon with the grey colour once gradeDismissListener
        // reports it closed.
        Drawable drawable = null;
        int textColor;
        if (isSelected) {
            drawable = getResources().getDrawable(R.mipmap.icon_up_blue);
            textColor = getResources().getColor(R.color.blue_1D);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_down);
            textColor = getResources().getColor(R.color.gray_44);
        }
        // Bounds must be set before setCompoundDrawables, for the same reason as in initTitleView.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setTextColor(textColor);
        tvTitle.setCompoundDrawables(null, null, drawable, null);
    }
    
    /**
     * Requests statistics for one grade id. Task statuses 8, 16 and 32 each end the refresh
     * indicator. Only status 8 with result code 0 and non-null data changes the lists and the UI.
     */
    private void getStatistics(String universityGradeId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/univgrade/statistics";
        // When no grade could be chosen, an empty id is still sent.
        task.request.params.put("univgrade_id", universityGradeId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task,
                new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
                    @Override
                    public void onHAHttpTaskCompleted(HAHttpTask task) {
                        if (task.status == 8) {
                            pullToRefreshScrollView.onRefreshComplete();
                            HttpResult result = (HttpResult) task.result;
                            if (result.code == 0) {
                                if (result.data != null) {
                                    // 单项统计
                                    JSONArray itemArray = result.data.optJSONArray("itms");
                                    // The list is cleared even when itms is missing, so such a
                                    // response sends an empty list to updateUI.
                                    mCenterModelItemList.clear();
                                    if (itemArray != null) {
                                        for (int i = 0; i < itemArray.length(); i++) {
                                            // optJSONObject gives null for an entry that is not an
                                            // object, and that null is passed straight to
                                            // parseJson.
                                            JSONObject jsonObject = itemArray.optJSONObject(i);
                                            CenterModelItem centerModelItem = new CenterModelItem();
                                            centerModelItem.parseJson(jsonObject);
                                            mCenterModelItemList.add(centerModelItem);
                                        }
                                    }
                                    updateUI(mCenterModelItemList);
                                    // 消息模块
                                    JSONArray noticeArray = result.data.optJSONArray("notify");
                                    // An absent or empty notify array leaves the previous notices
                                    // and the ticker as they were, and only a non-empty array
                                    // replaces them.
                                    if (noticeArray != null && noticeArray.length() > 0) {
                                        mNotifyModelItemList.clear();
                                        for (int i = 0; i < noticeArray.length(); i++) {
                                            JSONObject jsonObject = noticeArray.optJSONObject(i);
                                            NotifyModelItem notifyModelItem = new NotifyModelItem();
                                            notifyModelItem.parseJson(jsonObject);
                                            mNotifyModelItemList.add(notifyModelItem);
                                        }
                                        updateNoticeUI(mNotifyModelItemList);
                                    }
                                }
                            } else {
                                pullToRefreshScrollView.onRefreshComplete();
                            }
                        } else if (task.status == 16) {
                            pullToRefreshScrollView.onRefreshComplete();
                        } else if (task.status == 32) {
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                    }
                });
    }
    
    /**
     * Rebuilds the title list in notice order, so ticker index i always refers to
     * mNotifyModelItemList.get(i). Calling stopRoll before startRoll restarts the roll over the
     * new titles.
     */
    private void updateNoticeUI(List<NotifyModelItem> list) {
        mNoticeList.clear();
        for (NotifyModelItem item : list) {
            mNoticeList.add(item.title);
        }
        // The delegate is set so that the ticker's selected positions reach autoRollTextSelect.
        autoTextView.delegate = this;
        autoTextView.setNewInfoList(mNoticeList);
        autoTextView.stopRoll();
        autoTextView.startRoll();
    }
    
    /**
     * 更新统计数据
     */
    private void updateUI(List<CenterModelItem> itemList) {
        llListView.setVisibility(View.VISIBLE);
        // The adapter is created once with the first list and updated after that, and both calls
        // pass mCenterModelItemList.
        if (mCenterAdapter == null) {
            mCenterAdapter = new CenterAdapter(getActivity(), itemList);
            mListView.setAdapter(mCenterAdapter);
        } else {
            mCenterAdapter.update(itemList);
        }
        mListView.setOnItemClickListener(this);
    }
    
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // 获取统计信息
        getStatistics(mGradeId);
    }
    
    @Override
    public void autoRollTextSelect(int position) {
        // Positions index the list built in updateNoticeUI, which has one title per notice in the
        // same order, so for example position 2 selects the third notice.
        mNotifyModelItem = mNotifyModelItemList.get(position);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter at click time and then opens the department list
        // together with the current mGradeId.
        CenterModelItem item = (CenterModelItem) parent.getAdapter().getItem(position);
        if (item != null) {
            pushFragment(CenterDepartmentListFragment.newInstance(item.id, item.name, mGradeId));
        }
    }
    
    /**
     * 年级列表item的监听
     */
    private AdapterView.OnItemClickListener gradePopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup row position is used directly as an index, so the popup rows must follow
            // the order of mUniversityGradeModelItemList.
            UniversityGradeModelItem universityGradeModelItem = mUniversityGradeModelItemList.get(position);
            mGradeName = universityGradeModelItem.gradeName;
            mGradeId = universityGradeModelItem.gradeId;
            
            // 更改选中年级项
            AccountUtils.saveSelectedGradeId(mGradeId);
            AccountUtils.saveSelectedGradeName(mGradeName);
            
            tvTitle.setText(mGradeName + "级");
            mGradeListPopupWindow.dismiss();
            // mGradeId is already updated here, so the refresh started now requests statistics for
            // the newly chosen grade.
            pullToRefreshScrollView.autoRefresh();
        }
    };
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A popup that is still showing is closed, so it does not outlive the fragment's views.
        dismissPopupWindow();
    }
    
    /**
     * dismiss popupWindow
     */
    private void dismissPopupWindow() {
        // The popup is null until the first title tap, and a popup that is already dismissed is
        // skipped.
        if (mGradeListPopupWindow != null && mGradeListPopupWindow.isShowing()) {
            mGradeListPopupWindow.dismiss();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system result is passed on to MPermissionUtils, which holds the listener registered
        // in onClick.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
