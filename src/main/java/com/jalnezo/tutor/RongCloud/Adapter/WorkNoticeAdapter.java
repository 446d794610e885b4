/*
 * Adjusts message-row binding on top of the RongCloud MessageListAdapter. After the base binding
 * runs, image-text messages (object name RC:ImgTextMsg) lose their timestamp and item padding, and
 * every row's content container gets zero margins.
 */
package com.jalnezo.tutor.RongCloud.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnezo.tutor.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * 作业通知的消息列表适配器
 */

public class WorkNoticeAdapter extends MessageListAdapter {

    private Context mContext;

    public WorkNoticeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);
//        简单的图文消息，无时间显示
        if ("RC:ImgTextMsg".equals(data.getMessage().getObjectName()) && v != null) {
            v.findViewById(R.id.rc_time).setVisibility(View.GONE);
            v.findViewById(R.id.rc_layout_item_message).setPadding(0, 0, 0, 0);
        }

        // This applies to every message type. The container's current layout params are copied
        // into LinearLayout params, so width and height are kept while all four margins become 0.
        ProviderContainerView rc_content = (ProviderContainerView) findViewById(v, R.id.rc_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rc_content.getLayoutParams());
        params.setMargins(0, 0, 0, 0);
        rc_content.setLayoutParams(params);
    }



}
