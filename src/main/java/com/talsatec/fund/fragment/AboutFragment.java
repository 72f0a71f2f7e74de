package com.talsatec.fund.fragment;

import android.support.v4.app.g;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatec.fund.BaseFragment;
import com.talsatec.fund.R;

public final class AboutFragment extends BaseFragment {

    private View rootView;
    private g host;
    
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_about, container, false);
        host = t;
        init();
        return rootView;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    protected final void initData() {
    }

}
