/*
 * Receives the model behind the clicked span.
 */
package com.jalnezo.hacommon.Spannable;

import com.honeyant.HAModel.HAModel;

// 聊天室消息中用户名的点击
public interface SpannableListener {
    void onClickSpannable(HAModel model);
}
