/*
 * Shows one check-in record. newInstance packs the record into arguments and onCreate unpacks it.
 * onCreateView inflates and binds the layout, fills in the title, time and address, and hides the
 * off-site section. Subclasses reuse arguments and the bound fields, adding their own content
 * after calling super.
 */
package com.jalnezo.tutor.Student;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalnezo.tutor.Model.CheckInModelItem;
import com.jalnezo.tutor.R;

/**
 * 签到详情：签到时间和签到地点
 */
public class CheckInAddressDetailFragment extends BaseFragment {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address_is_not)
    LinearLayout llAddressIsNot;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_reason)
    TextView tvReason;

    /**
     * Set in onCreate and read by this class and its subclasses in onCreateView, so it exists
     * before any view is filled.
     */
    protected CheckInModelItem mCheckInModelItem;

    public static CheckInAddressDetailFragment newInstance(CheckInModelItem checkInModelItem) {
        CheckInAddressDetailFragment fragment = new CheckInAddressDetailFragment();
        fragment.setArguments(arguments(checkInModelItem));
        return fragment;
    }

    /**
     * Package-private so subclass factories store the record under the same key this class reads
     * back.
     */
    static Bundle arguments(CheckInModelItem checkInModelItem) {
        Bundle args = new Bundle();
        args.putSerializable("check_in_model", checkInModelItem);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The record comes back from the arguments Bundle, so it also survives the system
        // recreating the fragment.
        mCheckInModelItem = (CheckInModelItem) getArguments().getSerializable("check_in_model");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_detail, container, false);
        ButterKnife.bind(this, view);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        tvTitle.setText("签到详情");
        tvTime.setText(mCheckInModelItem.time);
        tvAddress.setText(mCheckInModelItem.address);
        llAddressIsNot.setVisibility(View.GONE);
        return view;
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Only the back arrow pops the fragment; any other view routed here does nothing.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }
}
