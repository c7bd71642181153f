/*
 * Drives the phrase player screen, opened on topic 2's phrases with ads off. It checks the spoken
 * text through Robolectric's text-to-speech shadow and the online voice through the media player
 * shadow. It also checks the display modes and the favourite star.
 */
package com.tormetra.italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.italian.activty.MusicPlayerActivity;
import com.tormetra.italian.ad.AppConfig;
import com.tormetra.italian.entity.AlbumModel;
import com.tormetra.italian.entity.LanguageDataManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PlayerTest extends AppTestBase {
    private MusicPlayerActivity player;
    private RecyclerView list;
    private List<AlbumModel> phrases;
    private ShadowTextToSpeech tts;

    @Before
    public void openPlayer() {
        AppConfig.adClosed = true;
        phrases = LanguageDataManager.getInstance().getMusicByCid(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class)
                .putExtra("title", "日常").putExtra("data", new ArrayList<>(phrases));
        player = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        // The player creates the text-to-speech engine while it starts, so the last instance is
        // its own.
        tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        list = player.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == phrases.size());
    }

    private void tap(int id) {
        click(player.findViewById(id));
    }

    @Test
    public void tapSpeaksItalianAndNextPreviousKeepWithinList() {
        View play = player.findViewById(R.id.play);
        list.getChildAt(1).performClick();
        // A row tap speaks that row's getEn text, and the play button stays selected while it
        // speaks.
        assertEquals(phrases.get(1).getEn(), tts.getLastSpokenText());
        assertTrue(play.isSelected());
        // Robolectric never calls onInit on its own, and a success here sets the voice's language
        // to "it".
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("it", tts.getCurrentLanguage().getLanguage());
        // The done callback is posted to the main thread, so it runs only once the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("done once spoken", play.isSelected());

        // next stops at the last phrase: starting from phrase 1, the taps speak phrase 2 up to the
        // last one, and one extra tap repeats the last.
        for (int i = 2; i < phrases.size() + 1; i++) {
            tap(R.id.next);
            assertEquals(phrases.get(Math.min(i, phrases.size() - 1)).getEn(), tts.getLastSpokenText());
        }
        // pre likewise stops at the first phrase: the loop walks back to phrase 0, and one extra
        // tap repeats it.
        for (int i = phrases.size() - 2; i >= -1; i--) {
            tap(R.id.pre);
            assertEquals(phrases.get(Math.max(i, 0)).getEn(), tts.getLastSpokenText());
        }

        list.getChildAt(2).performClick();
        // Pressing play while a phrase is speaking stops the voice, and pressing it again speaks
        // the selected row, phrase 2.
        tap(R.id.play);
        assertFalse("togglePlay stops", play.isSelected());
        assertTrue(tts.isStopped());
        tap(R.id.play);
        assertEquals(phrases.get(2).getEn(), tts.getLastSpokenText());
    }

    @Test
    public void switchedVoicePlaysOnlineAudioOfTheText() throws Exception {
        // The online voice asks for the text as a URL-encoded query, and a 500 ms media entry
        // registered for that exact URL lets the shadow player prepare and finish it.
        String url = "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&tl=it&q="
                + URLEncoder.encode(phrases.get(0).getEn(), "UTF-8");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer[] media = new ShadowMediaPlayer[1];
        // Keeps the shadow of the media player that the screen creates, so its data source can be
        // read.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> media[0] = shadow);
        tap(R.id.switchMode);
        assertTrue(player.findViewById(R.id.switchMode).isSelected());
        list.getChildAt(0).performClick();
        assertEquals(DataSource.toDataSource(url), media[0].getDataSource());
        assertTrue(player.findViewById(R.id.play).isSelected());
        // Steps of 100 ms move the clock past the 500 ms clip, so its completion deselects play.
        waitFor(() -> !player.findViewById(R.id.play).isSelected(), 100);
        assertEquals("the device voice is left", 0, tts.getSpokenTextList().size());
    }

    @Test
    public void displayModesHideTheOtherLanguage() {
        tap(R.id.more);
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // These are the visibilities of the en and zh fields for menu items 0, 1 and 2: only en,
        // then both, then only zh.
        int[][] visible = {{View.VISIBLE, View.INVISIBLE}, {View.VISIBLE, View.VISIBLE}, {View.INVISIBLE, View.VISIBLE}};
        for (int mode = 2; mode >= 0; mode--) {
            menu.getChildAt(mode).performClick();
            // Waits for the list to lay out again after the mode change before a row is read.
            waitFor(() -> !list.isLayoutRequested());
            View row = list.getChildAt(0);
            assertEquals(visible[mode][0], row.findViewById(R.id.en).getVisibility());
            assertEquals(visible[mode][1], row.findViewById(R.id.zh).getVisibility());
        }
    }

    @Test
    public void starSetsAndClearsFavourite() {
        // Each row's star toggles that phrase's favourite state in the database.
        View star = list.getChildAt(3).findViewById(R.id.collectBtn);
        star.performClick();
        List<AlbumModel> collects = LanguageDataManager.getInstance().getCollects();
        assertEquals(1, collects.size());
        assertEquals(phrases.get(3).get_id(), collects.get(0).get_id());
        star.performClick();
        assertTrue(LanguageDataManager.getInstance().getCollects().isEmpty());
    }
}
