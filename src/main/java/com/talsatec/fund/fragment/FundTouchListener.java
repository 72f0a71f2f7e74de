/*
 * On each press of the fund page's scroll view, asks the activity for a network check and discards
 * the result.
 */
package com.talsatec.fund.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

//公积金信息触摸事件
final class FundTouchListener implements OnTouchListener {
    
    final FundFragment fragment;

    FundTouchListener(FundFragment fundFragment) {
        fragment = fundFragment;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            fragment.activity.hasNetwork();
            break;
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls normally.
        return false;
    }
}
