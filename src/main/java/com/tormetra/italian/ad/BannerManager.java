/*
 * Keeps one express banner ad in a container and can reload it on a timer. A single shared
 * instance is bound to an activity with attach, then show sets the container and starts a load.
 * Each successful load replaces the previous banner, and scheduleRefresh re-arms one delayed
 * reload on a main-thread handler while auto refresh is on. destroy cancels that reload, destroys
 * the banner and drops both references, which also makes a load still in flight discard its
 * result.
 */
package com.tormetra.italian.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerManager {
    /**
     * Delay between reloads in milliseconds: 30 000 ms is 30 s.
     */
    private static final long REFRESH_PERIOD = 30_000;
    private static BannerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable object, so removeCallbacks can cancel exactly the post made by scheduleRefresh.
     */
    private final Runnable refresh = this::load;
    private Activity activity;
    private ViewGroup container;
    private TTNativeExpressAd banner;
    private boolean autoRefresh;

    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void show(ViewGroup container) {
        this.container = container;
        load();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        // Turning it on arms a reload 30 s out only if attach and show have already run; turning
        // it off cancels the pending one.
        scheduleRefresh();
    }

    public void destroy() {
        handler.removeCallbacks(refresh);
        destroyBanner();
        activity = null;
        container = null;
    }

    private void load() {
        handler.removeCallbacks(refresh);
        // Captured at request time, so the callback can tell whether the activity or container
        // changed while the ad loaded.
        final Activity target = activity;
        final ViewGroup into = container;
        if (target == null || into == null || target.isFinishing()) return;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AppConfig.BANNER_CODE_ID)
                .setImageAcceptedSize(640, 100)
                .build();
        AdManager.get().createAdNative(target).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still reschedules, so with auto refresh on it retries after 30 s.
                scheduleRefresh();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    scheduleRefresh();
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                if (activity != target || container != into || target.isFinishing()) {
                    ad.destroy(); // detached or moved on while loading
                    return;
                }
                destroyBanner();
                banner = ad;
                ad.render();
                into.removeAllViews();
                into.addView(ad.getExpressAdView());
                scheduleRefresh();
            }
        });
    }

    private void scheduleRefresh() {
        handler.removeCallbacks(refresh);
        if (autoRefresh && activity != null && container != null) {
            handler.postDelayed(refresh, REFRESH_PERIOD);
        }
    }

    private void destroyBanner() {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }
}
