// Stand-in for the Pangle (穿山甲) ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it reaches no network and hands back blank ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int DOWNLOAD_TYPE_NO_POPUP = 0;
    int DOWNLOAD_TYPE_POPUP = 1;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
