/*
 * String keys that name app-wide notifications: download results, avatar and position updates,
 * unread-message counts, and refresh requests for the work list, check-in status, weekly reports
 * and manager data. The class holds no behaviour, only the constants. Each value equals its
 * constant's name, so keys stay distinct as long as the names do.
 */
package com.jalnezo.hacommon.Const;

/**
 * Senders and receivers must use the same constant. Adding a key means choosing a name not already
 * used here.
 */
public class NotificationConst {
    // 下载文件失败
    public static final String DOWNLOAD_FILE_FAILED = "DOWNLOAD_FILE_FAILED";
    // 下载文件成功
    public static final String DOWNLOAD_FILE_SUCCEED = "DOWNLOAD_FILE_SUCCEED";
    // 下载模板文件失败
    public static final String DOWNLOAD_TEMPLATE_FAILED = "DOWNLOAD_TEMPLATE_FAILED";
    // 下载模板文件成功
    public static final String DOWNLOAD_TEMPLATE_SUCCEED = "DOWNLOAD_TEMPLATE_SUCCEED";
    // 下载完毕
    public static final String DOWNLOAD_FINISH = "DOWNLOAD_FINISH";
    // 更新头像
    public static final String MINE_INFORMATION_AVATAR = "MINE_INFORMATION_AVATAR";
    // 更新职位层级
    public static final String UPDATE_POSITION_NUMBER = "UPDATE_POSITION_NUMBER";
    // 推送数目改变
    public static final String PUSH_MESSAGE_FRAGMENT = "PUSH_MESSAGE_FRAGMENT";
    // 消息界面未读消息更新
    public static final String MESSAGE_COUNT = "MESSAGE_COUNT";
    // 刷新消息界面工作通知未读数
    public static final String REFRESH_MESSAGE_WORK_NOTICE = "REFRESH_MESSAGE_WORK_NOTICE";
    // 更新消息界面未读状态
    public static final String UPDATE_NO_READ_STATUS = "UPDATE_NO_READ_STATUS";
    // 刷新工作列表数据
    public static final String REFRESH_WORK_LIST_DATA = "REFRESH_WORK_LIST_DATA";
    // 刷新签到详情签到状态
    public static final String REFRESH_CHECK_IN_STATUS = "REFRESH_CHECK_IN_STATUS";
    // 刷新班主任的周报列表界面（清“未读”）
    public static final String REFRESH_WEEKLY_REPORT_LIST = "REFRESH_WEEKLY_REPORT_LIST";
    // 刷新驻点管理员和系部管理员的相关数据
    public static final String REFRESH_DATA = "REFRESH_DATA";
}
