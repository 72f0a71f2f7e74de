/*
 * Stand-in for the ad SDK's floating-view service (com.baidu.mobads.MultiFuncService), which no
 * registry serves. It does nothing.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class MultiFuncService {

    private static MultiFuncService instance;

    public static MultiFuncService getInstance(Context context) {
        if (instance == null) instance = new MultiFuncService();
        return instance;
    }

    public void removeFromFloatView(Context context, View view) {
    }
}
