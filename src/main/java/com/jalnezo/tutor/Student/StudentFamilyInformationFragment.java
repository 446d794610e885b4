/*
 * Shows a student's family contacts and home address, taken from the StudentModelItem that
 * newInstance stores in the arguments. onCreate turns the first and second link fields into up to
 * two contact items. onCreateView inflates and binds the layout, then hands that list to an
 * adapter with this fragment as its Callback. The adapter's rows call sendSms or callPhone, which
 * ask for the SMS or phone permission on API 23 and above before opening the messaging app or the
 * dialer. The system's permission answer is forwarded to MPermissionUtils.
 */
package com.jalnezo.tutor.Student;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.jalnezo.tutor.Adapter.StudentFamilyInformationAdapter;
import com.jalnezo.tutor.Model.StudentFamilyInformationModelItem;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.MPermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生家庭信息界面
 */
public class StudentFamilyInformationFragment extends BaseFragment implements StudentFamilyInformationAdapter.Callback {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;


    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.tv_address)
    TextView tvAddress;

    @Bind(R.id.tv_postcode)
    TextView tvPostCode;

    private StudentModelItem mStudentModelItem;

    private StudentFamilyInformationAdapter mStudentFamilyInformationAdapter;

    /**
     * This list is built in onCreate before any view exists, and the same instance is later given
     * to the adapter. It holds zero, one or two entries.
     */
    private List<StudentFamilyInformationModelItem> mStudentFamilyInformationModelItemList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments is null unless the fragment came from newInstance, and in that case this
        // line throws.
        mStudentModelItem = (StudentModelItem) getArguments().getSerializable("student_model");
        mStudentFamilyInformationModelItemList = new ArrayList<>();

        // A contact is added only when its name is non-empty, while its phone may still be empty.
        // For example, an empty firstLink with a set secondLink gives a one-item list holding the
        // second contact.
        if (!TextUtils.isEmpty(mStudentModelItem.firstLink)) {
            StudentFamilyInformationModelItem studentFamilyInformationModelItem = new StudentFamilyInformationModelItem();
            studentFamilyInformationModelItem.setAvatar("");
            studentFamilyInformationModelItem.setName(mStudentModelItem.firstLink);
            studentFamilyInformationModelItem.setPhone(mStudentModelItem.firstNum);
            mStudentFamilyInformationModelItemList.add(studentFamilyInformationModelItem);
        }

        if (!TextUtils.isEmpty(mStudentModelItem.secondLink)) {
            StudentFamilyInformationModelItem studentFamilyInformationModelItem = new StudentFamilyInformationModelItem();
            studentFamilyInformationModelItem.setAvatar("");
            studentFamilyInformationModelItem.setName(mStudentModelItem.secondLink);
            studentFamilyInformationModelItem.setPhone(mStudentModelItem.secondNum);
            mStudentFamilyInformationModelItemList.add(studentFamilyInformationModelItem);
        }
        // super.onCreate runs after the list is built, so the list is ready for onCreateView.
        super.onCreate(savedInstanceState);
    }

    public static StudentFamilyInformationFragment newInstance(StudentModelItem studentModelItem) {

        StudentFamilyInformationFragment fragment = new StudentFamilyInformationFragment();

        Bundle args = new Bundle();
        // The key must match the one onCreate reads, and the model must be Serializable.
        args.putSerializable("student_model", studentModelItem);

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_family_information, container, false);
        // Binding must come before initTitleBar and initView, because both use the bound fields.
        ButterKnife.bind(this, view);

        initTitleBar();
        initView();

        return view;
    }

    private void initView() {
        // The fragment passes itself as the Callback, so taps in the list rows come back to
        // sendSms and callPhone.
        mStudentFamilyInformationAdapter = new StudentFamilyInformationAdapter(getActivity(), mStudentFamilyInformationModelItemList, this);
        listView.setAdapter(mStudentFamilyInformationAdapter);
        tvAddress.setText(mStudentModelItem.homeAddress);
        // Passed through String.valueOf so setText receives character text. A bare int argument
        // would pick the setText(int resId) overload instead.
        tvPostCode.setText(String.valueOf(mStudentModelItem.zipCode));
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.family_information);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            // Only the back icon is routed here, so this check always matches when the binder
            // calls onClick.
            popFragment();
        }
    }

    @Override
    public void sendSms(StudentFamilyInformationModelItem studentFamilyInformationModelItem) {
        // Called by the adapter for one row. A row whose phone is null or empty does nothing.
        final String phoneNumber = studentFamilyInformationModelItem.getPhone();

        if (!TextUtils.isEmpty(phoneNumber)) {
            // 区分系统版本，调用系统的发短信功能
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The messaging intent starts only from onPermissionGranted. A refusal shows the
                // tips dialog instead.
                MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.SEND_SMS}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity());
                    }
                });
            } else {
                // 区分系统版本，调用系统的发短信功能
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                // Below API 23, permissions are granted at install, so the intent starts at once.
                startActivity(intent);
            }
        }
    }

    @Override
    public void callPhone(StudentFamilyInformationModelItem studentFamilyInformationModelItem) {
        final String phoneNumber = studentFamilyInformationModelItem.getPhone();

        // This tests getPhone again rather than the local variable, which holds the same value.
        if (!TextUtils.isEmpty(studentFamilyInformationModelItem.getPhone())) {
            // 区分系统版本，调用系统的拨打电话功能
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CALL_PHONE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in.
                        // The user places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity());
                    }
                });
            } else {
                // 区分系统版本，调用系统的拨打电话功能
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The SMS and call requests both use PERMISSION_RESULT_CODE, so the results are passed on
        // to MPermissionUtils, which received the listener in sendSms or callPhone.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
