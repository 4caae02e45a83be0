/*
 * Hands the application to CommonUtil when the process starts, so that preference reads have a
 * context.
 */
package com.prirabex.palm_readning;

import android.app.Application;

import com.prirabex.palm_readning.util.CommonUtil;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CommonUtil.init(this);
    }
}
