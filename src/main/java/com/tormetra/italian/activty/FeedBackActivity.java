/*
 * Feedback screen on the feedback layout. The submit button, wired through @OnClick, reads no
 * input. It shows a thank-you toast and closes, exactly like the back button in the top bar.
 */
package com.tormetra.italian.activty;

import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormetra.italian.R;
import com.tormetra.italian.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback;
    }

    @Override
    protected void initView() {
        topBar.setTitle("问题反馈");
        // The back button and submit both end in finish, so either one returns to the screen that
        // opened this one.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.submit)
    public void onClick(View view) {
        Toast.makeText(this, "谢谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
