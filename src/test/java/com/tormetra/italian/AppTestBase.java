package com.tormetra.italian;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tormetra.italian.ad.AppConfig;
import com.tormetra.italian.entity.LanguageDataManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.Supplier;

/** Runs the app under Robolectric as a phone would: the main looper and its clock go on while a test waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetAppState() {
        // AppConfig's fields are static and tests change them. They are reset to the class's own
        // starting values so that no intervals or counters carry over between tests.
        AppConfig.adClosed = false;
        AppConfig.vacation = 0;
        AppConfig.firstInterval = 10;
        AppConfig.secondInterval = 8;
        AppConfig.firstCounter = 0;
        AppConfig.secondCounter = 0;
        // each test has a fresh data folder: it.db is copied there anew
        ReflectionHelpers.setField(LanguageDataManager.getInstance(), "database", null);
    }

    /** Lets the main looper run (its clock moving on by step ms at a time) until the condition holds. */
    static <T> T waitFor(Supplier<T> condition, long stepMs) {
        // At most 400 rounds. With stepMs at 100 that is 40 s of looper clock before the test
        // fails.
        for (int i = 0; i < 400; i++) {
            T value = condition.get();
            // Any result that is not null and not FALSE ends the wait, so the same helper can wait
            // for a flag or for an object such as an Intent.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws, so the return below is never reached.
        fail("timed out");
        return null;
    }

    static void waitFor(Supplier<Boolean> condition) {
        // With a step of 0 the clock stays still, and only tasks already due run.
        waitFor(condition, 0);
    }

    /** A tap as a user makes it: ButterKnife takes one tap a frame, so the frame goes by after it. */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, then starts that one as Android would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A follow(Activity from) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity(), 100);
        System.out.println("screen: " + next.getComponent().getShortClassName());
        try {
            // setup takes the new activity through create, start and resume, as a real start
            // would.
            return (A) Robolectric.buildActivity((Class<A>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
