/*
 * Home screen built on AdActivity. It loads category data off the main thread and shows it as a
 * stack of collapsible cards, where each card holds a list of albums. Tapping an album records the
 * album and its card position, then calls showAd. The playSelectedAlbum override later reads that
 * selection, loads the album's sentences in the background and opens the player. A start-side
 * drawer routes to favorites, about, feedback and two PrivacyActivity modes. Expanding a card
 * scrolls it into view. Both Rx observers are collected and disposed in onDestroy.
 */
package com.tormetra.italian;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tormetra.italian.activty.AboutActivity;
import com.tormetra.italian.activty.FeedBackActivity;
import com.tormetra.italian.activty.MusicPlayerActivity;
import com.tormetra.italian.activty.PrivacyActivity;
import com.tormetra.italian.ad.AdActivity;
import com.tormetra.italian.ad.AppConfig;
import com.tormetra.italian.ad.BannerManager;
import com.tormetra.italian.adapter.AlbumAdapter;
import com.tormetra.italian.entity.AlbumModel;
import com.tormetra.italian.entity.LanguageDataManager;
import com.tormetra.italian.view.CardStackView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.cardView)
    CardStackView cardStackView;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Holds the observers from loadData and openMusicList so onDestroy can dispose them and stop
     * their callbacks from reaching a destroyed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Seven titles indexed by card position, both in bindView and through selectedPosition in
     * playSelectedAlbum, so the n-th home data list is labeled with the n-th name.
     */
    private String[] categoryNames = new String[]{"日常", "交通", "住宿", "就餐", "购物", "旅游", "其他"};
    /**
     * Written on an io thread inside loadData's subscribe and read on the main thread in
     * onComplete. It is still null when initView builds the adapter.
     */
    private List<ArrayList> homeData;
    private CardStackView.Adapter cardAdapter;
    /**
     * Set together with selectedPosition on each album tap and only read in playSelectedAlbum.
     */
    private AlbumModel selectedAlbum;
    private int selectedPosition;

    private void onCardStateChanged(CardStackView.CollapsibleCardView cv) {
        // Collapsing cards are ignored. The post call queues the scroll behind the current
        // main-thread work, so the card's screen position is measured after the state change has
        // been handled.
        if (cv.isExpanded()) {
            cv.post(() -> scrollToCardWithSpacing(cv));
        }
    }

    private void scrollToCardWithSpacing(CardStackView.CollapsibleCardView cv) {
        // Half the card spacing in dp, converted to px, with integer division first. initView sets
        // the spacing to 0, so 0 / 2 = 0 and the card top lines up with the scroll view top. A
        // spacing of 5 would give 2 dp.
        int spacing = QMUIDisplayHelper.dp2px(this, cardStackView.getCardStackViewSpacing() / 2);
        scrollToCard(cv, spacing);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void openMusicList(final int cid, final String title) {

        // getMusicByCid runs on an io thread and emits its list once. The main-thread onNext then
        // opens the player with the category title.
        Observable<List> observable = Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> emitter) {

                emitter.onNext(LanguageDataManager.getInstance().getMusicByCid(cid));
                emitter.onComplete();
            }
        });
        DisposableObserver<List> observer = new DisposableObserver<List>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Runs when the subscription is made in this method, so the dialog appears before
                // the background query starts.
                showLoadingDialog("正在加载数据...");
            }

            @Override
            public void onNext(List list) {
                // The raw List is cast to ArrayList because MusicPlayerActivity.start takes that
                // type.
                MusicPlayerActivity.start(MainActivity.this, title, (ArrayList) list);
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Both the error path and onComplete dismiss the dialog, so it closes whether the
                // load succeeds or fails.
                dismissLoadingDialog();
                showFailTip(topbar, "数据加载失败");
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Registered so onDestroy disposes it even while the load is still running.
        disposables.add(observer);
    }


    private void showBanner() {
        // When ads are closed, no banner is attached or requested.
        if (AppConfig.adClosed) return;
        BannerManager manager = BannerManager.getInstance();
        manager.attach(this);
        // Auto refresh is turned off before showBannerAd, so the banner loads once per call.
        manager.setAutoRefresh(false);
        showBannerAd(bannerView);
    }

    private void loadData() {
        // This Observable never emits an item. The result travels through the homeData field, and
        // onComplete hands it to the card adapter on the main thread, which is why onNext is
        // empty.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                homeData = LanguageDataManager.getInstance().loadHomeData();
                emitter.onComplete();
            }
        });
        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoadingDialog("正在加载数据...");
            }

            @Override
            public void onNext(Integer list) {

            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
                cardAdapter.setData(homeData);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                showFailTip(topbar, "数据加载失败");
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposables.add(observer);
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        topbar.setTitle("意大利语常用口语");
        // The right-side menu button opens the drawer from the start edge. The drawer menu items
        // are wired through viewClick.
        topbar.addRightImageButton(R.mipmap.main_menu, R.id.topbar_right_btn).setOnClickListener(v -> {
            drawer.openDrawer(GravityCompat.START);
        });
        // Gives the image-only menu button a spoken label for accessibility services.
        topbar.findViewById(R.id.topbar_right_btn).setContentDescription("菜单");
        // Each card uses home_cell_header as its header and home_cell_content as its collapsible
        // body. The rows come from the home data lists.
        cardAdapter = new CardStackView.Adapter<ArrayList>(homeData, R.layout.home_cell_header, R.layout.home_cell_content) {
            @Override
            public void bindView(CardStackView.CollapsibleCardView cv, final int position, final ArrayList albums) {
                TextView textView = cv.getViewHeader().findViewById(R.id.title);
                textView.setText(categoryNames[position]);
                // content
                RecyclerView recyclerView = cv.getViewContent().findViewById(R.id.list);
                // Each bind creates a fresh layout manager and AlbumAdapter for the card's own
                // album list.
                recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                BaseQuickAdapter<AlbumModel, BaseViewHolder> adapter = new AlbumAdapter(albums);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int itemPosition) {
                        // The album comes from the list captured for this card, and the card's
                        // position is stored so playSelectedAlbum can pick the matching title.
                        selectedAlbum = (AlbumModel) albums.get(itemPosition);
                        selectedPosition = position;
                        // Playback does not start here. It is deferred to playSelectedAlbum after
                        // showAd.
                        showAd();
                    }
                });
                // Colors alternate by position: cards 0, 2, 4 and 6 use purple_500 and cards 1, 3
                // and 5 use colorPrimary. The same color is applied to the card, header and
                // content.
                if (position % 2 == 0) {
                    cv.setBackgroundColor(getResources().getColor(R.color.purple_500));
                    cv.getViewHeader().setBackgroundColor(getResources().getColor(R.color.purple_500));
                    cv.getViewContent().setBackgroundColor(getResources().getColor(R.color.purple_500));
                } else {
                    cv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cv.getViewHeader().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cv.getViewContent().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        };
        cardStackView.setAdapter(cardAdapter);
        cardStackView.setCardStackViewRadius(12);
        // A spacing of 0 is what makes scrollToCardWithSpacing pass zero extra offset.
        cardStackView.setCardStackViewSpacing(0);
        cardStackView.setOnCardStackViewStateChangedListener(cv -> {
            onCardStateChanged(cv);
        });
        // Data loading starts before the banner request. Both are asynchronous, and neither waits
        // for the other.
        loadData();
        showBanner();
    }

    @Override
    protected void playSelectedAlbum() {
        // Stays null until an album is tapped, in which case nothing opens.
        if (selectedAlbum != null) {
            openMusicList(selectedAlbum.get_id(), categoryNames[selectedPosition]);
        }
    }


    /**
     * Compares the screen y of the scroll view and the card, because the card sits inside nested
     * layouts and its own getTop would be relative to its parent. Example: the scroll view top is
     * at 200 and the card top at 80 with spacing 10, so smoothScrollBy(0, 80 - 200 - 10) scrolls
     * up 130 px and leaves a 10 px gap above the card. Cards already at or below the top are left
     * in place.
     */
    public void scrollToCard(CardStackView.CollapsibleCardView cv, int spacing) {
        // In order to get the correct y coordinate of the target view,
        // use getLocationOnScreen() of nsv and cv
        int[] location = new int[2];
        nsv.getLocationOnScreen(location);
        int nsvDecorViewRelativeOffsetY = location[1];
        int[] cvLocation = new int[2];
        cv.getLocationOnScreen(cvLocation);
        int cvDecorViewRelativeOffsetY = cvLocation[1];

        // only scroll when the card's top lies above the scroll view's top
        if (cvDecorViewRelativeOffsetY < nsvDecorViewRelativeOffsetY) {
            nsv.smoothScrollBy(0, cvDecorViewRelativeOffsetY - nsvDecorViewRelativeOffsetY - spacing);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the composite ends any running load, and the banner manager singleton is then
        // torn down with the activity.
        disposables.dispose();
        BannerManager.getInstance().destroy();
    }

    @OnClick({R.id.setCollect, R.id.setSuggest, R.id.setAbout,
            R.id.setPrivate, R.id.setRule, R.id.leftMenu})
    public void viewClick(View view) {
        // Every handled branch closes the drawer first. leftMenu is bound to this method but has
        // no case, so its clicks fall through without effect.
        switch (view.getId()) {
            case R.id.setCollect://我的收藏
                drawer.closeDrawer(GravityCompat.START);
                ArrayList collects = (ArrayList) LanguageDataManager.getInstance().getCollects();
                // A null or empty favorites list shows an error tip and returns without opening
                // the player. The drawer has already been closed at that point.
                if (collects == null || collects.size() == 0) {
                    showErrorTip(topbar, "还未收藏句子哦！");
                    return;
                }
                MusicPlayerActivity.start(this, "我的收藏", collects);
                break;
            case R.id.setRule:
                drawer.closeDrawer(GravityCompat.START);
                // Mode 1 opens PrivacyActivity for the rules entry. The setPrivate branch opens it
                // with mode 0.
                PrivacyActivity.start(this, 1);
                break;
            case R.id.setAbout://关于
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setSuggest://问题反馈
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.setPrivate:
                drawer.closeDrawer(GravityCompat.START);
                PrivacyActivity.start(this, 0);
                break;
        }
    }
}
