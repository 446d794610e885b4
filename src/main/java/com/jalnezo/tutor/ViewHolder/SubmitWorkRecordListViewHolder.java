/*
 * Shows one submitted work record: the student's avatar and name, the creation time to the minute,
 * and an audit label whose text and color follow model.approved. Avatar loading is handed to
 * ImageLoaderUtils, so this holder keeps no image options of its own. init only binds views, and
 * it must run before onModelToUI reads them.
 */
package com.jalnezo.tutor.ViewHolder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.SubmitWorkRecordModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.ViewHolderListener.SubmitWorkRecordListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SubmitWorkRecordListViewHolder extends HAListItemViewHolder<SubmitWorkRecordModelItem,SubmitWorkRecordListViewHolderListener>{
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_audit_status)
    TextView tvAuditStatus;

    /**
     * The 24-hour pattern renders 3:07 pm as 15:07, in the device's default time zone.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @Override
    public void init(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    protected void onModelToUI() {
        ImageLoaderUtils.loadUserAvatar(model.studentAvatar, ivUserAvatar);
        tvUserName.setText(model.studentName);

        // createTime is taken as milliseconds since the epoch, which is what Date(long) expects.
        Date date = new Date(Long.valueOf(model.createTime));
        tvTime.setText(mSdf.format(date));

        // 0 means pending review (待审核, blue), -1 rejected (未通过, red) and 1 approved (已通过, green);
        // any other value keeps the label's previous text and color. context is the inherited
        // field, and ContextCompat resolves the color across API levels.
        if (model.approved==0){
            tvAuditStatus.setText("待审核");
            tvAuditStatus.setTextColor(ContextCompat.getColor(context, R.color.blue_1D));
        }else if (model.approved==-1){
            tvAuditStatus.setText("未通过");
            tvAuditStatus.setTextColor(ContextCompat.getColor(context,R.color.red_FF));
        }else if (model.approved==1){
            tvAuditStatus.setText("已通过");
            tvAuditStatus.setTextColor(ContextCompat.getColor(context,R.color.green_44));
        }
    }

    @Override
    public int getResId() {
        // This layout must supply all four ids that the binder looks up.
        return R.layout.list_item_submit_work_record;
    }
}
