/*
 * Checks when the full-screen ad interrupts a topic tap and when banners appear, driving the main
 * and player screens under Robolectric. When an ad is due, a tap starts nothing until the ad
 * closes; when none is due, a tap starts the phrase screen at once. The tests tell the two cases
 * apart by looking for a started activity without moving the main looper's clock.
 */
package com.tormetra.italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.italian.activty.MusicPlayerActivity;
import com.tormetra.italian.ad.AppConfig;
import com.tormetra.italian.entity.LanguageDataManager;
import com.tormetra.italian.view.CardStackView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class AdsTest extends AppTestBase {

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.cardStackView.getChildCount() == 7);
        return main;
    }

    /** The activity started while the main looper runs with its clock held still (no ad shown meanwhile). */
    private static Intent startedAtOnce(MainActivity main) throws InterruptedException {
        // Up to 100 rounds with a 5 ms real sleep give background work time to post back, while
        // idle runs only tasks that are already due, so anything the looper delays stays pending.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(5);
        }
        return null;
    }

    private void tapTopics(boolean... adBefore) throws InterruptedException {
        MainActivity main = openMain();
        CardStackView.CollapsibleCardView card = (CardStackView.CollapsibleCardView) main.cardStackView.getChildAt(0);
        card.getViewHeader().performClick();
        RecyclerView topics = card.getViewContent().findViewById(R.id.list);
        waitFor(() -> topics.getChildCount() > 0);
        for (int i = 0; i < adBefore.length; i++) {
            topics.getChildAt(0).performClick();
            if (adBefore[i]) {
                // Null here means the ad path was taken, and playSelectedAlbum is waiting on the
                // ad's close.
                assertNull("tap " + (i + 1) + " waits for its ad", startedAtOnce(main));
                follow(main); // the ad closes, then the phrases open
            } else {
                assertNotNull("tap " + (i + 1) + " plays at once", startedAtOnce(main));
            }
        }
    }

    @Test
    public void fullScreenAdAfterFirstIntervalThenEverySecondInterval() throws InterruptedException {
        // With 3 and 2, taps 1 and 2 raise firstCounter, and tap 3 reaches 3 and shows an ad.
        // secondCounter then goes 1, 2, 3 on taps 4 to 6, so only tap 5 gets an ad.
        AppConfig.firstInterval = 3;
        AppConfig.secondInterval = 2;
        tapTopics(false, false, true, false, true, false);
    }

    @Test
    public void noFullScreenAdWhenAdsClosed() throws InterruptedException {
        AppConfig.adClosed = true;
        // Intervals of 1 would put an ad on every tap, so any ad seen here could only come from
        // ignoring adClosed.
        AppConfig.firstInterval = 1;
        AppConfig.secondInterval = 1;
        tapTopics(false, false, false);
    }

    private int banners() {
        MainActivity main = openMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class)
                .putExtra("title", "日常").putExtra("data", new ArrayList<>(LanguageDataManager.getInstance().getMusicByCid(2)));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView phrases = player.findViewById(R.id.list);
        waitFor(() -> phrases.getChildCount() > 0); // the banner leaves room for the phrases
        return main.bannerView.getChildCount() + ((ViewGroup) player.findViewById(R.id.bannerView)).getChildCount();
    }

    @Test
    public void bannersShownUnlessAdsClosed() {
        // One banner on the main screen plus one on the player gives 2, and each call to banners
        // builds fresh activities.
        assertEquals(2, banners());
        AppConfig.adClosed = true;
        assertEquals(0, banners());
    }
}
