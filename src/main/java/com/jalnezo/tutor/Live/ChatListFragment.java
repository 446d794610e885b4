/*
 * Displays a received list of chat messages in a vertical recycler view under a titled bar with a
 * back button. newInstance stores the list in the fragment arguments and onCreate reads it back.
 * onCreateView then binds the views and builds the title, the adapter and the sort checkbox. The
 * checkbox scrolls to the last or first message, and the back icon pops the fragment.
 */
package com.jalnezo.tutor.Live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.Adapter.ChatListAdapter;
import com.jalnezo.tutor.Live.ChatRoomMsg.ChatRoomMsgNormal;
import com.jalnezo.tutor.R;

import java.io.Serializable;
import java.util.List;

public class ChatListFragment extends BaseFragment {

    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.cb_sort) CheckBox cbSort;

    private List<ChatRoomMsgNormal> mChatRoomMsgNormalList;
    private ChatListAdapter mChatListAdapter;

    public static ChatListFragment newInstance(List<ChatRoomMsgNormal> chatRoomMsgNormalList) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle bundle = new Bundle();
        // The cast requires the passed list to implement Serializable; otherwise it throws
        // ClassCastException here.
        bundle.putSerializable("msg_list", (Serializable) chatRoomMsgNormalList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the list is ready when initRecyclerView creates the
        // adapter.
        mChatRoomMsgNormalList = (List<ChatRoomMsgNormal>) getArguments().getSerializable("msg_list");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_list, container, false);
        // Views must be bound before initTitleView and initView touch them.
        ButterKnife.bind(this, rootView);
        initTitleView();
        initView();
        return rootView;
    }

    private void initTitleView() {
        tvTitle.setText("发言列表");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        initRecyclerView();
        cbSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked jumps to the last adapter position, item count minus one, and unchecked
                // returns to the top; the list itself is not reordered.
                if (isChecked) {
                    recyclerView.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                } else {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mChatListAdapter = new ChatListAdapter(getActivity(), mChatRoomMsgNormalList);
        recyclerView.setAdapter(mChatListAdapter);
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        // Only the back icon pops the fragment; any other view passed here does nothing.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

}
