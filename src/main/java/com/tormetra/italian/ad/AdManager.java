/*
 * Thin wrapper over the ad SDK: init configures it with AppConfig's ad app id and app name and the
 * application context, and get returns the SDK's ad manager for creating ad loaders.
 */
package com.tormetra.italian.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tormetra.italian.App;

public class AdManager {

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AppConfig.AD_APP_ID)
                .appName(AppConfig.getAppName())
                .build();
        TTAdSdk.init(App.getContext(), config, callback);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
