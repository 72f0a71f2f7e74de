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
     * Declining keeps the app running. Removing the dialog makes the next showDialog build it
     * afresh.
     */
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(R.id.application_dialog_net_error);
    }
}
