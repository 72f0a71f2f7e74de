/*
 * Handles the exit dialog's no button by removing that dialog, so the app keeps running and the
 * next showDialog builds the dialog again.
 */
package com.talsatec.fund.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.talsatec.fund.R;

/**
 * 退出对话框取消按钮监听器
 */
final class ExitCancelListener implements OnClickListener {

    final BaseActivity activity;
    
    ExitCancelListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(R.id.exit_application_dialog);
    }
}
