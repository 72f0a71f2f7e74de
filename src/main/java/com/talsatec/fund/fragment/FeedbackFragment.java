/*
 * Shows the feedback form. Unlike the other pages, it wires its views in onCreateView itself, so
 * the empty setup hooks are not needed.
 */
package com.talsatec.fund.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talsatec.fund.BaseFragment;
import com.talsatec.fund.R;
import com.talsatec.fund.activity.HomeActivity;

//意见反馈
public final class FeedbackFragment extends BaseFragment {

    private View rootView;
    
    private EditText feedbackEdit;
    private Button submitButton;
    
    /**
     * Left package-private so the click listener can reach the activity's toast method.
     */
    HomeActivity activity;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        feedbackEdit = (EditText) rootView.findViewById(R.id.fragment_feedback_edittext);
        submitButton = (Button) rootView.findViewById(R.id.fragment_feedback_submit);
        activity = (HomeActivity) getActivity();
        // The activity is assigned just before, because the listener reads it when a click
        // arrives.
        submitButton.setOnClickListener(new FeedbackClickListener(this));
        return rootView;
    }

    @Override
    protected final void initViews() {}

    @Override
    protected final void initListeners() {}

    @Override
    protected final void initData() {}

}
