/*
 * Binds the top bar, list, banner and three buttons to MusicPlayerActivity, throwing when a
 * required view is missing or of the wrong type. It routes clicks from the switch, play, more,
 * next and previous buttons to viewClick. Next and previous get a click listener but no field.
 */
package com.tormetra.italian.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetra.italian.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
    public MusicPlayerActivity_ViewBinding(MusicPlayerActivity musicPlayerActivity, View view) {
        musicPlayerActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        musicPlayerActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        // The view is looked up once and then both cast into the field and given the listener.
        View switchView = Utils.findRequiredView(view, R.id.switchMode, "field 'switchBtn' and method 'viewClick'");
        musicPlayerActivity.switchBtn = Utils.castView(switchView, R.id.switchMode, "field 'switchBtn'", ImageButton.class);
        // The debouncing listener drops quick repeat clicks, so one tap reaches viewClick only
        // once.
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
        View playView = Utils.findRequiredView(view, R.id.play, "field 'playBtn' and method 'viewClick'");
        musicPlayerActivity.playBtn = Utils.castView(playView, R.id.play, "field 'playBtn'", ImageButton.class);
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
        View moreView = Utils.findRequiredView(view, R.id.more, "field 'moreBtn' and method 'viewClick'");
        musicPlayerActivity.moreBtn = Utils.castView(moreView, R.id.more, "field 'moreBtn'", ImageButton.class);
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
        musicPlayerActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
        // next and pre only need click handling, so they are not kept as fields.
        Utils.findRequiredView(view, R.id.next, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.pre, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                musicPlayerActivity.viewClick(view2);
            }
        });
    }

    /**
     * Does nothing, so the fields and listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
