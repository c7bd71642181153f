// Stand-in for the Pangle (穿山甲) ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it reaches no network and hands back blank ads.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
