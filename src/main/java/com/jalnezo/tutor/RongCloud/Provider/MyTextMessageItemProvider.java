/*
 * Shows plain text messages with a bubble chosen by direction and an extra link row. newView
 * builds a ViewHolder once per row view and stores it as the view's tag, and bindView reads it
 * back on each bind. hasLink decides from the message's JSON extra whether the link row shows.
 * getContentSummary feeds the conversation list and turns null content into an empty summary.
 */
package com.jalnezo.tutor.RongCloud.Provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字消息的展示。extra 带 type（如 univnotify 通知、NOTRAINEE 学生）的消息可点击查看详情，
 * 点击由 ConversationActivity.onMessageClick 处理。
 */
@ProviderTag(messageContent = TextMessage.class)
public class MyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    /**
     * Caches the two text views, so bindView does not look them up again on each recycled row.
     */
    class ViewHolder {
        TextView tvText;
        TextView tvLink;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_text_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.tvText = view.findViewById(R.id.tv_message_text);
        holder.tvLink = view.findViewById(R.id.tv_message_link);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        v.setBackgroundResource(message.getMessageDirection() == Message.MessageDirection.SEND
                ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        holder.tvText.setText(content.getContent());
        // Set both ways on every bind, since a recycled row may still show the link row of an
        // earlier message.
        holder.tvLink.setVisibility(hasLink(content) ? View.VISIBLE : View.GONE);
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }

    /**
     * True only when the extra parses as a JSON object with a non-empty "type" string. A null or
     * empty extra, bad JSON or a missing type all give false. For example, {"type":"univnotify"}
     * shows the link and {"id":"1"} does not.
     */
    private boolean hasLink(TextMessage content) {
        if (TextUtils.isEmpty(content.getExtra())) {
            return false;
        }
        try {
            return !TextUtils.isEmpty(new JSONObject(content.getExtra()).optString("type"));
        } catch (JSONException e) {
            return false;
        }
    }
}
