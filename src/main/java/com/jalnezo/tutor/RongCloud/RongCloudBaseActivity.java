package com.jalnezo.tutor.RongCloud;

import com.jalnezo.hacommon.BaseClass.BaseActivity;

/**
 * 融云会话页面的基类：会话页面由融云的会话 Intent（rong://包名/conversation/类型?targetId=..&title=..）打开，
 * 详情页用 BaseActivity 的 pushFragment 压在会话之上。
 */
public class RongCloudBaseActivity extends BaseActivity {
}
