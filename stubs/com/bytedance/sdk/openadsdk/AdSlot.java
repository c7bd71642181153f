// Stand-in for the Pangle (穿山甲) ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here: it reaches no network and hands back blank ads.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    int width = 1, height = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();
        /**
         * This stub ignores the code id, while in Pangle the code id picks which ad placement is
         * loaded.
         */
        public Builder setCodeId(String codeId) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { slot.width = width; slot.height = height; return this; }
        public Builder setDownloadType(int type) { return this; }
        public AdSlot build() { return slot; }
    }
}
