/*
 * Launch screen that fetches remote settings, decides whether ads run, may show a full-screen
 * splash ad, and then opens MainActivity. initData picks one of two loaders. Each loader writes
 * static AppConfig fields (adClosed, vacation, firstInterval, secondInterval) and then calls
 * proceedToSplash. proceedToSplash waits one second and calls initAdSdk. initAdSdk either jumps
 * straight to the main screen, or starts analytics and the ad SDK and then requests the splash.
 * Every splash outcome except a null ad ends in startMainActivity, which finishes this activity.
 */
package com.tormetra.italian.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tormetra.italian.MainActivity;
import com.tormetra.italian.R;
import com.tormetra.italian.ad.AdManager;
import com.tormetra.italian.ad.AppConfig;
import com.tormetra.italian.base.BaseActivity;
import com.tormetra.italian.entity.AdConfigModel;
import com.tormetra.italian.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Map;

public class LauncherActivity extends BaseActivity {
    /**
     * Filled in by LauncherActivity_ViewBinding. The splash view is put into this container, and
     * it is emptied again in onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Created anew in each loadSplashAd call.
     */
    private TTAdNative adNative;
    /**
     * Shared by both loaders and incremented before each retry. Failure 1 moves it from 1 to 2 and
     * retries, failure 2 moves it to 3 and retries, and failure 3 sees 3 > 2 and proceeds, so
     * there are at most three requests.
     */
    private int retryCount = 1;

    /**
     * Finishing here keeps Back from returning to the launch screen. The finish override also
     * removes the transition animation.
     */
    private void startMainActivity() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Posts the key from AppConfig.getConfigKey() and turns the response into ad flags and
     * interval values. Whatever the response code, it then continues to the splash step.
     */
    private void loadAdConfig() {
        RxHttpFormParam postRequest = RxHttp.postForm(ApiConfig.queryConfigByKey);
        postRequest.add("key", AppConfig.getConfigKey());
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle, so the callbacks can touch views and call getString.
        postRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel response) {
                if (response.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> objDict = response.getObj();
                    if (objDict != null) {
                        // A "0" status together with this channel's entry equal to "1.1" closes
                        // ads whatever closeAd says.
                        if ("0".equals(objDict.get("status")) && "1.1".equalsIgnoreCase(objDict.get(getString(R.string.channel)))) {
                            AppConfig.adClosed = true;
                        } else {
                            String channel = getString(R.string.channel);
                            // closeAd decides only when it is not -1 and the channel is one of the
                            // two listed values. Otherwise ads close only when this channel's
                            // entry equals "1.1".
                            if (response.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                                AppConfig.adClosed = response.getCloseAd() == 1;
                            } else {
                                AppConfig.adClosed = "1.1".equalsIgnoreCase(objDict.get(getString(R.string.channel)));
                            }
                        }
                        // vacation picks the interval pair, for example 1 gives firstInterval 3
                        // and secondInterval 3. Any value other than 0, 1 or 2 leaves both
                        // intervals as they were.
                        int vacation = response.getVacation();
                        AppConfig.vacation = vacation;
                        if (vacation == 0) {
                            AppConfig.firstInterval = 10;
                            AppConfig.secondInterval = 8;
                        } else if (vacation == 1) {
                            AppConfig.firstInterval = 3;
                            AppConfig.secondInterval = 3;
                        } else if (vacation == 2) {
                            AppConfig.firstInterval = 1;
                            AppConfig.secondInterval = 1;
                        }
                        // A numeric "meizu" entry overrides firstInterval. For example "5" sets it
                        // to 5, while text that is not a number is logged and the vacation-based
                        // value stays.
                        String meiZu = objDict.get("meizu");
                        if (!TextUtils.isEmpty(meiZu)) {
                            try {
                                AppConfig.firstInterval = Integer.parseInt(meiZu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // A numeric "baidu" entry overrides secondInterval in the same way.
                        String baidu = objDict.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AppConfig.secondInterval = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With no obj map, only closeAd matters: 1 closes ads and any other value
                        // leaves them on.
                        AppConfig.adClosed = response.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adClosed = response.getCloseAd() == 1;
                }

                // Reached for both success and non-success codes, so a well-formed response always
                // moves on to the splash step.
                proceedToSplash();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // After the third failed request, the app continues with whatever AppConfig
                // already holds.
                if (retryCount > 2) {
                    proceedToSplash();
                } else {
                    retryCount++;
                    loadAdConfig();
                }
            }
        });
    }

    /**
     * Registers analytics under this build's channel string and turns on automatic page tracking.
     * It is called only when ads are enabled.
     */
    private void initUmeng() {
        UMConfigure.init(this, AppConfig.UMENG_APPKEY, getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * adClosed is read only after a loader and proceedToSplash have finished, so it reflects the
     * server response and the splash code check.
     */
    private void initAdSdk() {
        if (AppConfig.adClosed) {
            startMainActivity();
        } else {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the ad SDK is already initialised, initialisation is skipped and the splash is
            // requested at once.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        // If the SDK fails to start, ads are marked closed for the rest of the app
                        // and the splash is skipped.
                        AppConfig.adClosed = true;
                        startMainActivity();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        }
    }

    /**
     * The 3000 passed to loadSplashAd is the wait in milliseconds. When it runs out, onTimeout
     * sends the user to the main screen.
     */
    private void loadSplashAd() {
        adNative = AdManager.get().createAdNative(this);
        // Asks for a 1080x1920 creative. The download type is the popup variant only when vacation
        // is 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId())
                .setImageAcceptedSize(1080, 1920)
                .setDownloadType(AppConfig.vacation == 0 ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns without navigating and without setting any listener.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The splash view is attached only if the container exists and the activity is not
                // finishing. Otherwise the user goes straight to the main screen, though the
                // listeners below are still set.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // When adClosed is set, the splash is still shown, but the container and the
                    // view are made non-clickable and disabled so they take no taps.
                    if (AppConfig.adClosed) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    startMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // The download listener is attached only to ads whose interaction type is a
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean downloadActive = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                        @Override
                        public void onIdle() {

                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }
        }, 3000);
    }

    /**
     * Uses a fixed package-style key instead of getConfigKey and also stores the app name and
     * several per-store ids from obj. Unlike loadAdConfig, it has no status check, and vacation 1
     * gives firstInterval 4 rather than 3.
     */
    private void loadAppConfig() {
        RxHttpFormParam postRequest = RxHttp.postForm(ApiConfig.queryConfigByKey);
        postRequest.add("key", "com.tormetra.italian");
        postRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel response) {
                if (response.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> objDict = response.getObj();
                    if (objDict != null) {
                        AppConfig.setAppName(objDict.get("appName"));//保存appName
                        AppConfig.setHuaweiId(objDict.get("huawei"));
                        AppConfig.setVivoId(objDict.get("vivo"));
                        AppConfig.setXiaomiId(objDict.get("xiaomi"));
                        AppConfig.setOppoId(objDict.get("oppo"));
                        AppConfig.setThreeId(objDict.get("three"));
                        String channel = getString(R.string.channel);
                        // Same closeAd and channel rule as in loadAdConfig.
                        if (response.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                            AppConfig.adClosed = response.getCloseAd() == 1;
                        } else {
                            AppConfig.adClosed = "1.1".equalsIgnoreCase(objDict.get(getString(R.string.channel)));
                        }
                        int vacation = response.getVacation();
                        AppConfig.vacation = vacation;
                        if (vacation == 0) {
                            AppConfig.firstInterval = 10;
                            AppConfig.secondInterval = 8;
                        } else if (vacation == 1) {
                            AppConfig.firstInterval = 4;
                            AppConfig.secondInterval = 3;
                        } else if (vacation == 2) {
                            AppConfig.firstInterval = 1;
                            AppConfig.secondInterval = 1;
                        }
                        // Same meizu and baidu overrides as in loadAdConfig.
                        String meiZu = objDict.get("meizu");
                        if (!TextUtils.isEmpty(meiZu)) {
                            try {
                                AppConfig.firstInterval = Integer.parseInt(meiZu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        String baidu = objDict.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AppConfig.secondInterval = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.adClosed = response.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adClosed = response.getCloseAd() == 1;
                }
                // Reached whatever the response code.
                proceedToSplash();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // Uses the same retryCount as loadAdConfig. Only one loader runs per launch, so
                // the three-request limit still holds.
                if (retryCount > 2) {
                    proceedToSplash();
                } else {
                    retryCount++;
                    loadAppConfig();
                }
            }
        });
    }

    /**
     * With no splash code id there is nothing to load, so ads are closed before initAdSdk runs.
     */
    private void proceedToSplash() {
        if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            AppConfig.adClosed = true;
        }
        // The no-argument Handler posts to the calling thread's looper. Callers run on the main
        // thread, so initAdSdk runs there one second later.
        new Handler().postDelayed(this::initAdSdk, 1000);//1s后请求
    }

    @Override
    protected void initData() {
        // When the launcher is brought to the front of an existing task, it closes at once rather
        // than running the startup flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Both counters restart from zero on each cold launch.
        AppConfig.firstCounter = 0;
        AppConfig.secondCounter = 0;
        // A config key of "1" or a missing splash code id uses the fixed-key loader. Any other
        // state uses the key-based ad loader.
        if ("1".equals(AppConfig.getConfigKey()) || TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            loadAppConfig();
        } else {
            loadAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish so the zero animations replace the default exit transition.
        overridePendingTransition(0, 0);//去掉默认activity切换动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after the title feature and fullscreen flag are set, because a window feature has
        // to be requested before content is set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes the splash view so it is not kept attached after the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
