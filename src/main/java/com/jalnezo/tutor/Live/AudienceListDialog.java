/*
 * Dialog that loads a live session's audience from the server and lists each user's avatar and
 * name. A loading layout covers the list until the request finishes. onCreate builds the views and
 * adapter and then starts the request. The completion callback parses the data into user items,
 * puts the count in the title and switches the loading layout to success, empty or error.
 */
package com.jalnezo.tutor.Live;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Adapter.BaseMyAdapter;
import com.jalnezo.tutor.CustomerViews.LoadDataLayout;
import com.jalnezo.tutor.Live.ChatRoomMsg.ChatRoomMsgUserList;
import com.jalnezo.tutor.Live.ChatRoomMsg.LiveUserModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的观众列表（与 viewerrank 消息同样的数据，按排名先后）
 */
public class AudienceListDialog extends Dialog {
    /**
     * The activity is the context for both the HTTP task and the adapter.
     */
    private FragmentActivity mActivity;
    private String mLiveId;
    private TextView tvAudienceTitle;
    private LoadDataLayout loadDataLayout;
    private AudienceAdapter mAudienceAdapter;

    public AudienceListDialog(FragmentActivity activity, String liveId) {
        super(activity);
        mActivity = activity;
        mLiveId = liveId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audience_list);
        tvAudienceTitle = findViewById(R.id.tv_audience_title);
        ListView lvAudience = findViewById(R.id.lv_audience);
        // The list starts empty so the ListView has an adapter before any data arrives.
        mAudienceAdapter = new AudienceAdapter(new ArrayList<LiveUserModelItem>());
        lvAudience.setAdapter(mAudienceAdapter);
        loadDataLayout = findViewById(R.id.layout_load_data);
        // The binding must come before getAudienceList, because showLoading hides the bound list.
        loadDataLayout.setBindView(lvAudience);
        getAudienceList();
    }

    //获取观众列表
    private void getAudienceList() {
        // The list stays covered by the spinner until the callback picks a final state.
        loadDataLayout.showLoading();
        HAHttpTask task = HttpRequest.makeTask(mActivity);
        task.request.url = "https://api.tutor-platform.example:8080/fieldwork/api/teacher/live/viewerrank";
        // The live id passed to the constructor is the only request parameter.
        task.request.params.put("liveid", mLiveId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Data is parsed only when the task status is 8 and the result code is 0; any
                // other outcome shows the error state.
                if (task.status == 8 && ((HttpResult) task.result).code == 0) {
                    ChatRoomMsgUserList chatRoomMsgUserList = new ChatRoomMsgUserList();
                    chatRoomMsgUserList.parseJson(((HttpResult) task.result).data);
                    // The title shows the count, e.g. 12 users gives "观众（12）".
                    tvAudienceTitle.setText("观众（" + chatRoomMsgUserList.userList.size() + "）");
                    // The adapter is updated before the layout switches, so the list already holds
                    // the data when it becomes visible.
                    mAudienceAdapter.update(chatRoomMsgUserList.userList);
                    // An empty result keeps the list hidden and shows the empty text instead.
                    if (chatRoomMsgUserList.userList.size() > 0) {
                        loadDataLayout.showSuccess();
                    } else {
                        loadDataLayout.showEmpty();
                    }
                } else {
                    loadDataLayout.showError();
                }
            }
        });
    }

    /**
     * Inner class so it can use the dialog's activity as its context.
     */
    private class AudienceAdapter extends BaseMyAdapter<LiveUserModelItem> {

        AudienceAdapter(List<LiveUserModelItem> list) {
            super(mActivity, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when there is no recycled view to reuse.
                convertView = mInflater.inflate(R.layout.list_item_audience, parent, false);
            }
            LiveUserModelItem item = mList.get(position);
            // A reused row gets its avatar and name overwritten, so no earlier user's data is left
            // in it.
            ImageLoaderUtils.loadUserAvatar(item.userAvatar, (ImageView) convertView.findViewById(R.id.iv_avatar));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.userName);
            return convertView;
        }
    }
}
