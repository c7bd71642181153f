/*
 * Each speak takes a fresh utterance id, and finish runs the stored onDone only if the id it
 * reports is still the current one, so ends reported for a flushed or stopped utterance are
 * dropped. A request made while the engine is still binding waits in pendingText and is spoken, or
 * ended as failed, in onInit.
 */
package com.tormetra.italian.player;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.tormetra.italian.App;
import com.tormetra.italian.entity.AlbumModel;

import java.util.Locale;

/** Speaks the Italian text with the device's TextToSpeech engine. */
public class LocalSource implements PlayerItem {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextToSpeech tts;
    private boolean initDone;
    private String pendingText; // asked for before the engine was bound
    private String utteranceId;
    private Runnable onDone;
    /**
     * Source of the utterance ids: phrase1, phrase2 and so on, one per speak.
     */
    private int count;

    public LocalSource() {
        tts = new TextToSpeech(App.getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                initDone = true;
                if (status == TextToSpeech.SUCCESS) {
                    // Engine is bound: speak whatever was asked for meanwhile; utteranceId still
                    // names that request.
                    tts.setLanguage(Locale.ITALIAN);
                    if (pendingText != null) {
                        String text = pendingText;
                        pendingText = null;
                        say(text);
                    }
                } else if (pendingText != null) {
                    // Binding failed: end the waiting request at once so its onDone still runs.
                    pendingText = null;
                    finish(utteranceId);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onDone(String id) {
                // The engine calls these off the main thread; finish posts back to it before
                // touching onDone.
                finish(id);
            }

            @Override
            public void onError(String id) {
                finish(id);
            }
        });
    }

    @Override
    public void speak(AlbumModel item, Runnable onDone) {
        this.onDone = onDone;
        utteranceId = "phrase" + (++count);
        pendingText = null;
        say(item.getEn() == null ? "" : item.getEn());
    }

    private void say(String text) {
        // QUEUE_FLUSH drops anything still being spoken. Speaking fails until binding is done, so
        // the text is parked for onInit; after binding, a failure ends the phrase at once.
        if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId) != TextToSpeech.SUCCESS) {
            if (initDone) {
                finish(utteranceId);
            } else {
                pendingText = text;
            }
        }
    }

    // Reports the end on the main thread, only for the utterance still expected.
    private void finish(final String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onDone != null && id != null && id.equals(utteranceId)) {
                    Runnable r = onDone;
                    onDone = null;
                    r.run();
                }
            }
        });
    }

    @Override
    public void stop() {
        onDone = null;
        pendingText = null;
        tts.stop();
    }

    @Override
    public void release() {
        stop();
        tts.shutdown();
    }
}
