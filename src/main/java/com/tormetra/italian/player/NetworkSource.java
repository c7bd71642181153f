/*
 * Streams each item's getEn() text as audio from a URL and plays it with one reused MediaPlayer.
 * speak resets the player, points it at the encoded URL and prepares asynchronously; playback
 * starts once prepared, and completion, a player error or a bad data source all end in finish,
 * which runs onDone at most once. stop and release clear onDone first, so a stopped phrase reports
 * nothing.
 */
package com.tormetra.italian.player;

import android.media.MediaPlayer;

import com.tormetra.italian.entity.AlbumModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** 网络源: plays the Italian audio of an online text-to-speech service. */
public class NetworkSource implements PlayerItem {
    public static final String TTS_URL =
            "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&tl=it&q=";

    private MediaPlayer mediaPlayer;
    private Runnable onDone;

    public static String buildUrl(String text) {
        try {
            // Null text becomes an empty query; URL encoding turns spaces into + and other
            // characters into %XX of their UTF-8 bytes, e.g. "è" becomes %C3%A8.
            return TTS_URL + URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void speak(AlbumModel item, Runnable onDone) {
        this.onDone = onDone;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Returns a reused player to the idle state, which setDataSource requires.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(buildUrl(item.getEn()));
        } catch (IOException | RuntimeException e) {
            finish();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                finish();
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.prepareAsync();
    }

    private void finish() {
        Runnable r = onDone;
        onDone = null;
        if (r != null) {
            r.run();
        }
    }

    @Override
    public void stop() {
        onDone = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void release() {
        onDone = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
