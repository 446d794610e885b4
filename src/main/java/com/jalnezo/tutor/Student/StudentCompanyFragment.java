/*
 * Shows the internship company of one student, using the StudentModelItem stored in the fragment's
 * arguments by newInstance. onCreate reads that item and builds the location and pay helpers, and
 * onCreateView inflates the layout, binds the views and fills them in. Taps on the back icon pop
 * the fragment, while the message and call buttons open the messaging app or the dialer for the
 * company manager's phone. On API 23 and above these two actions first ask for a runtime
 * permission, and the system's answer is passed back to MPermissionUtils in
 * onRequestPermissionsResult.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.LocationUtils;
import com.jalnezo.tutor.Utils.MPermissionUtils;
import com.jalnezo.tutor.Utils.PayUtils;

/**
 * 学生的实习公司信息
 */
public class StudentCompanyFragment extends BaseFragment {

    /**
     * The bound fields are filled by the generated binder during onCreateView and are null until
     * then.
     */
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;

    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;

    @Bind(R.id.tv_jobs)
    TextView tvJobs;

    @Bind(R.id.tv_salary)
    TextView tvSalary;

    @Bind(R.id.tv_company_tutor_name)
    TextView tvCompanyTutorName;

    @Bind(R.id.tv_message)
    TextView tvMessage;

    @Bind(R.id.tv_call)
    TextView tvCall;

    /**
     * Read from the arguments in onCreate, and used again by initView and by every click handler.
     */
    private StudentModelItem mStudentModelItem;

    /**
     * Needs the activity, so it is created in onCreate, once the fragment is attached, rather than
     * as a field initializer.
     */
    private LocationUtils mLocationUtils;
    private PayUtils mPayUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 初始化信息
        mStudentModelItem = (StudentModelItem) getArguments().getSerializable("student_model");

        // 将ID数据解析为界面数据
        mLocationUtils = new LocationUtils(getActivity());
        // The fields are assigned before super.onCreate. getArguments is null unless the fragment
        // was made through newInstance, and in that case this method throws.
        mPayUtils = new PayUtils(getActivity());

        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the student under the key "student_model", which is the same key onCreate reads, so
     * putSerializable requires the model to be Serializable.
     */
    public static StudentCompanyFragment newInstance(StudentModelItem studentModelItem) {
        StudentCompanyFragment fragment = new StudentCompanyFragment();

        Bundle args = new Bundle();
        args.putSerializable("student_model", studentModelItem);

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_student_company, container, false);
        // Binding must come before initTitleView and initView, because both of them dereference
        // the bound fields.
        ButterKnife.bind(this, view);

        initTitleView();
        initView();

        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.internship_company);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        tvCompanyName.setText(mStudentModelItem.companyName);
        // The region text looked up from areaId is joined straight to the street address with no
        // separator. For example, "A" and "B" display as "AB".
        tvCompanyAddress.setText(mLocationUtils.getLocationByAreaId(mStudentModelItem.areaId) + mStudentModelItem.companyAddress);
        tvJobs.setText(mStudentModelItem.title);
        // The payment value goes through Integer.valueOf and PayUtils turns that code into the
        // salary text. A payment that is not a decimal integer makes Integer.valueOf throw here.
        tvSalary.setText(mPayUtils.getPayById(Integer.valueOf(mStudentModelItem.payment)));
        tvCompanyTutorName.setText(mStudentModelItem.companyManagerName);
    }

    /**
     * One handler serves three ids, and each branch below picks its action by comparing v with a
     * bound field.
     */
    @OnClick({R.id.titlebar_left, R.id.tv_message, R.id.tv_call})
    public void onClick(View v) {
        // 返回事件
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(tvMessage)) {
            // The message and call branches use the same manager phone. When it is null or empty,
            // the tap does nothing and the user sees no feedback.
            final String phoneNumber = mStudentModelItem.companyManagerPhone;

            if (!TextUtils.isEmpty(phoneNumber)) {
                // 区分系统版本，调用系统的短信功能
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The messaging intent is started only from onPermissionGranted, which runs
                    // after the system dialog has been answered.
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.SEND_SMS}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // ACTION_SENDTO with an smsto: URI opens a messaging app with the
                            // recipient filled in. The user still writes and sends the message.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // When the user refuses, no intent is started and only the
                            // MPermissionUtils tips dialog is shown.
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
                } else {
                    // 区分系统版本，调用系统的短信功能
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                    // Below API 23, permissions are granted at install, so the intent starts at
                    // once.
                    startActivity(intent);
                }
            }
        } else if(v.equals(tvCall)) {
            final String phoneNumber = mStudentModelItem.companyManagerPhone;

            if (!TextUtils.isEmpty(phoneNumber)) {
                // 区分系统版本，调用系统拨号功能
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CALL_PHONE}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in. The call itself is placed by the user.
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
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The SMS and call requests both use PERMISSION_RESULT_CODE, so the request code alone
        // does not say which one is being answered. The results are passed on to MPermissionUtils,
        // which was given the listener in onClick.
        MPermissionUtils.onRequestPermissionsResult(requestCode,permissions, grantResults);
    }
}
