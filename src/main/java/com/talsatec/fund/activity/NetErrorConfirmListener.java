/*
 * Handles the network error dialog's yes button by calling exitApp, which ends the whole process.
 */
package com.talsatec.fund.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 网络错误对话框确定按钮监听器
 */
final class NetErrorConfirmListener implements OnClickListener {

    final BaseActivity activity;
    
    NetErrorConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
    }
}
