/*
 * Home screen with a sliding side menu. Menu moves animate the body layout with a
 * TranslateAnimation whose DrawerAnimationListener receives the view and a LayoutBounds. menuOpen
 * records which state was last requested. The title bar's left button toggles the menu, and one
 * DrawerListener handles both touches on the body and clicks on menu items. At startup the menu is
 * filled from a string array and the body shows a LoginFragment.
 */
package com.talsatec.fund.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.talsatec.fund.R;
import com.talsatec.fund.drawer.DrawerAnimationListener;
import com.talsatec.fund.drawer.DrawerListener;
import com.talsatec.fund.drawer.LayoutBounds;
import com.talsatec.fund.fragment.LoginFragment;

/**
 * 首页，包含侧滑菜单
 */
public class HomeActivity extends BaseActivity {

    /**
     * 是否已展开菜单
     */
    public boolean menuOpen = false;
    
    
    /**
     * 菜单列表
     */
    public ListView menuList;
    
    /**
     * 主内容部分
     */
    public RelativeLayout bodyLayout;
    
    /**
     * 菜单监听器
     */
    public DrawerListener slideMenu;
    
    
    public String[] menuItems;
    
    /**
     * 打开侧边菜单动画
     * @param left 主内容区域的左边距
     */
    public final void openMenu(int left) {
        menuOpen = true;
        View v = bodyLayout;
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        // The body slides 100 dp minus left to the right; at density 2 with left 0 that is 200 px.
        TranslateAnimation ta =
            new TranslateAnimation(0, dpToPx(100) - left, 0, 0);
        ta.setDuration(200);
        // The listener gets bounds built from the 100 dp offset, twice the measured width and the
        // measured height.
        ta.setAnimationListener(new DrawerAnimationListener(
            v, new LayoutBounds(dpToPx(100), width * 2, height)));
        // Fill-after keeps the moved image in place once the 200 ms animation ends.
        ta.setFillAfter(true);
        v.startAnimation(ta);
    }
    
    /**
     * 关闭侧边菜单动画
     */
    public final void closeMenu() {
        menuOpen = false;
        View v = bodyLayout;
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        TranslateAnimation ta =
            new TranslateAnimation(0, -bodyLayout.getLeft(), 0, 0);
        ta.setDuration(200);
        ta.setAnimationListener(new DrawerAnimationListener(
            v, new LayoutBounds(0, width, height)));
        ta.setFillAfter(true);
        v.startAnimation(ta);
    }
    
    /**
     * 显示Fragment动画
     * @param f 需要替换的Fragment
     * @param stackKey 栈键值
     */
    public final void showFragment(Fragment f, String stackKey) {
        menuOpen = false;
        
        View v = bodyLayout;
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        TranslateAnimation ta =
            new TranslateAnimation(0, -bodyLayout.getLeft(), 0, 0);
        ta.setDuration(200);
        // Unlike closeMenu, this listener also receives this activity, the fragment and the stack
        // key.
        ta.setAnimationListener(new DrawerAnimationListener(this, f, v,
            new LayoutBounds(0, width, height), stackKey));
        ta.setFillAfter(true);
        v.startAnimation(ta);
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Created before setContentView, because BaseActivity.setContentView runs initListeners,
        // which attaches slideMenu to the body and the menu.
        slideMenu = new DrawerListener(this);
        
        setContentView(R.layout.activity_home);
    }
    
    protected void initViews() {
        bodyLayout = (RelativeLayout) findViewById(R.id.activity_home_body);
        menuList = (ListView) findViewById(R.id.activity_home_menu);
    	
    	AdView adView = new AdView(this);
    	RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    	// mainRoot is set by BaseActivity before initViews runs; the ad spans the full width,
    	// pinned to its bottom edge.
    	mainRoot.addView(adView, adParams);
    }

    protected void initListeners() {
        // Replaces the click listener that TitleBar set on its left button, so that button now
        // toggles the menu.
        titleBar.leftButton.setOnClickListener(new MenuToggleListener(this));
        bodyLayout.setOnTouchListener(slideMenu);
        menuList.setOnItemClickListener(slideMenu);
    }

    protected void loadData() {
        menuItems = getResources().getStringArray(R.array.menus_array);
        menuList.setAdapter(new ArrayAdapter(this,
            R.layout.drawer_list_item, menuItems));
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This replace is kept off the back stack, so the back key cannot undo it.
        transaction.disallowAddToBackStack();
        Fragment fragment = new LoginFragment();
        transaction.replace(R.id.activity_home_body, fragment).commit();
        
        titleBar.setTitle("用户登录");
    }
    
    /**
     * 收起菜单
     */
    public final void hideMenu() {
        closeMenu();
    }
    
    public void finish() {
        super.finish();
        
    }
}
