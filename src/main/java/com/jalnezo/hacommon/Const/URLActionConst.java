/*
 * Constants for the in-app URL jump protocol.
 */
package com.jalnezo.hacommon.Const;

public class URLActionConst {
    // URL跳转协议中打开网页的入口
    public static final String ENTRY_VALUE_H5 = "h5";
}
