/*
 * Shows the static About page by inflating its layout; its three setup hooks are empty, so nothing
 * beyond the layout is loaded.
 */
package com.talsatec.fund.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatec.fund.BaseFragment;
import com.talsatec.fund.R;

public final class AboutFragment extends BaseFragment {

    private View rootView;
    private FragmentActivity host;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about, container, false);
        host = getActivity();
        // Called after rootView and host are set, so any hook it runs can rely on both.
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
