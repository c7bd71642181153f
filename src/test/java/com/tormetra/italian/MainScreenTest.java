/*
 * Checks the main screen's category cards, topic lists and drawer items, along with the data
 * manager behind them. Ads are switched off before each test so that a topic tap opens the phrase
 * screen at once. Each test starts from a fresh copy of the database, so favourites begin empty.
 */
package com.tormetra.italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tormetra.italian.activty.AboutActivity;
import com.tormetra.italian.activty.FeedBackActivity;
import com.tormetra.italian.activty.MusicPlayerActivity;
import com.tormetra.italian.activty.PrivacyActivity;
import com.tormetra.italian.ad.AppConfig;
import com.tormetra.italian.entity.AlbumModel;
import com.tormetra.italian.entity.LanguageDataManager;
import com.tormetra.italian.view.CardStackView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MainScreenTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMainScreen() {
        AppConfig.adClosed = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.cardStackView.getChildCount() == 7);
    }

    /**
     * Reads the title shown in the top bar that the opened screens carry under R.id.topbar.
     */
    static String title(android.app.Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    @Test
    public void cardOpensAndATopicOpensItsPhrases() {
        CardStackView.CollapsibleCardView card = (CardStackView.CollapsibleCardView) main.cardStackView.getChildAt(0);
        RecyclerView topics = card.getViewContent().findViewById(R.id.list);
        // A collapsed card keeps its topic list gone until the header is tapped.
        assertEquals(View.GONE, topics.getVisibility());
        card.getViewHeader().performClick();
        assertTrue(card.isExpanded());
        assertEquals(View.VISIBLE, topics.getVisibility());
        // The first category holds three topics, and the first one is titled 问候.
        waitFor(() -> topics.getChildCount() == 3);
        assertEquals("问候", ((TextView) topics.getChildAt(0)).getText().toString());

        topics.getChildAt(0).performClick();
        MusicPlayerActivity player = follow(main);
        assertEquals("日常", title(player));
        // The phrase list travels in the intent's "data" extra as a serializable list, and this
        // topic has four phrases.
        List<AlbumModel> phrases = (List<AlbumModel>) player.getIntent().getSerializableExtra("data");
        assertEquals("Buongiorno!", phrases.get(0).getEn());
        assertEquals(4, phrases.size());

        // A second header tap collapses the card and hides the list again.
        card.getViewHeader().performClick();
        assertFalse(card.isExpanded());
        assertEquals(View.GONE, topics.getVisibility());
    }

    @Test
    public void dataManagerGroupsTopicsAndKeepsFavourites() {
        LanguageDataManager data = LanguageDataManager.getInstance();
        // These are the category ids in home order, and every topic in a group must carry its
        // card's id as cid.
        int[] cates = {1, 52, 398, 537, 725, 921, 1028};
        ArrayList<ArrayList> home = data.loadHomeData();
        assertEquals(7, home.size());
        for (int i = 0; i < 7; i++) {
            assertFalse(home.get(i).isEmpty());
            for (Object topic : home.get(i)) {
                assertEquals(cates[i], ((AlbumModel) topic).getCid());
            }
        }
        // Phrases point at their topic the way topics point at their category: a phrase's cid is
        // the topic's _id.
        int topic = ((AlbumModel) home.get(1).get(0)).get_id();
        List<AlbumModel> phrases = data.getMusicByCid(topic);
        assertFalse(phrases.isEmpty());
        for (AlbumModel phrase : phrases) {
            assertEquals(topic, phrase.getCid());
        }
        assertTrue(data.getCollects().isEmpty());
        // State 1 marks a phrase as a favourite and 0 clears it, and getCollects returns the
        // marked phrases.
        data.updateCollectState(phrases.get(1).get_id(), 1);
        List<AlbumModel> collects = data.getCollects();
        assertEquals(1, collects.size());
        assertEquals(phrases.get(1).getEn(), collects.get(0).getEn());
        data.updateCollectState(phrases.get(1).get_id(), 0);
        assertTrue(data.getCollects().isEmpty());
    }

    @Test
    public void drawerOpensFavourites() {
        // With no favourites, the drawer item shows a dialog instead of opening a screen.
        click(main.findViewById(R.id.setCollect));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Once phrase 5 is marked, the same item opens the player titled 我的收藏 holding just that
        // phrase.
        LanguageDataManager.getInstance().updateCollectState(5, 1);
        click(main.findViewById(R.id.setCollect));
        MusicPlayerActivity player = follow(main);
        assertEquals("我的收藏", title(player));
        assertEquals(1, ((List<?>) player.getIntent().getSerializableExtra("data")).size());
    }

    @Test
    public void drawerOpensFeedbackAndAbout() {
        click(main.findViewById(R.id.setSuggest));
        FeedBackActivity feedback = follow(main);
        assertEquals("问题反馈", title(feedback));
        // Submitting shows the thank-you toast and closes the feedback screen.
        click(feedback.findViewById(R.id.submit));
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        click(main.findViewById(R.id.setAbout));
        AboutActivity about = follow(main);
        assertEquals("关于我们", title(about));
        // The about screen shows the app version, 1.1.
        assertEquals("1.1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        about.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue("the back button closes it", about.isFinishing());
    }

    @Test
    public void drawerOpensPages() throws Exception {
        // Each drawer item opens PrivacyActivity with its own title and asset page.
        String[][] pages = {{"隐私政策", "privacy_policy.html"}, {"用户协议", "user_agreement.html"}};
        int[] items = {R.id.setPrivate, R.id.setRule};
        for (int i = 0; i < 2; i++) {
            click(main.findViewById(items[i]));
            PrivacyActivity page = follow(main);
            assertEquals(pages[i][0], title(page));
            WebView web = page.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + pages[i][1], shadowOf(web).getLastLoadedUrl());
            // Robolectric does not run page loads, so the finished callback is called by hand to
            // reach the script call made after loading.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            // The page gets the app's name through its textModify function, which the asset file
            // must define alongside setCompany.
            assertEquals("textModify('意大利语常用口语')", shadowOf(web).getLastEvaluatedJavascript());
            try (InputStream in = page.getAssets().open(pages[i][1])) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
            }
        }
    }
}
