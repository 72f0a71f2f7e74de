/*
 * Title bar built from a ViewStub. The constructor inflates the title layout into the stub, keeps
 * its two buttons and its title text, and makes itself the click handler for both buttons.
 * setTitle writes the text. setListener stores the listener, and onClick checks that a listener is
 * set before it tells the two buttons apart by identity.
 */
package com.talsatec.fund;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

public final class TitleBar implements OnClickListener {

    private ViewStub stub;
    private boolean inflated = false;
    private View titleView;
    private TitleBarListener listener;
    
    /**
     * 左边按钮
     */
    public Button leftButton;
    
    /**
     * 右边按钮
     */
    public Button rightButton;
    
    /**
     * 标题文字
     */
    private TextView titleText;
    
    public TitleBar(ViewStub stub) {
        
        this.stub = stub;
        stub.setLayoutResource(R.layout.activity_frame_title);
        // A ViewStub can be inflated only once, so each TitleBar needs a stub that has not been
        // inflated yet.
        titleView = stub.inflate();
        leftButton = (Button) titleView.findViewById(R.id.activity_frame_title_left_btn);
        rightButton = (Button) titleView.findViewById(R.id.activity_frame_title_right_btn);
        titleText = (TextView) titleView.findViewById(R.id.activity_frame_titletext_tv);
        
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }
    
    public final void setListener(TitleBarListener listener) {
        this.listener = listener;
    }
    
    public final void setTitle(String title) {
        this.titleText.setText(title);
    }
    
    public final void onClick(View v) {
        if(listener != null) {
            if(v == leftButton) {
                // TitleBarListener 没有回调方法，此处不做处理
            } else if(v == rightButton) {
                // TitleBarListener 没有回调方法，此处不做处理
            }
        }
    }
}
