/*
 * Runs when a drawer slide animation ends: it fixes the animated view at the given bounds and,
 * when built with a fragment, swaps that fragment into the home body and updates the title. The
 * five-argument constructor is for a slide that also changes the page, while the two-argument one
 * only repositions the view and leaves activity null.
 */
package com.talsatec.fund.drawer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.talsatec.fund.R;
import com.talsatec.fund.activity.HomeActivity;

//动画监听器
public final class DrawerAnimationListener implements AnimationListener {
    
    private String tag;
    private View view;
    private Fragment fragment;
    boolean switchFragment = false;
    private LayoutBounds bounds;
    public HomeActivity activity;

    public DrawerAnimationListener(HomeActivity activity, Fragment fragment, View view,
            LayoutBounds bounds, String tag) {
        this.activity = activity;
        this.bounds = bounds;
        this.view = view;
        this.fragment = fragment;
        this.tag = tag;
        this.switchFragment = true;
    }

    public DrawerAnimationListener(View view, LayoutBounds bounds) {
        this.bounds = bounds;
        this.view = view;
        this.switchFragment = false;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A view animation moves only the drawing, not the layout, so the final position is
        // written through layout() and the animation is then cleared so its transform is no longer
        // drawn on top of the new layout.
        view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        view.clearAnimation();
        
        // Only the five-argument constructor sets this flag, and it is also the only one that sets
        // activity, so the two-argument form never touches activity here.
        if (this.switchFragment) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // No addToBackStack call is made, so the replaced page is not kept for the Back
            // button.
            transaction.disallowAddToBackStack();
            transaction.replace(R.id.activity_home_body, fragment)
                    .commit();
            activity.menuOpen = false;
            this.activity.titleBar.setTitle(this.tag);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
