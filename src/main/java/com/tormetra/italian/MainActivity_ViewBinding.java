/*
 * Binder for MainActivity. The constructor looks up each injected view by id in the source view,
 * casts it to the field's type and assigns it directly to the target's package-visible fields. It
 * then wires six menu views to the single viewClick handler. ButterKnife's required-view helpers
 * throw when an id is missing or the view has the wrong type, and the quoted field or method
 * description appears in that error. unbind is empty, so the fields and listeners stay in place
 * after it is called.
 */
package com.tormetra.italian;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetra.italian.view.CardStackView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MainActivity_ViewBinding implements Unbinder {


    /**
     * source must be the inflated root that contains every listed id, and target is captured as
     * final so the click listeners can call back into it.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.cardStackView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardStackView'", CardStackView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // All six ids route to viewClick, which tells them apart by view id. The debouncing
        // listener drops a repeat click arriving before the previous one has been released.
        Utils.findRequiredView(source, R.id.setCollect, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.setSuggest, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.setAbout, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.setPrivate, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.setRule, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        // leftMenu gets the same handler even though viewClick has no branch for it.
        Utils.findRequiredView(source, R.id.leftMenu, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });

    }

    @Override
    public void unbind() {
    }
}
