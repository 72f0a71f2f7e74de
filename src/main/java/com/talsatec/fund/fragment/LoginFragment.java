/*
 * Runs the login page: initListeners loads the cached user and pre-fills the form, and the click
 * handler toggles remember-password, opens registration, or validates the input, caches the user
 * and starts the login request. The response goes to a separate handler, which opens the fund page
 * on success.
 */
package com.talsatec.fund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talsatec.fund.BaseFragment;
import com.talsatec.fund.R;
import com.talsatec.fund.activity.HomeActivity;
import com.talsatec.fund.activity.Register;
import com.talsatec.fund.model.UserInfo;
import com.talsatec.fund.net.CacheStore;
import com.talsatec.fund.task.FetchTask;

//用户登录
public final class LoginFragment extends BaseFragment implements OnClickListener {

    private String username;
    private String password;

    HomeActivity activity;
    private View rootView;
    // 记住密码复选框
    public Button checkButton;
    public Button loginButton;
    // 注册
    public Button registerButton;
    public EditText passwordEdit;
    private FetchTask loginTask;
    private UserInfo user;
    /**
     * Filled only when remember was on at load time; otherwise it stays null, so any typed
     * password counts as changed.
     */
    private String savedPassword;
    private String savedUsername;
    public EditText usernameEdit;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.login, container, false);
        init();
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        if (v == checkButton) {
            // The flag lives on the cached user object, and the new value is saved to the cache
            // only when login is pressed.
            if (user.isRemember()) {
                user.setRemember(false);
                checkButton.setBackgroundResource(R.drawable.login_button);
            } else {
                user.setRemember(true);
                checkButton.setBackgroundResource(R.drawable.login_checked_button);
            }
        } else if (v == loginButton) {
            this.username = this.usernameEdit.getText().toString().trim();
            this.password = this.passwordEdit.getText().toString().trim();

            // Both fields are trimmed first, so whitespace-only input is treated as empty and no
            // request starts.
            if ("".equals(username)) {
                Toast.makeText(activity, "请输入用户名~", Toast.LENGTH_SHORT).show();
            } else {
                if ("".equals(password)) {
                    activity.showToast("请输入密码~");
                } else {
                    // 不相等清空缓存
                    if (!username.equals(savedUsername) || !password.equals(savedPassword)) {
                        CacheStore.clear();
                    }
                    // 保存用户名密码
                    user.setUsername(username);
                    user.setPassword(password);
                    // The same user object is stored again after any clear, so its remember flag
                    // and the new credentials are kept.
                    CacheStore.put("user", user);

                    //开始异步请求
                    if (loginTask != null) {
                        loginTask.cancel(true);
                    }
                    loginTask = new FetchTask("https://www.whgjj.org.cn/gjjlogin.jspx", new LoginResponseHandler(this));
                    activity.showProgress();
                    loginTask.execute();
                }
            }
        } else if (v == registerButton) {
            // 跳转注册页面
            Intent intent = new Intent(activity, Register.class);
            startActivity(intent);
        }
    }

    @Override
    protected final void initViews() {
        this.activity = (HomeActivity) getActivity();
        this.usernameEdit = (EditText)rootView.findViewById(R.id.login_username_et);
        this.passwordEdit = (EditText)rootView.findViewById(R.id.login_pass_et);
        this.checkButton = (Button)rootView.findViewById(R.id.login_check_btn);
        this.loginButton = (Button)rootView.findViewById(R.id.login_login_btn);
        this.registerButton = (Button)rootView.findViewById(R.id.login_register_btn);
    }

    @Override
    public final void initListeners() {
        // A new UserInfo is used when nothing is cached, so later calls on user never see null.
        if (CacheStore.get("user") == null) {
            user = new UserInfo();
        } else {
            user = (UserInfo) CacheStore.get("user");
        }
        // The password is restored only with remember on; otherwise the field is emptied, while a
        // saved username is always restored below.
        if (user.isRemember()) {
            checkButton.setBackgroundResource(R.drawable.login_checked_button);
            savedPassword = user.getPassword();
            if (savedPassword != null) {
                passwordEdit.setText(savedPassword);
            }
        } else {
            checkButton.setBackgroundResource(R.drawable.login_button);
            passwordEdit.setText("");
        }
        savedUsername = user.getUsername();
        if (savedUsername != null) {
            usernameEdit.setText(savedUsername);
        }
    }

    @Override
    public final void initData() {
        checkButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

}
