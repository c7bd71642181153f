// Stand-in for the Pangle (穿山甲) ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it reaches no network and hands back blank ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) { return new TTAdNative(context); }
}
