/*
 * Renders RichContentMessage items in RongCloud conversations. newView inflates the row layout and
 * stores a ViewHolder in the view's tag. bindView reads that tag back to set the bubble side,
 * title, text and image, plus a colour scheme driven by the message's download status.
 * Conversation lists show the fixed summary [图文] for these messages, and tapping a row does
 * nothing.
 */
package com.jalnezo.tutor.RongCloud;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 图文消息的展示
 */

@ProviderTag(messageContent = RichContentMessage.class)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<RichContentMessage> {

    /**
     * Caches the row's child views so bindView needs no repeated lookups; it is filled once in
     * newView.
     */
    class ViewHolder {
        RelativeLayout rcLayout;
        TextView tvTitle;
        AsyncImageView asyncImageView;
        TextView tvContent;
        TextView tvReadStatus;
    }

    @Override
    public void bindView(View v, int position, RichContentMessage content, UIMessage message) {
        // The cast relies on newView having stored this holder as the tag, so rows must come from
        // newView.
        final ViewHolder holder = (ViewHolder) v.getTag();

//        判断消息方向，显示气泡
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.rcLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.rcLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        holder.tvTitle.setText(content.getTitle());
        holder.tvContent.setText(content.getContent());
        // Uri.parse throws on a null string, so a message without an image URL passes a null Uri.
        holder.asyncImageView.setResource(content.getImgUrl() == null ? null : Uri.parse(content.getImgUrl()));

        // Downloaded messages get lighter grey text and hide the unread marker; the rest use
        // darker text and show it.
        if(message.getReceivedStatus().isDownload()) {
//          已读/下载状态
            holder.tvTitle.setTextColor(v.getResources().getColor(R.color.gray_99));
            holder.tvContent.setTextColor(v.getResources().getColor(R.color.gray_B2));
            holder.tvReadStatus.setVisibility(View.GONE);
        } else {
//            未读/未下载状态
            holder.tvTitle.setTextColor(v.getResources().getColor(R.color.black_33));
            holder.tvContent.setTextColor(v.getResources().getColor(R.color.gray_99));
            holder.tvReadStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Spannable getContentSummary(RichContentMessage data) {
        // The summary is the same whatever the title or content.
        return new SpannableString("[图文]");
    }

    @Override
    public void onItemClick(View view, int position, RichContentMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so the layout root's own layout attributes are not resolved
        // against the group here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_message, null);

        ViewHolder holder = new ViewHolder();
        holder.rcLayout = view.findViewById(R.id.rc_layout);
        holder.tvTitle = view.findViewById(R.id.rc_title);
        holder.tvContent = view.findViewById(R.id.rc_content);
        holder.asyncImageView = view.findViewById(R.id.rc_img);
        holder.tvReadStatus = view.findViewById(R.id.tv_read_status);
        view.setTag(holder);

        return view;
    }



}
