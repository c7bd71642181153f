// Stand-in for the Pangle (穿山甲) ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it reaches no network and hands back blank ads.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(View view) { this.view = view; }

    /**
     * Does nothing here, while the SDK renders the ad and reports the result to its listener.
     */
    public void render() {
    }

    public View getExpressAdView() { return view; }

    public void destroy() {
    }
}
