/*
 * Drives the side menu on the home screen: a touch listener lets the main view be dragged open
 * from the left edge, and an item listener highlights the tapped menu entry and opens the matching
 * page. Touch state is kept across calls, so ACTION_DOWN must set it before ACTION_MOVE and
 * ACTION_UP read it. Opening, closing and page switching are handed to the activity.
 */
package com.talsatec.fund.drawer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.talsatec.fund.BaseFragment;
import com.talsatec.fund.activity.HomeActivity;
import com.talsatec.fund.session.AppSession;
import com.talsatec.fund.fragment.AboutFragment;
import com.talsatec.fund.fragment.FeedbackFragment;
import com.talsatec.fund.fragment.FundFragment;
import com.talsatec.fund.fragment.LoginFragment;

//抽屉监听器
public final class DrawerListener implements OnTouchListener, OnItemClickListener {

    /**
     * Left edge the view is moved to during a drag, which is startLeft plus the finger's
     * horizontal travel.
     */
    private int dragOffset = 0;
    /**
     * Horizontal finger travel since ACTION_DOWN, reset on each down so a plain tap counts as zero
     * travel.
     */
    private int dragDelta = 0;
    private int startLeft;
    private int downRawX;
    /**
     * True only when the gesture began within 20dp of the screen's left edge, and only then does a
     * drag move the view or open the menu.
     */
    public boolean edgeSwipe = false;
    public HomeActivity activity;

    public DrawerListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // 菜单点击
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Every row is first reset to the normal colors, and then the tapped row gets its
        // background and text colors swapped, so exactly one entry looks selected.
        int i;
        for (i = 0; i < parent.getChildCount(); i++) {
            TextView text = (TextView) parent.getChildAt(i);
            text.setBackgroundColor(Color.parseColor("#333333"));
            text.setTextColor(Color.parseColor("#999999"));
        }
        ((TextView) view).setBackgroundColor(Color.parseColor("#999999"));
        ((TextView) view).setTextColor(Color.parseColor("#333333"));
        BaseFragment fragment;
        // Positions follow the menu order; the first entry opens only after a login has set the
        // session flag, otherwise it just shows a toast asking to log in first.
        switch (position) {
        case 0:
            // 公积金查询
            if (AppSession.getInstance().loggedIn) {
                fragment = new FundFragment();
                this.activity.showFragment(fragment, "公积金查询");
            } else {
                this.activity.showToast("亲，要先登录哦~");
            }
            break;
        case 1:
            fragment = new LoginFragment();
            this.activity.showFragment(fragment, "用户登录");
            break;
        case 2:
            fragment = new FeedbackFragment();
            this.activity.showFragment(fragment, "意见反馈");
            break;
        case 3:
            fragment = new AboutFragment();
            this.activity.showFragment(fragment, "关于");
            break;
        case 4:
            this.activity.showExitDialog();
            break;
        }
    }

    // 滑动事件
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Clearing the travel here means an up event without any move always takes the close
            // branch below.
            this.dragDelta = 0;
            // 菜单已打开时先关闭
            if (this.activity.menuOpen) {
                this.activity.closeMenu();
                this.edgeSwipe = false;
            } else {
                this.startLeft = view.getLeft();
                this.downRawX = (int) event.getRawX();
                // Example at a density where 20dp is 40px: a press at raw x 10 starts an edge
                // swipe, while a press at x 300 does not.
                if (this.downRawX <= this.activity.dpToPx(20.0F)) {
                    this.edgeSwipe = true;
                } else {
                    this.edgeSwipe = false;
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // dragOffset and dragDelta differ only by startLeft, so with startLeft 0 they are
            // equal.
            this.dragOffset = this.startLeft + (int) event.getRawX() - this.downRawX;
            this.dragDelta = (int) event.getRawX() - this.downRawX;
            // 判断滑动范围
            if (this.startLeft + this.dragDelta >= 0
                    && this.startLeft + this.dragDelta <= this.activity.dpToPx(100.0F)) {
                if (this.edgeSwipe) {
                    // 滑动
                    view.layout(this.dragOffset, view.getTop(),
                            this.activity.screenWidth * 2, view.getMeasuredHeight());
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            // 判断滑动方向
            if (this.dragDelta > 0) {
                // Example where 100dp is 200px: a release at offset 260 opens the menu at 200,
                // while one at 140 opens it at 140.
                if (dragOffset > this.activity.dpToPx(100.0F)) {
                    this.dragOffset = this.activity.dpToPx(100.0F);
                }
                // 打开抽屉
                if (this.edgeSwipe) {
                    this.activity.openMenu(this.dragOffset);
                }
            } else {
                // 关闭抽屉
                this.activity.closeMenu();
            }
            break;
        }
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }
}
