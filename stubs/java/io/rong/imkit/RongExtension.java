// Small working replacement of the IM kit, written for this app: the input row of the conversation
// screen, a text box and a send button that sends a TextMessage to the conversation's target.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Only a text box and a send button make up this input row; the kit's RongExtension also offers
 * emoji, voice and plugin panels.
 */
public class RongExtension extends LinearLayout {
    private final EditText mInput;
    private final Button mSend;
    private Conversation.ConversationType mType;
    private String mTargetId;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.rc_ext_input, this);
        mInput = (EditText) findViewById(R.id.rc_edit_text);
        mSend = (Button) findViewById(R.id.rc_send_toggle);
        mSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void setConversation(Conversation.ConversationType type, String targetId) {
        mType = type;
        mTargetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public EditText getInputEditText() {
        return mInput;
    }

    /** Sends what is typed (trimmed, if not empty) and clears the box. */
    public void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty() || mType == null || mTargetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mType, TextMessage.obtain(text)), null, null, null);
        mInput.setText("");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDetachedFromExtension();
        }
        super.onDetachedFromWindow();
    }
}
