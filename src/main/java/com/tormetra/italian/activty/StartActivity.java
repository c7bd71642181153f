/*
 * Permission gate shown before the launcher. When checkPermissions returns true, the screen waits
 * for its callback: granted opens LauncherActivity and denied only closes this screen. When it
 * returns false, LauncherActivity opens at once.
 */
package com.tormetra.italian.activty;

import android.content.Intent;

import com.tormetra.italian.R;
import com.tormetra.italian.base.BaseActivity;
import com.tormetra.italian.view.PermissionHelper;

public class StartActivity extends BaseActivity {
    @Override
    protected void initData() {
        boolean check = PermissionHelper.checkPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
        // A false result means no callback is awaited here, so the launcher is opened directly.
        if (!check) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }
}
