/*
 * Shows a company's description text, passed in through newInstance as the "company_describe"
 * argument and read back in onCreateView.
 */
package com.jalnezo.tutor.Position;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.R;

/*
// 企业主页：企业简介
 */
public class CompanyDescribeFragment extends BaseFragment {

    /**
     * The text is kept in the arguments bundle rather than a field, so it survives when the
     * framework recreates the fragment with its saved arguments.
     */
    public static CompanyDescribeFragment newInstance(String companyDescribe) {
        CompanyDescribeFragment fragment = new CompanyDescribeFragment();
        Bundle args = new Bundle();
        args.putString("company_describe", companyDescribe);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_describe, container, false);
        ((TextView) view.findViewById(R.id.tv_describe)).setText(getArguments().getString("company_describe"));
        return view;
    }
}
