/*
 * Handles the exit dialog's yes button by calling the activity's exitApp, which ends the process.
 */
package com.talsatec.fund.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 退出对话框确定按钮监听器
 */
final class ExitConfirmListener implements OnClickListener {

    final BaseActivity activity;
    
    ExitConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
    }
}
