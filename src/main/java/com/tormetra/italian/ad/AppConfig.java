/*
 * Holds the ad switch and the tap-interval state as mutable statics that other classes read and
 * write. A few ids are kept in the private ad_config preferences: the setters write them, and
 * getConfigKey reads back the one that matches the channel string resource.
 */
package com.tormetra.italian.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tormetra.italian.App;
import com.tormetra.italian.R;

public class AppConfig {
    public static final String UMENG_APPKEY = "6b579996890b870bec8925c0";
    public static final String AD_APP_ID = "5218364";
    public static final String SPLASH_CODE_ID = "887561203";
    public static final String BANNER_CODE_ID = "946830152";
    public static final String FULL_SCREEN_CODE_ID = "946830157";

    /**
     * Being public and static, the value lasts as long as the process does, and the tests reset it
     * before each case.
     */
    public static boolean adClosed = false;
    public static int vacation;
    public static int firstInterval = 10;
    public static int secondInterval = 8;
    public static int firstCounter;
    public static int secondCounter;

    private static final String PREFS = "ad_config";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // apply writes to disk in the background, while later reads from the in-memory preferences
        // see the value at once.
        prefs().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        return prefs().getString(key, null);
    }

    public static void setAppName(String name) { put("appName", name); }

    public static void setHuaweiId(String id) { put("huawei", id); }

    public static void setVivoId(String id) { put("vivo", id); }

    public static void setXiaomiId(String id) { put("xiaomi", id); }

    public static void setOppoId(String id) { put("oppo", id); }

    public static void setThreeId(String id) { put("three", id); }

    /** The app name kept from the config server, else the app's label. */
    public static String getAppName() {
        String name = get("appName");
        return TextUtils.isEmpty(name) ? App.getContext().getString(R.string.app_name) : name;
    }

    /** The config id kept for this build's channel; "1" while none is kept. */
    public static String getConfigKey() {
        String channel = App.getContext().getString(R.string.channel);
        // A channel outside the four listed reads the id stored under "three".
        String id = get(channel.matches("huawei|vivo|xiaomi|oppo") ? channel : "three");
        // isEmpty covers both an absent key, for which get returns null, and an empty stored
        // value, and either one falls back to "1".
        return TextUtils.isEmpty(id) ? "1" : id;
    }

    public static String getSplashCodeId() {
        return SPLASH_CODE_ID;
    }
}
