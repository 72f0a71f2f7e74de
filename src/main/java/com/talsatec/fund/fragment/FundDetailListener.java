/*
 * Opens the fund detail list screen when the detail button is tapped, starting it from the fund
 * page's activity.
 */
package com.talsatec.fund.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talsatec.fund.activity.FundList;

//更多详细事件
final class FundDetailListener implements OnClickListener {
    
    final FundFragment fragment;

    FundDetailListener(FundFragment fundFragment) {
        fragment = fundFragment;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.activity.startActivity(new Intent(fragment.activity, FundList.class));
    }
}
