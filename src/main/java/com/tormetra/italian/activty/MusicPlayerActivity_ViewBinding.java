package com.tormetra.italian.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.tormetra.italian.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
    public MusicPlayerActivity_ViewBinding(MusicPlayerActivity musicPlayerActivity, View view) {
        musicPlayerActivity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        musicPlayerActivity.list = c.c(view, R.id.list, "field 'list'", RecyclerView.class);
        View switchView = c.b(view, R.id.switchMode, "field 'switchBtn' and method 'viewClick'");
        musicPlayerActivity.switchBtn = c.a(switchView, R.id.switchMode, "field 'switchBtn'", ImageButton.class);
        switchView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
        View playView = c.b(view, R.id.play, "field 'playBtn' and method 'viewClick'");
        musicPlayerActivity.playBtn = c.a(playView, R.id.play, "field 'playBtn'", ImageButton.class);
        playView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
        View moreView = c.b(view, R.id.more, "field 'moreBtn' and method 'viewClick'");
        musicPlayerActivity.moreBtn = c.a(moreView, R.id.more, "field 'moreBtn'", ImageButton.class);
        moreView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
        musicPlayerActivity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
        c.b(view, R.id.next, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
        c.b(view, R.id.pre, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
    }
}
