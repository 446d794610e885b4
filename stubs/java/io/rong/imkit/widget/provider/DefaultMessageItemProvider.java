// Small working replacement of the IM kit, written for this app.
package io.rong.imkit.widget.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

/** The kit's own drawing of text, picture-and-text and picture messages, and of any kind nobody registered. */
@ProviderTag(messageContent = MessageContent.class)
public class DefaultMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_default_message, group, false);
    }

    @Override
    public void bindView(View view, int position, MessageContent content, UIMessage message) {
        view.setBackgroundResource(message.getMessageDirection() == Message.MessageDirection.SEND
                ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        TextView text = (TextView) view.findViewById(R.id.rc_text);
        text.setText(textOf(content));
        text.setVisibility(content instanceof ImageMessage ? View.GONE : View.VISIBLE);
        AsyncImageView image = (AsyncImageView) view.findViewById(R.id.rc_img);
        Uri picture = null;
        if (content instanceof ImageMessage) {
            ImageMessage im = (ImageMessage) content;
            picture = im.getThumUri() != null ? im.getThumUri() : im.getRemoteUri();
        } else if (content instanceof RichContentMessage && !TextUtils.isEmpty(((RichContentMessage) content).getImgUrl())) {
            picture = Uri.parse(((RichContentMessage) content).getImgUrl());
        }
        image.setVisibility(picture == null ? View.GONE : View.VISIBLE);
        image.setResource(picture);
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        return new SpannableString(content instanceof TextMessage ? ((TextMessage) content).getContent() : textOf(content));
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        // Only a picture-and-text message with a link reacts to a click. The kit's own picture
        // provider opens a picture message in a full-screen viewer, but a picture click here does
        // nothing.
        if (content instanceof RichContentMessage && !TextUtils.isEmpty(((RichContentMessage) content).getUrl())) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((RichContentMessage) content).getUrl())));
            } catch (ActivityNotFoundException e) {
                // no browser on this device
            }
        }
    }

    private static String textOf(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof RichContentMessage) {
            return ((RichContentMessage) content).getTitle() + "\n" + ((RichContentMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        }
        return "[暂不支持的消息]";
    }
}
