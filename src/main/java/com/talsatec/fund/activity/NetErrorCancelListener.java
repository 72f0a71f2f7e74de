package com.talsatec.fund.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.talsatec.fund.R;

/**
 * 网络错误对话框取消按钮监听器
 */
final class NetErrorCancelListener implements OnClickListener {

    final BaseActivity activity;
    
    NetErrorCancelListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Declining keeps the app running. The call removes the dialog stored under
     * exit_application_dialog.
     */
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(R.id.exit_application_dialog);
    }
}
