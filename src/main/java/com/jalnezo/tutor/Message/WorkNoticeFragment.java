/*
 * Reuses the RongCloud conversation screen as a read-only notice view. After the parent builds the
 * view, it hides the input extension and appends a blank footer to the message list. It also
 * replaces the parent's message adapter with WorkNoticeAdapter through onResolveAdapter.
 */
package com.jalnezo.tutor.Message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.R;
import com.jalnezo.tutor.RongCloud.Adapter.WorkNoticeAdapter;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class WorkNoticeFragment extends ConversationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RongExtension extension = view.findViewById(R.id.rc_extension);
        // Hiding the extension removes the input area, so the screen only displays messages.
        extension.setVisibility(View.GONE);

        AutoRefreshListView listView = (AutoRefreshListView) findViewById(view, R.id.rc_list);
        // The footer is an empty TextView with the app background colour, giving blank space after
        // the last message instead of content.
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.app_background));
        listView.addFooterView(textView);
        return view;
    }

    //将adapter替换成自己的adapter
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // The parent calls this to get its adapter, so returning WorkNoticeAdapter changes how
        // every message row is drawn.
        return new WorkNoticeAdapter(context);
    }

}
