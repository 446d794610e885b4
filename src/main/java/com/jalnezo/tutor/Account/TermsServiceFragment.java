/*
 * Static terms-of-service page pushed onto BaseActivity's stack. It inflates
 * fragment_terms_service, sets the title-bar text and makes the left icon a back arrow that pops
 * this page off the stack.
 */
package com.jalnezo.tutor.Account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.R;

/*
// 服务条款
 */
public class TermsServiceFragment extends BaseFragment {

    /**
     * Takes no arguments; the page has no per-instance state.
     */
    public static TermsServiceFragment newInstance() {
        return new TermsServiceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_service, container, false);
        ((TextView) view.findViewById(R.id.titlebar_title)).setText("服务条款");
        ImageView ivBack = view.findViewById(R.id.titlebar_left);
        ivBack.setImageResource(R.mipmap.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        return view;
    }
}
