/*
 * Shows the about page: a title bar with the about title and a back arrow, and the app version
 * from AppConst.VERSION_NAME after a fixed label.
 */
package com.jalnezo.tutor.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.tutor.R;

/*
// 关于我们：应用名称和版本
 */
public class AboutUsFragment extends BaseFragment {

    /**
     * Takes no arguments, and every instance shows the same content.
     */
    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ((TextView) view.findViewById(R.id.titlebar_title)).setText(R.string.about_us);
        ((TextView) view.findViewById(R.id.tv_version_name)).setText("版本 " + AppConst.VERSION_NAME);
        ImageView ivBack = view.findViewById(R.id.titlebar_left);
        ivBack.setImageResource(R.mipmap.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through BaseFragment's popFragment rather than finishing the activity,
                // since this page is a fragment inside a host activity.
                popFragment();
            }
        });
        return view;
    }
}
