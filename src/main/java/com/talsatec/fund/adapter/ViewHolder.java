/*
 * Holds the four TextViews of one list row, so getView does not have to look them up again.
 */
package com.talsatec.fund.adapter;

import android.widget.TextView;

/**
 * 列表项的View容器
 */
public final class ViewHolder {

    public TextView dayText;
    
    public TextView infoText;
    public TextView loanText;
    public TextView payText;
    
    final FundListAdapter adapter;
    
    public ViewHolder(FundListAdapter adapter) {
        this.adapter = adapter;
    }
}
