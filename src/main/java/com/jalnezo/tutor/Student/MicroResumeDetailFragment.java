/*
 * Shows one student's micro resume, read-only. newInstance stores a serializable StudentModelItem
 * in the arguments and onCreate reads it back. onCreateView then binds the views, fills the header
 * straight from that student and requests the full resume from the server by the student's id.
 * When the request completes with code 0, updateUI passes each section of the parsed
 * MicroResumeModel to its own update method, which either fills that section or hides it when it
 * is empty. The back arrow pops the fragment.
 */
package com.jalnezo.tutor.Student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.InternshipExperienceAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.MicroResumeBasicInfoModelItem;
import com.jalnezo.tutor.Model.MicroResumeModel;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.Model.WorkExperienceModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.LocationUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MicroResumeDetailFragment extends BaseFragment{

    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_university_name)
    TextView tvUniversityName;

    // basic information
    @Bind(R.id.ll_basic_information)
    LinearLayout llBasicInformation;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_native_place)
    TextView tvNativePlace;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.tv_weight)
    TextView tvWeight;

    // campus experience
    @Bind(R.id.ll_campus_experience)
    LinearLayout llCampusExperience;
    @Bind(R.id.tv_college_name)
    TextView tvCollegeName;
    @Bind(R.id.tv_campus_experience)
    TextView tvCampusExperience;

    // Internship Experience
    @Bind(R.id.rv_internship_experience)
    RecyclerView rvInternshipExperience;
    /**
     * Created in initRecyclerView around the still-empty list. By the time the response arrives it
     * is non-null, so updateInternshipExperience refreshes it rather than building a new one.
     */
    private InternshipExperienceAdapter mInternshipExperienceAdapter;

    // Skill
    @Bind(R.id.ll_skill)
    LinearLayout llSkill;
    @Bind(R.id.tv_skill)
    TextView tvSkill;

    // Self Assessment
    @Bind(R.id.ll_self_assessment)
    LinearLayout llSelfAssessment;
    @Bind(R.id.tv_self_assessment)
    TextView tvSelfAssessment;

    /**
     * Set only in onCreate from the arguments. Every view method dereferences it, so the fragment
     * must carry a "student_model" argument, as newInstance provides.
     */
    private StudentModelItem mStudentModelItem;
    private MicroResumeBasicInfoModelItem mMicroResumeBasicInfoModelItem;
    /**
     * The section fields start empty so they hold a defined value before the response arrives;
     * updateUI overwrites each one.
     */
    private String mCampusExperience = "";
    /**
     * This is the list handed to the adapter in initRecyclerView. updateUI later replaces the
     * reference with the parsed list and passes that list on through refresh.
     */
    private List<WorkExperienceModelItem> mWorkExperienceModelItemList = new ArrayList<>();
    private String mSkill = "";
    private String mSelfAssessment = "";

    /**
     * Stores the student under the same key that onCreate reads. putSerializable only accepts a
     * Serializable, so StudentModelItem must implement it.
     */
    public static MicroResumeDetailFragment newInstance(StudentModelItem studentModelItem){
        MicroResumeDetailFragment fragment = new MicroResumeDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("student_model", studentModelItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This is read before super.onCreate. getArguments is null for a fragment built without
        // arguments, and the cast call would then throw here.
        mStudentModelItem = (StudentModelItem) getArguments().getSerializable("student_model");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_micro_resume_detail, container, false);
        // Binding must come before initView and initTitleView, because both write to the bound
        // fields.
        ButterKnife.bind(this, rootView);
        initView();
        initTitleView();
        return rootView;
    }

    private void initView(){
        ImageLoaderUtils.loadUserAvatar(mStudentModelItem.userAvatar, ivUserAvatar);
        tvUserName.setText(mStudentModelItem.userName);
        // For example, universityName A and grade 16 give the text "A | 16级". String concatenation
        // prints a null field as the text "null".
        tvUniversityName.setText(mStudentModelItem.universityName + " | " + mStudentModelItem.grade + "级");
        tvCollegeName.setText(mStudentModelItem.departmentName + "/" + mStudentModelItem.specialtyName);
        // The adapter has to exist before getMicroResume starts, so the completed request can
        // refresh it.
        initRecyclerView();
        getMicroResume();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInternshipExperience.setLayoutManager(linearLayoutManager);
        mInternshipExperienceAdapter = new InternshipExperienceAdapter(getActivity(), mWorkExperienceModelItemList);
        rvInternshipExperience.setAdapter(mInternshipExperienceAdapter);
    }

    private void initTitleView(){
        tvTitleBarTitle.setText(R.string.micro_resume);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view){
        // The handler is registered only for the back view. The check just guards against any
        // other view being passed in.
        if (view.equals(ivTitleBarLeft)){
            popFragment();
        }
    }

    private void getMicroResume(){
        HAHttpTask httpTask = HttpRequest.makeTask(this);
        httpTask.addFilter(refreshIndicator);
        httpTask.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/resume/get";

        // The resume is requested by the student's userId alone.
        httpTask.request.params.put("student_id", mStudentModelItem.userId);

        // GET
        httpTask.request.method = 0;

        // Only status 8 is handled. On any other status, the header stays as filled from the
        // student and the sections keep their layout state. Code 0 with null data also changes
        // nothing. Any nonzero code shows the server's message as an error toast.
        HttpRequest.getInstance().execute(httpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8: completed
                if (task.status == 8) {
                    HttpResult result = (HttpResult)task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            // optJSONObject returns null instead of throwing when "resume" is
                            // absent or is not an object.
                            JSONObject microResumeJsonObj = result.data.optJSONObject("resume");
                            MicroResumeModel microResumeModel = new MicroResumeModel();
                            microResumeModel.parseJson(microResumeJsonObj);
                            updateUI(microResumeModel);
                        }
                    } else {
                        //get failed
                        Util.showToast(getActivity(),result.message, R.mipmap.icon_toast_error);
                    }

                }
            }
        });
    }

    /**
     * Each section value is kept in a field and then rendered. The sections touch separate views,
     * so their order here does not matter.
     */
    private void updateUI(MicroResumeModel microResumeModel){
        mMicroResumeBasicInfoModelItem = microResumeModel.microResumeBasicInfoModelItem;
        updateBasicInformation(mMicroResumeBasicInfoModelItem);

        mCampusExperience = microResumeModel.campusexp;
        updateCampusExperience(mCampusExperience);

        mWorkExperienceModelItemList = microResumeModel.workExperienceModelItemList;
        updateInternshipExperience(mWorkExperienceModelItemList);

        mSkill = microResumeModel.skill;
        updateSkillUI(mSkill);

        mSelfAssessment = microResumeModel.resume;
        updateSelfAssessment(mSelfAssessment);
    }

    /**
     * Empty text fields show the placeholder hint, and the numeric fields treat 0 as unset. The
     * phone is the exception: it falls back to the student's own phone instead of showing a hint.
     */
    private void updateBasicInformation(MicroResumeBasicInfoModelItem microResumeBasicInfoModelItem){
        if(TextUtils.isEmpty(microResumeBasicInfoModelItem.birthday)){
            tvBirthday.setHint("未填写");
        }else {
            try{
                // The stored string is parsed with one DateUtils format and shown in another. If
                // parsing fails, the stack trace is printed and tvBirthday keeps whatever it
                // showed before.
                tvBirthday.setText(DateUtils.ConverToStringYYMM2(DateUtils.ConverToDateYYMMDD(microResumeBasicInfoModelItem.birthday)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(microResumeBasicInfoModelItem.hometown == 0){
            tvNativePlace.setHint("未填写");
        }else {
            // LocationUtils is built for each call from the activity and turns the nonzero area id
            // into display text.
            LocationUtils locationUtils = new LocationUtils(getActivity());
            tvNativePlace.setText(locationUtils.getLocationByAreaId(microResumeBasicInfoModelItem.hometown));
        }

        if(TextUtils.isEmpty(microResumeBasicInfoModelItem.jobphone)){
            tvPhoneNumber.setText(mStudentModelItem.phone);
        }else {
            tvPhoneNumber.setText(microResumeBasicInfoModelItem.jobphone);
        }

        if(TextUtils.isEmpty(microResumeBasicInfoModelItem.email)){
            // The text is cleared because a TextView shows its hint only while its text is empty.
            tvEmail.setText("");
            tvEmail.setHint("未填写");
        }else {
            tvEmail.setText(microResumeBasicInfoModelItem.email);
        }

        // For example, height 0 shows empty text with the hint, while height 175 shows "175".
        if(microResumeBasicInfoModelItem.height == 0){
            tvHeight.setText("");
            tvHeight.setHint("未填写");
        }else {
            tvHeight.setText(String.valueOf(microResumeBasicInfoModelItem.height));
        }

        if(microResumeBasicInfoModelItem.weight == 0){
            tvWeight.setText("");
            tvWeight.setHint("未填写");
        }else {
            tvWeight.setText(String.valueOf(microResumeBasicInfoModelItem.weight));
        }
    }

    /**
     * Only this text view is toggled, so the container and the college name line stay shown even
     * when there is no experience text.
     */
    private void updateCampusExperience(String campusExperience){
        if(TextUtils.isEmpty(campusExperience)){
            tvCampusExperience.setVisibility(View.GONE);
        }else {
            tvCampusExperience.setVisibility(View.VISIBLE);
            tvCampusExperience.setText(campusExperience);
        }

    }

    /**
     * The null branch is taken only if no adapter exists yet. In the flow through initView,
     * initRecyclerView has already created one, so refresh is used.
     */
    private void updateInternshipExperience(List<WorkExperienceModelItem> list){
        if(mInternshipExperienceAdapter == null){
            mInternshipExperienceAdapter = new InternshipExperienceAdapter(getActivity(), list);
            rvInternshipExperience.setAdapter(mInternshipExperienceAdapter);
        }else {
            mInternshipExperienceAdapter.refresh(list);
        }
    }

    /**
     * When skill is null or empty, the whole skill container is hidden, not just its text.
     */
    private void updateSkillUI(String skill){
        if(TextUtils.isEmpty(skill)){
            llSkill.setVisibility(View.GONE);
        }else {
            llSkill.setVisibility(View.VISIBLE);
            tvSkill.setText(skill);
        }
    }

    /**
     * The text comes from the model's resume field. When that is null or empty, the whole
     * self-assessment container is hidden.
     */
    private void updateSelfAssessment(String selfAssessment){
        if(TextUtils.isEmpty(selfAssessment)){
            llSelfAssessment.setVisibility(View.GONE);
        }else {
            llSelfAssessment.setVisibility(View.VISIBLE);
            tvSelfAssessment.setText(selfAssessment);
        }
    }


}
