/*
 * Stand-in for the ad SDK's banner view (com.baidu.mobads.AdView), which no registry serves.
 * It shows no ads: an empty view that lets the app's layouts take it.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }
}
