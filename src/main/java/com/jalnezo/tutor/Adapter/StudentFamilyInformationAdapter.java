/*
 * Shows each family contact in the contact row layout with avatar, name and phone number; the SMS
 * and call buttons pass that row's item to the Callback, which does the texting or dialling.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.StudentFamilyInformationModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * A student's family contacts in the contact row layout: name and phone, with SMS and call buttons that
 * hand the row's contact to the Callback.
 */
public class StudentFamilyInformationAdapter extends BaseMyAdapter<StudentFamilyInformationModelItem> {

    /**
     * Set once in the constructor and called with no null check, so it must not be null.
     */
    private Callback mCallback;

    public StudentFamilyInformationAdapter(Context context, List<StudentFamilyInformationModelItem> list, Callback callback) {
        super(context, list);
        mCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_mine_contact, parent, false);
        }
        // final so the listeners below can capture it; both listeners are replaced on every bind,
        // so a recycled row calls back with its current item, not the one it was first made for.
        final StudentFamilyInformationModelItem item = mList.get(position);
        ImageLoaderUtils.loadUserAvatar(item.getAvatar(), (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_identity)).setText(item.getPhone());
        convertView.findViewById(R.id.tv_short_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.sendSms(item);
            }
        });
        convertView.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.callPhone(item);
            }
        });
        return convertView;
    }

    /**
     * The host implements both methods and gets the tapped row's item.
     */
    public interface Callback {
        void sendSms(StudentFamilyInformationModelItem item);

        void callPhone(StudentFamilyInformationModelItem item);
    }
}
