/*
 * Callbacks AudioPlayer makes for play state, source changes, the current item and reported stops;
 * clear comes on release, after which the listener is dropped.
 */
package com.tormetra.italian.player.listener;

import com.tormetra.italian.player.PlayerItem;
import com.tormetra.italian.player.PlayerResult;

public interface PlayerListener<T> {

    void onPlayStateChanged(boolean isPlaying);

    void onSourceChanged(PlayerItem item);

    void onItemChanged(PlayerResult<T> r);

    void onStop();

    void clear();
}
