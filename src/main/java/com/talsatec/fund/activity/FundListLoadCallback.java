package com.talsatec.fund.activity;

import android.widget.Toast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.talsatec.fund.model.FundRecord;
import com.talsatec.fund.session.AppSession;
import com.talsatec.fund.task.TaskCallback;

import java.util.ArrayList;

/**
 * 列表数据加载回调
 */
final class FundListLoadCallback implements TaskCallback {

	final FundList fundList;

	FundListLoadCallback(FundList fundlist) {
		this.fundList = fundlist;
	}

	public final void onResult(Object result) {
		// A null or empty result counts as a network failure. Otherwise each row of four cells
		// (date, summary, amount, balance) becomes a record in the list the adapter holds.
		if (result == null || "".equals(result)) {
			Toast.makeText(fundList, "网络连接失败,请检查您的网络", Toast.LENGTH_LONG).show();
			fundList.hideProgress();
		} else {
			ArrayList items = AppSession.getInstance().items;
			items.clear();
			for (Element tr : Jsoup.parse(result.toString()).getElementsByTag("TR")) {
				Elements tds = tr.getElementsByTag("TD");
				if (tds.size() == 4) {
					FundRecord item = new FundRecord();
					item.title = tds.get(0).text();
					item.code = tds.get(1).text();
					item.amount = Float.parseFloat(tds.get(2).text());
					item.balance = Float.parseFloat(tds.get(3).text());
					items.add(item);
				}
			}
			fundList.adapter.notifyDataSetChanged();
			fundList.hideProgress();
		}
	}
}
