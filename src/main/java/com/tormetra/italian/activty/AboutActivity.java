/*
 * Static about screen on the about_ui layout. The top bar gets a title and a back button that
 * finishes the activity, and the version label is filled with a fixed string instead of package
 * information.
 */
package com.tormetra.italian.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tormetra.italian.R;
import com.tormetra.italian.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们");
        // The method reference sends the back button's clicks to onBackClick, which only calls
        // finish.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        tvVersion.setText("1.1");
    }

    private void onBackClick(View view) {
        finish();
    }
}
