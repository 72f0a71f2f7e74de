/*
 * Fragment base whose final init runs the three hooks in a fixed order: views first, then
 * listeners, then data.
 */
package com.talsatec.fund;

import android.support.v4.app.Fragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
	
    /**
     * 初始化视图
     */
    protected abstract void initViews();
    
    /**
     * 设置各种监听器
     */
    protected abstract void initListeners();
    
    /**
     * 初始化数据
     */
    protected abstract void initData();
    
    protected final void init() {
        initViews();
        initListeners();
        initData();
    }
}
