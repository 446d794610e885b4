/*
 * Shows a web page, given as a URL, beneath a title bar with a back button. newInstance stores the
 * URL in the fragment arguments, and onCreate reads it back. After binding, onCreateView sets the
 * title and loads the page with JavaScript and zoom controls enabled.
 */
package com.jalnezo.tutor.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.R;

public class GradingRulesFragment extends BaseFragment {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.pb_help_center)
    ProgressBar mProgressBar;
    @Bind(R.id.wb_faq)
    WebView wbFAQ;

    private String mUrl;

    public GradingRulesFragment() {
        // Required empty public constructor
    }

    /**
     * Keeping the URL in the arguments lets it survive when the system recreates the fragment.
     */
    public static GradingRulesFragment newInstance(String url) {
        GradingRulesFragment fragment = new GradingRulesFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; the public constructor attaches no arguments.
        mUrl = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grading_rules, container, false);
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.grading_rules);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The progress bar is hidden here, and nothing in this class shows it again.
        mProgressBar.setVisibility(View.INVISIBLE);
        wbFAQ.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = wbFAQ.getSettings();
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        wbFAQ.loadUrl(mUrl);
    }

    @OnClick({R.id.titlebar_left})
    public void OnClick(View view) {
        // Only the back icon is wired to this handler, and it pops the fragment.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }
}
