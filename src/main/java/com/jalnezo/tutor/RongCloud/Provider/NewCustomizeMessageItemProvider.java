/*
 * Shows image-and-text messages. newView inflates the card and caches its views in a ViewHolder
 * tag. bindView sets the bubble side, title, content, the optional image and the read styling on
 * each bind. The read styling follows the received status download flag, so a row changes its look
 * only when that flag is set and the row is bound again. getContentSummary gives a prefixed title
 * for the conversation list.
 */
package com.jalnezo.tutor.RongCloud.Provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnezo.tutor.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

/**
 * 图文消息（工作通知）的展示：标题、图片、内容，未读时显示红点 iv_read_status。
 * ConversationActivity 点击后把消息标为 downloaded（已读）并隐藏红点。
 */
@ProviderTag(messageContent = RichContentMessage.class)
public class NewCustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<RichContentMessage> {

    /**
     * Holds the five views that bindView updates, found once per row in newView.
     */
    class ViewHolder {
        RelativeLayout rcLayout;
        TextView tvTitle;
        AsyncImageView asyncImageView;
        TextView tvContent;
        ImageView ivReadStatus;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_customize_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.rcLayout = view.findViewById(R.id.rc_layout);
        holder.tvTitle = view.findViewById(R.id.rc_title);
        holder.asyncImageView = view.findViewById(R.id.rc_img);
        holder.tvContent = view.findViewById(R.id.rc_content);
        holder.ivReadStatus = view.findViewById(R.id.iv_read_status);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, RichContentMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
//        判断消息方向，显示气泡
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.rcLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.rcLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        holder.tvTitle.setText(content.getTitle());
        holder.tvContent.setText(content.getContent());
//        没有图片地址时不显示图片
        if (TextUtils.isEmpty(content.getImgUrl())) {
            holder.asyncImageView.setVisibility(View.GONE);
        } else {
            // Visibility is set again on every bind, because a recycled row may have hidden the
            // image for an earlier message.
            holder.asyncImageView.setVisibility(View.VISIBLE);
            // Reset to the default image before setResource, so the row starts from the
            // placeholder rather than whatever image it showed before.
            holder.asyncImageView.setImageResource(R.mipmap.log_default_bg);
            holder.asyncImageView.setResource(Uri.parse(content.getImgUrl()));
        }
//        已读（downloaded）时标题变浅并隐藏红点
        if (message.getReceivedStatus().isDownload()) {
            // Each branch sets both text colours and the dot, so a recycled row never keeps
            // another message's styling.
            holder.tvTitle.setTextColor(v.getResources().getColor(R.color.gray_99));
            holder.tvContent.setTextColor(v.getResources().getColor(R.color.gray_B2));
            holder.ivReadStatus.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setTextColor(v.getResources().getColor(R.color.black_33));
            holder.tvContent.setTextColor(v.getResources().getColor(R.color.gray_99));
            holder.ivReadStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Spannable getContentSummary(RichContentMessage data) {
        // A null title gives only the prefix.
        return new SpannableString("[图文] " + (data.getTitle() == null ? "" : data.getTitle()));
    }

    @Override
    public void onItemClick(View view, int position, RichContentMessage content, UIMessage message) {
//        点击由 ConversationActivity.onMessageClick 按 extra 的 itemtype 处理
    }
}
