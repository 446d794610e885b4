/*
 * Adds a hint to the conversation input box when the module attaches, after the super call has
 * done the default module's setup.
 */
package com.jalnezo.tutor.RongCloud.Event;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;

/**
 * 会话输入栏的自定义模块，替换默认模块（RongCloudEvent.setMyExtensionModule）：
 * 只保留文字输入和发送，并给输入框加提示文字。
 */
public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
        extension.getInputEditText().setHint("请输入消息");
    }
}
