package com.tormetra.italian.player;

import com.tormetra.italian.entity.AlbumModel;

/** A voice source: speaks one phrase and runs onDone (on the main thread) once it has been spoken. */
public interface PlayerItem {

    void speak(AlbumModel item, Runnable onDone);

    void stop();

    void release();
}
