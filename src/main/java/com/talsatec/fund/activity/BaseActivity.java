/*
 * Base for the app's framed activities. onCreate reads the screen metrics, passes the application
 * context to CacheStore, and shows a network error dialog when nothing is connected. A subclass
 * then calls setContentView with its body layout. That call installs the shared frame with its
 * title bar and progress overlay, inflates the body into the frame, and runs initViews,
 * initListeners and loadData in that order. The class also provides toasts, the progress overlay,
 * dp conversion, two dialogs and back-key handling.
 */
package com.talsatec.fund.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talsatec.fund.BasicApplication;
import com.talsatec.fund.R;
import com.talsatec.fund.TitleBar;
import com.talsatec.fund.TitleBarListener;
import com.talsatec.fund.net.CacheStore;

/**
 * Activity基类
 */
public abstract class BaseActivity extends android.support.v4.app.FragmentActivity implements TitleBarListener  {
	
    /**
     * Filled in onCreate from the default display; screenWidth and screenHeight copy its pixel
     * size.
     */
    public DisplayMetrics metrics;
    public int screenWidth;
    public int screenHeight;
    public InputMethodManager inputMethodManager;
	
    public BasicApplication app;
	
	public RelativeLayout mainRoot;
	public TitleBar titleBar;
	
	private LinearLayout progressView;
	
	protected Toast toast;
	
	/**
	 * Time in milliseconds of the last back press on the home screen; 0 means there has been none
	 * yet.
	 */
	private long lastBackPressTime = 0;
	
	/**
     * 网络是否可用
     * @return 可用返回true,否则返回flase
     */
    public boolean hasNetwork() {
        // Returns true at the first network that reports it is connected; a missing service or a
        // null list gives false.
        ConnectivityManager cm = (ConnectivityManager) 
            getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networks = cm.getAllNetworkInfo(); 
            if (networks != null) {
                for (int i = 0; i < networks.length; i++) { 
                    if (networks[i].isConnected()) { 
                        return true; 
                    }
                }
            }
        }
        return false;
    }
	
    /**
     * 设备独立像素和像素的转换
     * @param dpValue dp数值
     * @return 对应的像数
     */
    public final int dpToPx(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * 显示Toast消息
     * @param res 消息内容
     */
	public final void showToast(String res) {
	    // One Toast is reused, so a new message replaces the one showing instead of queueing.
	    if(toast == null) {
	        toast = Toast.makeText(this, res, Toast.LENGTH_SHORT);
	    } else {
	        toast.cancel();
	        toast.setText(res);
	        toast.setDuration(Toast.LENGTH_SHORT);
	        
	    }
	    toast.show();
    }
	
	/**
     * 进度提示显示
     */
    public final void showProgress() {
        // progressView is only found in setContentView, so this method and hideProgress need that
        // call to have run first; bringToFront lifts the overlay above the body.
        progressView.bringToFront();
        progressView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 进度提示隐藏
     */
    public final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }
    
	@Override
	public void finish() {
		super.finish();
		
	}

	/**
	 * 初始化视图组件
	 */ 
    protected abstract void initViews();
	
    /**
     * 设置各种监听器
     */
    protected abstract void initListeners();
    
    /**
     * 初始化数据
     */
    protected abstract void loadData();
    
    /**
     * 显示应用程序退出确认对话框
     */
    public final void showExitDialog() {
        // The dialog for this id is built in onCreateDialog, and showDialog reuses it until it is
        // removed.
        showDialog(R.id.exit_application_dialog);
    }
    
    /**
     * 退出应用程序
     */
    public final void exitApp() {
        ActivityManager mActivityManager = (ActivityManager) 
            getSystemService (Context.ACTIVITY_SERVICE);
        // Asks the system to stop this package and its background processes, then ends the process
        // with System.exit.
        mActivityManager.restartPackage(getPackageName());
        mActivityManager.killBackgroundProcesses(getPackageName());
        System.gc();
        System.exit(0);
        finish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Has to run before any content is set, and content is only set later in setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Static field, so every later CacheStore use shares this application context.
        CacheStore.context = getApplicationContext();
        
        app = (BasicApplication) getApplication();
        
        // With no connected network the user is asked whether to quit; choosing no removes the
        // dialog and carries on.
        if(!hasNetwork()) {
            showDialog(R.id.application_dialog_net_error);
        }
		super.onCreate(savedInstanceState);
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        // Both dialogs share a title and icon, and each button gets a listener that holds this
        // activity; any other id goes to the superclass.
        switch(id) {
        case R.id.exit_application_dialog:
            ab.setTitle("提示")
                .setIcon(R.drawable.micon_69)
                .setMessage("是否退出程序？")
                .setNegativeButton("否",
                    new ExitCancelListener(this));
            ab.setPositiveButton("是",
                    new ExitConfirmListener(this));
            return ab.create();
        case R.id.application_dialog_net_error:
            ab.setTitle("提示")
                .setIcon(R.drawable.micon_69)
                .setMessage("网络连接失败，是否退出程序？")
                .setNegativeButton("否",
                    new NetErrorCancelListener(this));
            ab.setPositiveButton("是",
                    new NetErrorConfirmListener(this));
            return ab.create();
        default:
            return super.onCreateDialog(id);
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(this instanceof HomeActivity) {
                long currentTime = System.currentTimeMillis();
                
                // A first press, or one more than 2000 ms after the last, only warns. For example,
                // presses at 10000 and 11500 are 1500 apart, so the second one exits. The field
                // starts at 0, so the very first press always warns.
                if(currentTime - lastBackPressTime > 2000) {
                    showToast("再按一次退出程序...");
                    lastBackPressTime = currentTime;
                    return true;
                } else {
                    exitApp();
                }
            } else {
                // Every activity except the home screen simply closes on back.
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
	
	public void setContentView(int id) {
	    // The given id is not set as the content: the shared frame is, and the id fills the
	    // frame's body stub.
	    super.setContentView(R.layout.activity_frame);
	    
	    titleBar = new TitleBar((ViewStub) findViewById(R.id.title_stub));
	    progressView = (LinearLayout) findViewById(R.id.frame_progress);
	    
	    titleBar.setListener(this);
	    
		ViewStub stub = (ViewStub) findViewById(R.id.body_stub);
		stub.setLayoutResource(id);
		stub.inflate();

		mainRoot = (RelativeLayout) findViewById(R.id.main_root);
		
		// The hooks run only after the frame and body exist, so subclasses can look up views and
		// mainRoot in initViews.
		initViews();
        initListeners();
        loadData();
	}
}
