/*
 * Decides on each topic tap whether a full-screen video ad comes first, then runs
 * playSelectedAlbum either at once or after the ad closes or fails to load. The tap counters and
 * the ad switch are static fields of AppConfig, so every subclass shares one count for the whole
 * process. Banner display goes to BannerManager, which is attached to this activity before it
 * shows into the given container.
 */
package com.tormetra.italian.ad;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tormetra.italian.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {

    protected abstract void playSelectedAlbum();

    /** Called on each topic tap: shows a full-screen ad when one is due, then plays. */
    protected void showAd() {
        // Because of the short-circuit, isAdDue is not reached once adClosed is set, so taps made
        // while ads are closed leave both counters where they were.
        if (AppConfig.adClosed || !isAdDue()) {
            playSelectedAlbum();
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AppConfig.FULL_SCREEN_CODE_ID)
                .setImageAcceptedSize(1080, 1920)
                .build();
        AdManager.get().createAdNative(this).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (!isFinishing()) playSelectedAlbum();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (isFinishing()) return;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        if (!isFinishing()) playSelectedAlbum();
                    }
                });
                ad.showFullScreenVideoAd(AdActivity.this);
            }
        });
    }

    /** Counts a tap: an ad after firstInterval taps, then every secondInterval taps. */
    private static boolean isAdDue() {
        if (AppConfig.firstCounter < AppConfig.firstInterval) {
            AppConfig.firstCounter++;
            return AppConfig.firstCounter == AppConfig.firstInterval;
        }
        AppConfig.secondCounter++;
        // A zero or negative interval is taken as 1, which keeps the modulo from dividing by zero
        // and puts an ad on every later tap.
        int interval = Math.max(AppConfig.secondInterval, 1);
        return AppConfig.secondCounter % interval == 0;
    }

    protected void showBannerAd(FrameLayout container) {
        BannerManager.getInstance().attach(this);
        BannerManager.getInstance().show(container);
    }
}
