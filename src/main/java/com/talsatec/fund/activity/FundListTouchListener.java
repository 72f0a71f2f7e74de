/*
 * Touch listener on the fund list that compares where a touch starts and ends vertically, hiding
 * the top and bottom bars after an upward swipe and showing them after a downward one.
 */
package com.talsatec.fund.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 列表触摸事件监听器
 */
final class FundListTouchListener implements OnTouchListener {

    final FundList fundList;
    
	FundListTouchListener(FundList fundlist) {
		this.fundList = fundlist;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fundList.touchStartY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float endY = event.getY();
			// For example, down at y 300 and up at y 250 gives 50, which is over 20, so the bars
			// hide; moves of 20 px or less change nothing.
			if (fundList.touchStartY - endY > 20) {	//向上滑动
				fundList.topLayout.setVisibility(View.GONE);
				fundList.bottomLayout.setVisibility(View.GONE);
			} else if (fundList.touchStartY - endY < -20) {	//向下滑动	
				fundList.topLayout.setVisibility(View.VISIBLE);
				fundList.bottomLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the touch to the ListView, so it still scrolls.
		return false;
	}

}
