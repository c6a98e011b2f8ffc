/*
 * Shows a short toast through utilcode's ToastUtils.
 */
package com.hfd.common.util;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil
{
    public static void showShortToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
