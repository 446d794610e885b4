/*
 * Shows call-end records in a conversation. newView inflates a single text row, bindView fills it
 * from describe, and getContentSummary gives a short bracketed label for the conversation list.
 */
package com.jalnezo.tutor.RongCloud.Provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.R;

import java.util.Locale;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.CallEndMessage;

/**
 * 通话结束记录的展示：居中的一行小字，如“语音通话 通话时长 01:05”，未接通时为“语音通话 未接通”。
 */
@ProviderTag(messageContent = CallEndMessage.class, showPortrait = false, centerInHorizontal = true)
public class MyCallEndMessageItemProvider extends IContainerItemProvider.MessageProvider<CallEndMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.item_call_end_message, group, false);
    }

    @Override
    public void bindView(View v, int position, CallEndMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.tv_call_end)).setText(describe(content));
    }

    @Override
    public Spannable getContentSummary(CallEndMessage data) {
        return new SpannableString(data.isVideo() ? "[视频通话]" : "[语音通话]");
    }

    @Override
    public void onItemClick(View view, int position, CallEndMessage content, UIMessage message) {
    }

    /**
     * Treats getDuration as seconds and prints minutes:seconds. For example, 65 gives 65/60 = 1
     * and 65%60 = 5, printed as 01:05. Minutes have no cap, so 3725 prints 62:05. Zero or a
     * negative value counts as not connected. Locale.ROOT keeps the digits plain ASCII whatever
     * the device language.
     */
    static String describe(CallEndMessage content) {
        String kind = content.isVideo() ? "视频通话" : "语音通话";
        long seconds = content.getDuration();
        if (seconds <= 0) {
            return kind + " 未接通";
        }
        return kind + " 通话时长 " + String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
