/*
 * Plays a list of phrases one at a time through one of several voice sources and reports item,
 * play-state, source and stop changes to a listener. Every start or stop goes through halt, which
 * stops the current source first. Playback does not advance by itself: when a phrase ends, playing
 * only turns false and the listener hears that.
 */
package com.tormetra.italian.player;

import com.tormetra.italian.entity.AlbumModel;
import com.tormetra.italian.player.listener.PlayerListener;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayer {
    private final List<PlayerItem> sources;
    private int sourceIndex;
    private List<AlbumModel> items = new ArrayList<>();
    private int position;
    private boolean playing;
    private int token; // bumped on every play/stop so stale "finished" reports are ignored
    private PlayerListener<AlbumModel> listener;

    public AudioPlayer(List<PlayerItem> sources, int sourceIndex) {
        this.sources = sources;
        this.sourceIndex = sourceIndex;
    }

    public void setListener(PlayerListener<AlbumModel> listener) {
        this.listener = listener;
    }

    public void setPlayList(int index, List<AlbumModel> items) {
        halt(true);
        this.items = items == null ? new ArrayList<AlbumModel>() : items;
        // Clamps the start index into the list, e.g. index 7 with 5 items gives 4; an empty list
        // gives 0, which notifyItem reports as position -1.
        position = Math.max(0, Math.min(index, this.items.size() - 1));
        notifyItem();
    }

    public void play(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Stops any phrase in progress without reporting a stop, since a play state of true
        // follows at once.
        halt(false);
        this.position = position;
        notifyItem();
        // Token as it stands after halt; a later halt from togglePlay, next, previous or another
        // play bumps it, and the completion below is then ignored.
        final int t = token;
        playing = true;
        notifyState(true);
        sources.get(sourceIndex).speak(items.get(position), new Runnable() {
            @Override
            public void run() {
                if (t == token && playing) {
                    playing = false;
                    notifyState(false);
                }
            }
        });
    }

    public void togglePlay() {
        if (playing) {
            halt(true);
        } else {
            play(position);
        }
    }

    public void next() {
        if (!items.isEmpty()) {
            // At the end of the list this replays the last item; previous likewise replays the
            // first.
            play(Math.min(position + 1, items.size() - 1));
        }
    }

    public void previous() {
        if (!items.isEmpty()) {
            play(Math.max(position - 1, 0));
        }
    }

    public void switchSource() {
        halt(true);
        // Cycles through the sources, e.g. index 1 of 2 wraps to 0; the next play uses the new
        // one.
        sourceIndex = (sourceIndex + 1) % sources.size();
        if (listener != null) {
            listener.onSourceChanged(sources.get(sourceIndex));
        }
    }

    public void release() {
        halt(true);
        for (PlayerItem source : sources) {
            source.release();
        }
        if (listener != null) {
            listener.clear();
            listener = null;
        }
    }

    // Stops the current source; report: tell the listener if something was playing.
    private void halt(boolean report) {
        token++;
        sources.get(sourceIndex).stop();
        if (playing) {
            playing = false;
            if (report) {
                notifyState(false);
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    }

    private void notifyState(boolean isPlaying) {
        if (listener != null) {
            listener.onPlayStateChanged(isPlaying);
        }
    }

    private void notifyItem() {
        if (listener != null) {
            listener.onItemChanged(items.isEmpty() ? new PlayerResult<AlbumModel>(-1, null)
                    : new PlayerResult<>(position, items.get(position)));
        }
    }
}
