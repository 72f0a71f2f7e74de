/*
 * Toggles the home menu on click: it opens from offset 0 when menuOpen is false and closes
 * otherwise.
 */
package com.talsatec.fund.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 菜单切换点击监听器
 */
final class MenuToggleListener implements OnClickListener {

    final HomeActivity activity;
    
    MenuToggleListener(HomeActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View v) {
        if(!activity.menuOpen) {
            activity.openMenu(0);
        } else {
            activity.closeMenu();
        }
    }
}
