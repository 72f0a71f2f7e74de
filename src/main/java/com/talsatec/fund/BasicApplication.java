/*
 * Application subclass holding two static raw HashMaps that last as long as the process.
 */
package com.talsatec.fund;

import android.app.Application;

import java.util.HashMap;

public class BasicApplication extends Application {

    public static HashMap pageCache = new HashMap();
    public static HashMap fundCache = new HashMap();
    
    
    public void onCreate() {
        super.onCreate();
    }
}
