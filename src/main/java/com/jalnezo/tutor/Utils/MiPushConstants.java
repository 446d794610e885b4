/*
 * Holds the push service's app id and app key as string constants.
 */
package com.jalnezo.tutor.Utils;

/**
 * 小米推送相关常量
 */

public class MiPushConstants {

    public static final String MI_PUSH_APP_ID = "MI_PUSH_APP_ID_PLACEHOLDER";
    public static final String MI_PUSH_APP_KEY = "MI_PUSH_APP_KEY_PLACEHOLDER";
}
