/*
 * Reuses the base check-in detail screen and adds the off-site section. It builds the same
 * arguments and lets the base inflate the layout and fill in time and place. Then it renames the
 * title, reveals the hidden section and fills in distance and reason.
 */
package com.jalnezo.tutor.Student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnezo.tutor.Model.CheckInModelItem;

/**
 * 地址异常的签到详情：签到时间、地点，以及与实习地点的距离和学生填写的原因
 */
public class AddressIsNotDetailFragment extends CheckInAddressDetailFragment {

    public static AddressIsNotDetailFragment newInstance(CheckInModelItem checkInModelItem) {
        AddressIsNotDetailFragment fragment = new AddressIsNotDetailFragment();
        fragment.setArguments(arguments(checkInModelItem));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tvTitle.setText("地址异常");
        llAddressIsNot.setVisibility(View.VISIBLE);
        // The distance is shown as given with 米 appended, so 350 reads 距实习地点：350米.
        tvDistance.setText("距实习地点：" + mCheckInModelItem.distance + "米");
        tvReason.setText("原因：" + mCheckInModelItem.reason);
        return view;
    }
}
