/*
 * Adapter that shows FundRecord rows from the list held by AppSession. The constructor keeps a
 * reference to that list, so when the load callback clears and refills it, the new rows appear
 * after notifyDataSetChanged. getView reuses row views and caches their four TextViews in a
 * ViewHolder stored as the view's tag.
 */
package com.talsatec.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsatec.fund.R;
import com.talsatec.fund.session.AppSession;
import com.talsatec.fund.model.FundRecord;

import java.util.ArrayList;

/**
 * 列表适配器
 */
public final class FundListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    
    private ArrayList items = null;
    
    public FundListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = AppSession.getInstance().items;
    }
    
    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The id is just the position, so an id does not follow its record after the list is
        // refilled.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	
        ViewHolder holder;
        // A null convertView means there is no recycled row: inflate a new one, look up its four
        // text views once and store them in the tag; otherwise take the holder back from the tag.
        if(convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.fundlist_item, null);
            holder.dayText = (TextView) convertView
                .findViewById(R.id.fundlist_item_day_tv);
            holder.infoText = (TextView) convertView
                .findViewById(R.id.fundlist_item_info_tv);
            holder.loanText = (TextView) convertView
                    .findViewById(R.id.fundlist_item_loan_tv);
            holder.payText = (TextView) convertView
                    .findViewById(R.id.fundlist_item_pay_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.dayText.setText(((FundRecord)items.get(position)).title.trim());
        holder.infoText.setText(((FundRecord)items.get(position)).code.trim());
        // Numbers become text through string concatenation, so an amount of 197 shows as 197.0.
        holder.loanText.setText((((FundRecord)items.get(position)).amount+"").trim());
        holder.payText.setText((((FundRecord)items.get(position)).balance+"").trim());
        
        return convertView;
    }
}
