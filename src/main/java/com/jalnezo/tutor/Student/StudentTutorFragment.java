/*
 * Shows a student's head teacher and tutor as a list, and lets the user text, call or chat with
 * each of them. newInstance puts the student model into the arguments, onCreate reads it back, and
 * onCreateView binds the views and then builds the rows from that model. The adapter calls
 * sendShortSms, callPhone and sendSms on this fragment when a row's action is used. On API 23 and
 * later, texting and calling first go through a runtime permission request before the system app
 * opens.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.Adapter.StudentTutorAdapter;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.Model.TeacherModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.MPermissionUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class StudentTutorFragment extends BaseFragment implements StudentTutorAdapter.Callback {

    /**
     * Filled by the generated binder during onCreateView; null before that and after unbind.
     */
    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.list_view) ListView listView;

    private StudentModelItem mStudentModelItem;
    private StudentTutorAdapter mStudentTutorAdapter;
    /**
     * Backing list handed to the adapter; initView appends one or two entries to it.
     */
    private List<TeacherModelItem> mTeacherModelItemList = new ArrayList<>();

    public static StudentTutorFragment newInstance(StudentModelItem modelItem) {
        StudentTutorFragment fragment = new StudentTutorFragment();
        Bundle args = new Bundle();
        args.putSerializable("student_model", modelItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate. This requires the fragment to be created through
        // newInstance, because otherwise getArguments() is null and this line throws.
        mStudentModelItem = (StudentModelItem) getArguments().getSerializable("student_model");

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_tutor, container, false);
        // Binding has to happen first, because initTitleBar and initView both use the bound
        // fields.
        ButterKnife.bind(this, view);

        initTitleBar();
        initView();

        return view;
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Only the back image pops the fragment; any other view passed in is ignored.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.tutor);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {

        // The same teacher is both head teacher and tutor: show a single entry
        if (mStudentModelItem.teacherId == mStudentModelItem.tutorId) {
            // Example: teacherId 7 and tutorId 7 give one row, built from the tutor's avatar, name
            // and phone, with the two role labels joined in its type.
            TeacherModelItem imTTeacherModelItem = new TeacherModelItem();
            imTTeacherModelItem.setId(String.valueOf(mStudentModelItem.tutorId));
            imTTeacherModelItem.setAvatar(mStudentModelItem.tutorAvatar);
            imTTeacherModelItem.setName(mStudentModelItem.tutorName);
            imTTeacherModelItem.setType("班主任/指导教师");
            imTTeacherModelItem.setPhone(mStudentModelItem.tutorPhone);

            mTeacherModelItemList.add(imTTeacherModelItem);
        } else {
            // Example: teacherId 7 and tutorId 9 give two rows, with the head teacher first and
            // the tutor second, in the order they are added below.
            TeacherModelItem imTTeacherModelItem1 = new TeacherModelItem();
            imTTeacherModelItem1.setId(String.valueOf(mStudentModelItem.teacherId));
            imTTeacherModelItem1.setAvatar(mStudentModelItem.teacherAvatar);
            imTTeacherModelItem1.setName(mStudentModelItem.teacherName);
            imTTeacherModelItem1.setType("班主任");
            imTTeacherModelItem1.setPhone(mStudentModelItem.teacherPhone);

            TeacherModelItem imTTeacherModelItem3 = new TeacherModelItem();
            imTTeacherModelItem3.setId(String.valueOf(mStudentModelItem.tutorId));
            imTTeacherModelItem3.setAvatar(mStudentModelItem.tutorAvatar);
            imTTeacherModelItem3.setName(mStudentModelItem.tutorName);
            imTTeacherModelItem3.setType("指导教师");
            imTTeacherModelItem3.setPhone(mStudentModelItem.tutorPhone);

            mTeacherModelItemList.add(imTTeacherModelItem1);
            mTeacherModelItemList.add(imTTeacherModelItem3);
        }

        // The fragment passes itself as the callback, so the row actions reach the three methods
        // below.
        mStudentTutorAdapter = new StudentTutorAdapter(getActivity(), mTeacherModelItemList, this);
        listView.setAdapter(mStudentTutorAdapter);
    }

    @Override
    public void sendShortSms(TeacherModelItem modelItem) {
        final String phoneNumber = modelItem.getPhone();
        // A null or empty number ends the method here, so no permission is requested and no app
        // opens.
        if (TextUtils.isEmpty(phoneNumber))
            return;

        // Below API 23 the permission is granted at install time, so the messaging intent starts
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.SEND_SMS}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // An smsto: URI with ACTION_SENDTO opens a messaging app with a new
                            // message addressed to that number.
                            Intent mIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                            startActivity(mIntent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // On denial no intent starts; only the tips dialog is shown.
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        } else {
            Intent mIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            startActivity(mIntent);
        }
    }

    @Override
    public void callPhone(TeacherModelItem modelItem) {
        final String phoneNumber = modelItem.getPhone();
        if(TextUtils.isEmpty(modelItem.getPhone()))
            return;

        if (Build.VERSION.SDK_INT >= 23) {
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CALL_PHONE}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // ACTION_DIAL opens the dialer with the number filled in, and the user
                            // still has to place the call.
                            Intent mIntent = new Intent(Intent.ACTION_DIAL);
                            mIntent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(mIntent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        } else {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(mIntent);
        }
    }

    @Override
    public void sendSms(TeacherModelItem modelItem) {
        if (modelItem != null) {
            // The chat target id is "teacher" followed by the model id, so id "12" becomes
            // "teacher12". The same id is written into the user-info cache so the chat shows the
            // teacher's name.
            RongIM.getInstance().startPrivateChat(getActivity(), "teacher" + modelItem.getId(), modelItem.getName());
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("teacher"+modelItem.getId(), modelItem.getName(), Uri.parse("")));
        }
    }
}
