/*
 * Form where the user enters a live-session title, picks grades and specialties, and asks the
 * server to create the session. Grades come from a JSON list kept in LoginAccountInfo, which
 * onCreate parses. Specialties are fetched over HTTP for the account's department and shown once
 * they arrive. Both adapters report checks and unchecks through callbacks that keep id lists free
 * of duplicates. checkData validates the title and both lists before createLive sends them. After
 * a successful create it opens LiveActivity with the publish URL, live id and title, then closes
 * itself.
 */
package com.jalnezo.tutor.Live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.jalnezo.hacommon.Util.StringUtils;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.CreateLiveSelectGradeAdapter;
import com.jalnezo.tutor.Adapter.CreateLiveSelectSpecialtyAdapter;
import com.jalnezo.tutor.CustomerViews.LoadDataLayout;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.SpecialtyModelItem;
import com.jalnezo.tutor.Model.UniversityGradeModelItem;
import com.jalnezo.tutor.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateLiveActivity extends BaseActivity {
    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.layout_load_data)
    LoadDataLayout loadDataLayout;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.rv_grade)
    RecyclerView rvGrade;
    @Bind(R.id.rv_specialty)
    RecyclerView rvSpecialty;
    @Bind(R.id.bt_start_live)
    Button btStartLive;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * mSpecialtyModelItemList is cleared and refilled by each successful specialty response. The
     * two mSelect lists hold the currently checked ids in the order they were checked.
     */
    private List<SpecialtyModelItem> mSpecialtyModelItemList=new ArrayList<>();
    /**
     * Not set here; it holds whatever Gson returns in onCreate, and the grade adapter is built
     * from it.
     */
    private ArrayList<UniversityGradeModelItem> mUniversityGradeModelItemList;
    private List<String> mSelectGradeIdList=new ArrayList<>();
    private List<String> mSelectSpecialtyIdList=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_live);
        // bind must come after setContentView so the ids resolve in the inflated layout, and
        // before initTitleView and initView, which use the bound fields.
        ButterKnife.bind(this);

        // The TypeToken carries the generic list type to Gson. This parse must finish before
        // initView, because initGradeRecyclerView passes the list to its adapter.
        mUniversityGradeModelItemList= new Gson().fromJson(LoginAccountInfo.getInstance().strUniversityGradeModelList, new TypeToken<List<UniversityGradeModelItem>>() {}.getType());

        initTitleView();
        initView();
    }

    private void initView() {
        loadDataLayout.setBindView(rlContent);
        initGradeRecyclerView();
        initSpecialtyRecyclerView();
        // The fetch runs last, after rvSpecialty has its layout manager. The specialty adapter is
        // attached only later, in updateUI.
        getSpecialtyList(LoginAccountInfo.getInstance().departmentId);
    }

    private void initTitleView(){
        tvTitleBarTitle.setText("发起直播");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initGradeRecyclerView(){
        // Four columns, filled row by row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvGrade.setLayoutManager(layoutManager);

        CreateLiveSelectGradeAdapter createLiveSelectGradeAdapter=
                new CreateLiveSelectGradeAdapter(this, mUniversityGradeModelItemList, new CreateLiveSelectGradeAdapter.Callback() {
                    @Override
                    public void checkGrade(String strUniversityGradeId) {
                        // The contains check keeps an id from being added twice if check fires
                        // again for it. Unchecking then removes its single entry.
                        if(!mSelectGradeIdList.contains(strUniversityGradeId)){
                            mSelectGradeIdList.add(strUniversityGradeId);
                        }
                    }

                    @Override
                    public void uncheckGrade(String strUniversityGradeId) {
                        if(mSelectGradeIdList.contains(strUniversityGradeId)){
                            mSelectGradeIdList.remove(strUniversityGradeId);
                        }
                    }
                });
        rvGrade.setAdapter(createLiveSelectGradeAdapter);
    }

    private void initSpecialtyRecyclerView(){
        // Three columns. No adapter is set here; updateUI sets one only when at least one
        // specialty comes back.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvSpecialty.setLayoutManager(layoutManager);
    }

    @OnClick({R.id.bt_start_live,R.id.titlebar_left})
    public void onClick(View v) {
        // Views are matched against the bound fields, so a click from any other view does nothing.
        if (v.equals(btStartLive)) {
            checkData();
        } else if (v.equals(ivTitleBarLeft)) {
            finish();
        }
    }

    private void checkData(){
        // The text is trimmed, so a title of only spaces counts as empty.
        final String strTitle=etTitle.getText().toString().trim();
        // Checks run in order: title, then grades, then specialties. Only the first failure shows
        // a toast, and createLive runs only when all three pass.
        if(TextUtils.isEmpty(strTitle)) {
            Util.showToast(CreateLiveActivity.this, "请输入直播标题", R.mipmap.icon_toast_error);
        }else if(mSelectGradeIdList.size()<=0){
            Util.showToast(CreateLiveActivity.this, "请选择面向标题", R.mipmap.icon_toast_error);
        }else if(mSelectSpecialtyIdList.size()<=0){
            Util.showToast(CreateLiveActivity.this, "请选择观众", R.mipmap.icon_toast_error);
        }else {
            // Each id list is sent as a single string built by StringUtils.listToString2.
            createLive(strTitle,StringUtils.listToString2(mSelectGradeIdList),StringUtils.listToString2(mSelectSpecialtyIdList));
        }
    }

    //获取专业列表
    private void getSpecialtyList(String departmentId){
        // The loading state shows until the callback below switches loadDataLayout to error,
        // success or empty.
        loadDataLayout.showLoading();
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.tutor-platform.example:8080/fieldwork/api/teacher/specialty/list";
        task.request.params.put("department_id",departmentId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Statuses 16 and 32 both show the error state; 8 is the only branch that reads
                // the result.
                if (task.status == 16) {
                    loadDataLayout.showError();
                } else if (task.status == 32) {
                    loadDataLayout.showError();
                } else if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        // Clearing first stops a repeated load from appending to earlier items.
                        mSpecialtyModelItemList.clear();
                        JSONArray specialtyArray=result.data.optJSONArray("specialties");
                        // If "specialties" is missing, the list stays empty. Data such as
                        // {"specialties": []} also gives size 0, so updateUI shows the empty
                        // state.
                        if (specialtyArray!=null){
                            for(int i=0;i<specialtyArray.length();i++){
                                JSONObject specialtyObject=specialtyArray.optJSONObject(i);
                                SpecialtyModelItem specialtyModelItem=new SpecialtyModelItem();
                                specialtyModelItem.parseJson(specialtyObject);
                                mSpecialtyModelItemList.add(specialtyModelItem);
                            }
                        }
                        updateUI(mSpecialtyModelItemList);

                    } else {
                        loadDataLayout.showError();
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, but the only caller passes that same
     * field.
     */
    private void updateUI(List<SpecialtyModelItem> mSpecialtyModelItemList){
        if(mSpecialtyModelItemList.size()>0){
            loadDataLayout.showSuccess();
            // A new adapter is built on each successful load. Its callbacks keep
            // mSelectSpecialtyIdList the same way the grade callbacks keep the grade list.
            CreateLiveSelectSpecialtyAdapter createLiveSelectSpecialtyAdapter=new CreateLiveSelectSpecialtyAdapter(this, mSpecialtyModelItemList, new CreateLiveSelectSpecialtyAdapter.Callback() {
                @Override
                public void checkSpecialty(String strSpecialtyId) {
                    if(!mSelectSpecialtyIdList.contains(strSpecialtyId)){
                        mSelectSpecialtyIdList.add(strSpecialtyId);
                    }
                    Log.e("=====",strSpecialtyId);
                }

                @Override
                public void unCheckSpecialty(String strSpecialtyId) {
                    if(mSelectSpecialtyIdList.contains(strSpecialtyId)){
                        mSelectSpecialtyIdList.remove(strSpecialtyId);
                    }
                }
            });
            rvSpecialty.setAdapter(createLiveSelectSpecialtyAdapter);
        }else {
            loadDataLayout.showEmpty();
        }
    }

    /**
     * title is final because the completion callback reads it to pass it on to LiveActivity.
     */
    private void createLive(final String title,String gradeIdList,String specialtyIdList){

        HAHttpTask task = HttpRequest.makeTask(this);
        // This request reports progress through refreshIndicator instead of loadDataLayout, so the
        // form stays visible while it runs.
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor-platform.example:8080/fieldwork/api/teacher/live/create";
        task.request.params.put("subject",title);
        task.request.params.put("univgrades",gradeIdList);
        task.request.params.put("specialties",specialtyIdList);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is handled, and for any other status the form stays as it is with
                // no message.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        // If code is 0 but data is null, nothing happens and the user stays on the
                        // form.
                        if(result.data!=null){
                            String strLiveId=result.data.optString("liveid");
                            Intent intent=new Intent();
                            // optString gives an empty string when a key is absent, so
                            // LiveActivity always gets all three extras, even if the response
                            // lacks RTMPPublishURL or liveid.
                            intent.putExtra("INPUT_TEXT",result.data.optString("RTMPPublishURL"));
                            intent.putExtra("liveId",strLiveId);
                            intent.putExtra("title",title);
                            intent.setClass(CreateLiveActivity.this,LiveActivity.class);
                            startActivity(intent);
                            // finish comes after startActivity, so pressing back in the live
                            // screen does not return to this form.
                            finish();
                        }
                    } else {
                        // On a non-zero code the server's own message is shown in the error toast.
                        Util.showToast(CreateLiveActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }
}
