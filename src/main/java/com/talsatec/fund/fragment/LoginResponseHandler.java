/*
 * Reads the login server's plain-text reply: an empty reply is a network failure, "5" a wrong
 * password, and "0" an unknown user. Any other value is stored as the account number and opens the
 * fund page.
 */
package com.talsatec.fund.fragment;

import android.widget.Toast;

import com.talsatec.fund.session.AppSession;
import com.talsatec.fund.task.TaskCallback;

//解析登录服务器返回信息
final class LoginResponseHandler implements TaskCallback {
    
    final LoginFragment fragment;

    LoginResponseHandler(LoginFragment loginFragment) {
        fragment = loginFragment;
    }
    
    @Override
    public final void onResult(Object result) {
        if (result == null || "".equals(result)) {
            Toast.makeText(fragment.activity, "网络连接失败,请检查您的网络~", Toast.LENGTH_SHORT).show();
            fragment.activity.hideProgress();
            return;
        }
        // The codes are compared as whole strings, so any other content, even with extra spaces,
        // takes the success branch.
        if ("5".equals(result.toString())) {
            Toast.makeText(fragment.activity, "密码不正确，请重新输入~", Toast.LENGTH_SHORT).show();
        } else if ("0".equals(result.toString())) {
            Toast.makeText(fragment.activity, "用户不存在，请注册~", Toast.LENGTH_SHORT).show();
        } else {
            AppSession.getInstance().loggedIn = true;
            AppSession.getInstance().acctNo = result.toString();
            // 开始公积金查询
            fragment.activity.showFragment(new FundFragment(), "公积金列表");
        }
        fragment.activity.hideProgress();
    }
}
