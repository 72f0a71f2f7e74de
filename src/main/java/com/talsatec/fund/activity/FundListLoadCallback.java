package com.talsatec.fund.activity;

import android.widget.Toast;

import com.talsatec.fund.task.TaskCallback;

/**
 * 列表数据加载回调
 */
final class FundListLoadCallback implements TaskCallback {

	final FundList fundList;

	FundListLoadCallback(FundList fundlist) {
		this.fundList = fundlist;
	}

	public final void onResult(Object result) {
		// A null or empty result counts as a network failure. Any other result is left unhandled.
		if (result == null || "".equals(result)) {
			Toast.makeText(fundList, "网络连接失败,请检查您的网络", Toast.LENGTH_LONG).show();
			fundList.hideProgress();
		} 
	}
}
