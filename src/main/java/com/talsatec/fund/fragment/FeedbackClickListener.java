/*
 * Handles the feedback submit button by showing a confirmation toast through the fragment's
 * activity.
 */
package com.talsatec.fund.fragment;

import android.view.View;
import android.view.View.OnClickListener;

//监听反馈事件
final class FeedbackClickListener implements OnClickListener {
    
    final FeedbackFragment fragment;

    FeedbackClickListener(FeedbackFragment feedbackFragment) {
        fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.activity.showToast("已成功发送!");
    }
}
