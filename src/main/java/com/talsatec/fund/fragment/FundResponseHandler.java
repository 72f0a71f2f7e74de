/*
 * Turns the fund page HTML into the values shown on the fund page. An empty result means a network
 * failure, and a page without the expected table means the login is no longer valid. Otherwise the
 * cells are read by fixed row and column positions, and the session is marked as logged in.
 */
package com.talsatec.fund.fragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import com.talsatec.fund.session.AppSession;
import com.talsatec.fund.task.TaskCallback;

//解析服务器返回的公积金信息
final class FundResponseHandler implements TaskCallback {
    
    final FundFragment fragment;

    FundResponseHandler(FundFragment fundFragment) {
        fragment = fundFragment;
    }
    
    @Override
    public final void onResult(Object result) {
        // A null or empty string stops here, with a toast and the progress hidden.
        if (result == null || "".equals(result)) {
            fragment.activity.showToast("网络连接失败,请检查您的网络");
            fragment.activity.hideProgress();
            return;
        }
        Document document = Jsoup.parse(result.toString());
        // 页面中没有公积金信息的表格(如登录失效页)
        if (document.getElementsByTag("TBODY").size() < 3
                || document.getElementsByTag("TBODY").get(2).getElementsByTag("TR").size() < 3) {
            fragment.activity.showToast("公积金信息获取失败,请重新登录");
            fragment.activity.hideProgress();
            return;
        }
        // Layout assumed: row 0 holds the bank in cell 1 and the day in cell 3, row 1 the account
        // in cell 1, and row 2 the balance in cell 1 and the monthly payment in cell 3.
        Elements trs = document.getElementsByTag("TBODY").get(2).getElementsByTag("TR");
        String bankStr = trs.first().getElementsByTag("TD").get(1).toString();
        String dayStr = trs.first().getElementsByTag("TD").get(3).toString();
        String accountStr = trs.get(1).getElementsByTag("TD").get(1).toString();
        String balanceStr= trs.get(2).getElementsByTag("TD").get(1).toString();
        String monthPayStr= trs.get(2).getElementsByTag("TD").get(3).toString();
        fragment.bankText.setText(bankStr.replace("<td>", "")
                .replace("</td>", ""));
        fragment.dayText.setText(dayStr.replace("<td>", "").replace("</td>", ""));
        fragment.accountText.setText(accountStr.replace("<td>", "")
                .replace("</td>", ""));
        // The cell's outer HTML is stripped by literal text, so it works only for this exact
        // markup: for example, <td width="26%">1234.56</td> loses its quotes, then <td width=,
        // then 26%>, and the closing tag becomes the yuan unit, giving 1234.56元.
        fragment.balanceText.setText(balanceStr.replaceAll("\"", "")
                .replace("<td width=", "").replace("26%>", "").replace("</td>", "元"));
        fragment.monthPayText.setText(monthPayStr.replaceAll("\"", "")
                .replace("<td width=", "").replace("43%>&nbsp;", "")
                .replace("</td>", "元"));
        fragment.activity.hideProgress();
        AppSession.getInstance().loggedIn = true;
        fragment.activity.hideProgress();
    }
}
