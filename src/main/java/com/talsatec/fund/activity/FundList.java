/*
 * Activity that lists fund records. Through BaseActivity.setContentView, initViews fills the
 * session list with twenty generated rows and attaches the adapter. initListeners adds the swipe
 * listener that hides or shows the top and bottom bars. loadData starts a FetchTask whose callback
 * replaces those rows with parsed data.
 */
package com.talsatec.fund.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talsatec.fund.R;
import com.talsatec.fund.adapter.FundListAdapter;
import com.talsatec.fund.session.AppSession;
import com.talsatec.fund.model.FundRecord;
import com.talsatec.fund.task.FetchTask;

import java.util.ArrayList;

public class FundList extends BaseActivity  {

	private ListView listView;
	FundListAdapter adapter;
	
	private ArrayList items = new ArrayList();
	private FetchTask loadTask;

	LinearLayout topLayout;
	RelativeLayout bottomLayout;
    
	float touchStartY;
	
	@Override
	protected final void initViews() {
		listView = (ListView) this.findViewById(R.id.fundlist_listview);
		topLayout = (LinearLayout) this.findViewById(R.id.fundlist_top_linear);
		bottomLayout = (RelativeLayout) this.findViewById(R.id.fundlist_bottom_linear);
		// Row i gets amount 192+i and balance 192-i, so row 5 shows 197 and 187.
		for(int i = 0; i<20; i++){
			FundRecord item = new FundRecord();
			item.title = String.format("2013-12-%02d", i);
			item.code = "test";
			item.amount = 192+i;
			item.balance = 192-i;
			items.add(item);
		}
		// The session list has to be set before the adapter is built, because the adapter keeps
		// that list reference from its constructor.
		AppSession.getInstance().items=items;
		adapter = new FundListAdapter(this);
        listView.setAdapter(adapter);
	}

	@Override
	protected final void initListeners() {
		listView.setOnTouchListener(new FundListTouchListener(this));
	}

	@Override
	protected final void loadData() {
		// Any earlier fetch is asked to cancel before a new task takes its place.
		if (loadTask != null) {
            loadTask.cancel(true);
        }
		String url = "http://www.whgjj.org.cn/viewByidmore.jspx";
		loadTask = new FetchTask(url, new FundListLoadCallback(this));
		// The overlay stays up until the load callback hides it, on success or on an empty result.
		showProgress();
		loadTask.execute();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseActivity puts this layout into the body of its shared frame and runs the three hooks.
		setContentView(R.layout.fundlist);
	}
}
