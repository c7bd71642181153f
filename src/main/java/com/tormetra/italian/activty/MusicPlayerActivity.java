/*
 * Audio list screen that plays the AlbumModel list passed in through the intent, with a banner ad
 * below. initData reads the extras, fills the RecyclerView through MusicAdapter and then builds
 * the player. initPlayer builds AudioPlayer over a local and a network source. Its listener keeps
 * the play button, the source toggle and the list highlight in step with playback. viewClick
 * routes the buttons to the player. The more menu changes only the adapter's display mode. The
 * player is released in onDestroy.
 */
package com.tormetra.italian.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormetra.italian.R;
import com.tormetra.italian.ad.BaseAdActivity;
import com.tormetra.italian.adapter.MusicAdapter;
import com.tormetra.italian.entity.AlbumModel;
import com.tormetra.italian.player.AudioPlayer;
import com.tormetra.italian.player.LocalSource;
import com.tormetra.italian.player.NetworkSource;
import com.tormetra.italian.player.PlayerItem;
import com.tormetra.italian.player.PlayerResult;
import com.tormetra.italian.player.listener.PlayerListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class MusicPlayerActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.switchMode)
    ImageButton switchBtn;
    @BindView(R.id.play)
    ImageButton playBtn;
    @BindView(R.id.more)
    ImageButton moreBtn;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Shared by the adapter and the player as the same list.
     */
    private ArrayList<AlbumModel> albums;
    private MusicAdapter adapter;
    private PopupMenuView optionMenu;
    private AudioPlayer player;
    /**
     * Start index passed to setPlayList. This class never assigns it, so it is 0.
     */
    private int currentIndex;

    /**
     * The list travels as a Serializable extra under "data", and the title under "title".
     */
    public static void start(Context context, String title, ArrayList<AlbumModel> albums) {
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", albums);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Serializable data = getIntent().getSerializableExtra("data");
        // Without data the screen closes before initPlayer, so player stays null. onDestroy checks
        // for that.
        if (data == null) {
            finish();
            return;
        }
        albums = (ArrayList) data;
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicAdapter(albums);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's position is used directly as the play index, so list order and
                // playlist order must match.
                player.play(position);
            }
        });
        list.setAdapter(adapter);
        initPlayer();
        showBanner(bannerView);
    }

    private void initPlayer(){
        List<PlayerItem> items=new ArrayList<>();
        // LocalSource is added first and NetworkSource second, so their list order fixes their
        // indices.
        items.add(new LocalSource());
        items.add(new NetworkSource());//网络源
        player =new AudioPlayer(items,0);
        player.setListener(new PlayerListener<AlbumModel>() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                playBtn.setSelected(isPlaying);
            }

            @Override
            public void onSourceChanged(PlayerItem item) {
                // The toggle flips on every source change instead of reading the new source, so
                // its state stays correct only while each change alternates between the two
                // sources.
                switchBtn.setSelected(!switchBtn.isSelected());
            }

            @Override
            public void onItemChanged(PlayerResult<AlbumModel> r) {
                // An empty result changes nothing. Otherwise the row is highlighted and scrolled
                // into view.
                if (!r.isEmpty()){
                    adapter.setSelectedPosition(r.getPosition());
                    list.smoothScrollToPosition(r.getPosition());
                }
            }

            @Override
            public void onStop() {

            }

            @Override
            public void clear() {

            }
        });
        // Called after setListener so the first item change already reaches the views.
        player.setPlayList(currentIndex,albums);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // player is null when initData closed the screen early.
        if (player!=null){
            player.release();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_player_ui;
    }

    @OnClick({R.id.switchMode, R.id.play, R.id.next, R.id.pre, R.id.more})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.switchMode:
                player.switchSource();
                break;
            case R.id.play:
                player.togglePlay();
                break;
            case R.id.next:
                player.next();
                break;
            case R.id.pre:
                player.previous();
                break;
            case R.id.more:
                // The menu is built once on first use and reused. The tapped position (0, 1 or 2)
                // becomes the adapter's display mode.
                if (optionMenu == null) {
                    optionMenu = new PopupMenuView(this);
                    optionMenu.setMenuItems(Arrays.asList(new OptionMenu("意大利文"),
                            new OptionMenu("中意"), new OptionMenu("中文")));
                    optionMenu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu item) {
                            adapter.setDisplayMode(position);
                            return true;
                        }
                    });
                }
                optionMenu.show(view);
                break;
        }
    }
}
