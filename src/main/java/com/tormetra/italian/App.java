/*
 * Application subclass that keeps itself in a static field for getContext and sets up libraries
 * once per process. attachBaseContext installs MultiDex before onCreate runs. onCreate stores the
 * context first, then initializes swipe-back tracking, SdkInitializer, LitePal and the UMConfigure
 * pre-init, in that order.
 */
package com.tormetra.italian;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.tormetra.italian.ad.AppConfig;
import com.tormetra.italian.util.SdkInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Assigned only in onCreate, so getContext returns null if it is called before the application
     * object is created.
     */
    private static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        QMUISwipeBackActivityManager.init(this);
        SdkInitializer.init(this);
        LitePal.initialize(this);
        // The channel passed to the pre-init comes from the R.string.channel resource, and the key
        // comes from AppConfig.
        UMConfigure.preInit(this, AppConfig.UMENG_APPKEY, getString(R.string.channel));
    }
}
