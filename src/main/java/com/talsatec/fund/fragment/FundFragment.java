/*
 * Shows the user's housing fund figures: initViews finds the views, adds a banner ad pinned to the
 * bottom, and takes the activity. initListeners then starts a fetch whose handler fills the text
 * views, and initData wires the scroll and detail listeners. initListeners uses the activity set
 * in initViews, so initViews must run first.
 */
package com.talsatec.fund.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.MultiFuncService;
import com.talsatec.fund.BaseFragment;
import com.talsatec.fund.R;
import com.talsatec.fund.activity.HomeActivity;
import com.talsatec.fund.task.FetchTask;

public final class FundFragment extends BaseFragment {

    /**
     * Package-private, like the text views below, so the handler and listeners in this package can
     * fill and use them.
     */
    HomeActivity activity;
    private View rootView;
    TextView bankText;
    TextView dayText;
    TextView accountText;
    TextView monthPayText;
    TextView balanceText;
    private ScrollView scrollView;
    private Button detailButton;
    private FetchTask task;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fund, container, false);
        init();
        return rootView;
    }

    @Override
    protected final void initViews() {
        scrollView = (ScrollView) rootView.findViewById(R.id.fund_scrollview);
        bankText = (TextView) rootView.findViewById(R.id.fund_bank_tv);
        dayText = (TextView) rootView.findViewById(R.id.fund_day_tv);
        accountText = (TextView) rootView.findViewById(R.id.fund_account_tv);
        monthPayText = (TextView) rootView.findViewById(R.id.fund_monthpay_tv);
        balanceText = (TextView) rootView.findViewById(R.id.fund_balance_tv);
        detailButton = (Button) rootView.findViewById(R.id.fund_detail_btn);
        activity = (HomeActivity) getActivity();
        RelativeLayout bg = (RelativeLayout) rootView.findViewById(R.id.fund_bg);
        // The banner goes into the root relative layout at full width and wrap height, aligned to
        // the parent's bottom.
        AdView adView = new AdView(activity);
        // 广告条参数：宽、高
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 位置居底
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // 将广告条加入到布局中
        bg.addView(adView, adParams);
        MultiFuncService.getInstance(activity).removeFromFloatView(activity, adView);
    }

    @Override
    protected final void initListeners() {
        // Any earlier fetch is cancelled so only the newest request delivers a result to the
        // handler.
        if (task != null) {
            task.cancel(true);
        }
        // 获取公积金
        task = new FetchTask("http://www.whgjj.org.cn/viewByid.jspx", new FundResponseHandler(this));
        // The handler hides this progress indicator on every path, including failures.
        activity.showProgress();
        task.execute();
    }

    @Override
    protected final void initData() {
        // Listeners are attached after the fetch has started, so the views can be touched while
        // data is still loading.
        scrollView.setOnTouchListener(new FundTouchListener(this));
        detailButton.setOnClickListener(new FundDetailListener(this));
    }

}
