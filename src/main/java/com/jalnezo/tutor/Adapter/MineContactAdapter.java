/*
 * RecyclerView adapter for the user's contacts. Each row shows an avatar, a name and a role, plus
 * text-message and call buttons whose taps go to the Callback together with that row's contact.
 * The view fields are annotated @Bind on the adapter itself and are filled by the generated
 * binder, and covert writes to these adapter fields rather than through the holder it is given.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Model.ContactModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.Collection;

public class MineContactAdapter extends BaseRecyclerAdapter<ContactModelItem> {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_identity)
    TextView tvIdentity;
    @Bind(R.id.tv_short_message)
    TextView tvShortMessage;
    @Bind(R.id.tv_call)
    TextView tvCall;

    /**
     * Receives the row actions. It is invoked without a null check, so the caller must pass a
     * non-null callback.
     */
    private Callback mCallback;

    public MineContactAdapter(Context context, Collection<ContactModelItem> datas, Callback callback) {
        super(context, datas);
        mCallback = callback;
    }

    @Override
    protected void covert(BaseViewHolder h, final ContactModelItem data, int position) {

        // Uses the tutor-avatar loader rather than the user-avatar loader used by the other lists.
        ImageLoaderUtils.loadTutorAvatar(data.avatar, ivAvatar);

        tvName.setText(data.name);
        tvIdentity.setText(data.actor);

        // A new listener is set on each bind so that the final data it captures belongs to the row
        // being bound, replacing any listener left from an earlier bind.
        tvShortMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.sendShortMessage(data);
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.callPhone(data);
            }
        });

    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_mine_contact;
    }

    /**
     * Implemented by the screen that hosts the list, to act on the contact whose button was
     * tapped.
     */
    public interface Callback {
        void sendShortMessage(ContactModelItem data);

        void callPhone(ContactModelItem data);
    }
}
