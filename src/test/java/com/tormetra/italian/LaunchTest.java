/*
 * Drives the launch chain StartActivity, LauncherActivity and MainActivity against a local config
 * server and checks how its answers set AppConfig. The server listens on the port of
 * ApiConfig.baseUrl so the app's requests reach it, and it records the keys asked with and the
 * number of requests. Each test gets its own server, started before the test and stopped after it.
 * Answers are set per key with put, and LauncherActivity is run on its own when only the config
 * step matters.
 */
package com.tormetra.italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormetra.italian.activty.LauncherActivity;
import com.tormetra.italian.activty.StartActivity;
import com.tormetra.italian.ad.AppConfig;
import com.tormetra.italian.entity.ApiConfig;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launch against the config-server stand-in on this machine; run alone, it is the README's start command. */
public class LaunchTest extends AppTestBase {
    /**
     * This is the key the first launch asks with, before any channel id has been kept.
     */
    private static final String APP_KEY = "com.tormetra.italian";
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ConfigServer server;

    @Before
    public void startServer() throws Exception {
        server = ConfigServer.start(URI.create(ApiConfig.baseUrl).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity launch() {
        // Granting both permissions up front keeps StartActivity from asking, so it goes straight
        // on to LauncherActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LauncherActivity launcher = follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        return follow(launcher);
    }

    @Test
    public void startReachesMainScreenThroughSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LauncherActivity launcher = follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // Steps of 100 ms give the splash ad time to load and add its view to the container.
        waitFor(() -> splash.getChildCount() == 1, 100);
        MainActivity main = follow(launcher);
        waitFor(() -> main.cardStackView.getChildCount() == 7);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            titles.add(((TextView) main.cardStackView.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        System.out.println("categories: " + titles);
        assertEquals(Arrays.asList("日常", "交通", "住宿", "就餐", "购物", "旅游", "其他"), titles);
        assertFalse(AppConfig.adClosed);
        // the first launch asks with the app's key and keeps this channel's id, which the next launch asks with
        launch();
        assertEquals(Arrays.asList(APP_KEY, "it_huawei_1"), server.keys);
    }

    /** The activities of this app that the activity has started (the permission dialog left out). */
    private static List<Class<?>> startedScreens(Activity activity) throws Exception {
        List<Class<?>> screens = new ArrayList<>();
        // Draining getNextStartedActivity empties the queue, and intents with no component are
        // skipped.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) screens.add(Class.forName(i.getComponent().getClassName()));
        }
        return screens;
    }

    @Test
    public void configThatClosesAdsSkipsSplash() {
        // The answer carries closeAd -1 and a "1.1" entry for the channel, which the test expects
        // to close ads and leave the main screen's banner container empty.
        server.put(APP_KEY, "{\"code\":200,\"closeAd\":-1,\"vacation\":0,\"obj\":{\"huawei\":\"1.1\",\"three\":\"it_three_1\"}}");
        MainActivity main = launch();
        assertTrue(AppConfig.adClosed);
        assertNull(main.bannerView.getChildAt(0));
    }

    @Test
    public void failedRequestsAreTriedThreeTimesThenGoOn() {
        // A code that is not a number fails to parse, so the launcher asks again, three requests
        // in all, before going on.
        server.put(APP_KEY, "{\"code\":\"not a number\"}");
        launch();
        assertEquals(3, server.requests.get());
        // With the server gone the requests fail outright, yet the launch must still reach the
        // main screen.
        server.stop();
        launch();
    }

    /**
     * Answers under the channel key and runs only LauncherActivity, following it to its next
     * screen so the answer has been applied before the asserts run.
     */
    private void adConfig(int closeAd, int vacation, String obj) {
        server.put("it_huawei_1", "{\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":" + vacation + ",\"obj\":{" + obj + "}}");
        follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
    }

    @Test
    public void adsClosedByStatusVersionAndCloseAd() {
        // Stores the channel id so that getConfigKey returns the key adConfig answers for.
        AppConfig.setHuaweiId("it_huawei_1");
        // As asserted below, status "0" with version 1.1 closes ads whatever closeAd says. With
        // status "1", closeAd -1 closes ads only when the entry is 1.1, and closeAd 1 or 0 decides
        // on its own.
        adConfig(0, 0, "\"status\":\"0\",\"huawei\":\"1.1\"");
        assertTrue("status 0 at version 1.1 closes, whatever closeAd says", AppConfig.adClosed);
        adConfig(-1, 0, "\"status\":\"1\",\"huawei\":\"1.0\"");
        assertFalse(AppConfig.adClosed);
        adConfig(-1, 0, "\"status\":\"1\",\"huawei\":\"1.1\"");
        assertTrue("the channel at version 1.1 closes", AppConfig.adClosed);
        adConfig(1, 0, "\"status\":\"1\",\"huawei\":\"1.0\"");
        assertTrue("huawei follows closeAd", AppConfig.adClosed);
        adConfig(0, 0, "\"status\":\"1\",\"huawei\":\"1.1\"");
        assertFalse("huawei follows closeAd", AppConfig.adClosed);
    }

    @Test
    public void intervalsFollowVacationAndOverrides() {
        launch(); // first launch: the app's config, vacation 1
        assertEquals(4, AppConfig.firstInterval);
        assertEquals(3, AppConfig.secondInterval);
        // Vacation 0, 1 and 2 map to intervals 10/8, 3/3 and 1/1.
        int[][] expected = {{10, 8}, {3, 3}, {1, 1}};
        for (int vacation = 0; vacation < 3; vacation++) {
            adConfig(-1, vacation, "\"status\":\"1\"");
            assertEquals(expected[vacation][0], AppConfig.firstInterval);
            assertEquals(expected[vacation][1], AppConfig.secondInterval);
        }
        // Extra obj entries override the vacation values: the numeric one sets firstInterval to 6,
        // and the non-numeric one is dropped.
        adConfig(-1, 0, "\"status\":\"1\",\"meizu\":\"6\",\"baidu\":\"x\"");
        assertEquals(6, AppConfig.firstInterval);
        assertEquals("a bad number is left out", 8, AppConfig.secondInterval);
        // Even with no status in obj, the entry still sets secondInterval to 5.
        adConfig(-1, 0, "\"baidu\":\"5\"");
        assertEquals(5, AppConfig.secondInterval);
    }

    @Test
    public void answerOtherThan200FollowsCloseAd() {
        AppConfig.setHuaweiId("it_huawei_1");
        // When the code is not 200 and there is no obj, closeAd alone sets the switch: 1 closes
        // ads and 0 opens them.
        server.put("it_huawei_1", "{\"code\":0,\"closeAd\":1}");
        follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertTrue(AppConfig.adClosed);
        server.put("it_huawei_1", "{\"code\":0,\"closeAd\":0}");
        follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertFalse(AppConfig.adClosed);
    }

    @Test
    public void permissionPaths() throws Exception {
        // No permissions are granted yet, so StartActivity asks for both in one request.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        int granted = PackageManager.PERMISSION_GRANTED;
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted});
        assertEquals(Arrays.asList(LauncherActivity.class), startedScreens(start));

        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        request = shadowOf(start).getLastRequestedPermission();
        // A single denial is enough to finish StartActivity without starting any screen.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertTrue(start.isFinishing());
        assertTrue(startedScreens(start).isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity direct = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(direct).getLastRequestedPermission());
        assertEquals(Arrays.asList(LauncherActivity.class), startedScreens(direct));
    }
}
