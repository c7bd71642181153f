/*
 * Base activity whose showBanner binds the shared banner to this activity and loads it into the
 * given container, unless AppConfig.adClosed is set.
 */
package com.tormetra.italian.ad;

import android.view.ViewGroup;

import com.tormetra.italian.base.BaseActivity;

public abstract class BaseAdActivity extends BaseActivity {

    protected void showBanner(ViewGroup container) {
        if (AppConfig.adClosed) return;
        BannerManager banner = BannerManager.getInstance();
        banner.attach(this);
        banner.show(container);
    }
}
