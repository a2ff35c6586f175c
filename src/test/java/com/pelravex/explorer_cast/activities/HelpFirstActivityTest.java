/*
 * Robolectric tests for the help screen that the launcher opens. Each test starts it through
 * launch(), which checks that the manifest's launcher is HelpFirstActivity and runs setup(). The
 * interstitial's load and its close callback both run as tasks posted to the main looper. Tests
 * therefore call idle(1) to see what the screen does once an ad has closed.
 */
package com.pelravex.explorer_cast.activities;

import static com.pelravex.explorer_cast.Screens.clickArrow;
import static com.pelravex.explorer_cast.Screens.idle;
import static com.pelravex.explorer_cast.Screens.network;
import static com.pelravex.explorer_cast.Screens.pressBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.pelravex.explorer_cast.R;
import com.pelravex.explorer_cast.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpFirstActivityTest {

    /** Starts the screen as the launcher does; the interstitial has loaded once it returns. */
    private static ActivityController<HelpFirstActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HelpFirstActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(HelpFirstActivity.class, launch).setup();
    }

    /**
     * Returns the class name of the next started intent, or null when none is queued. Reading an
     * intent removes it from the queue, so two calls in a row see different starts.
     */
    private static String nextStarted(HelpFirstActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensWithToolbarBannersCountdownAndStartCard() {
        HelpFirstActivity activity = launch().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Help", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertTrue(activity.findViewById(R.id.adView_helpheader) instanceof AdView);
        assertTrue(activity.findViewById(R.id.adView_helpfooter) instanceof AdView);
        // Only the wording and a count from 1 to 6 are fixed here; checkCountdown reads the exact
        // starting value back from the text.
        assertTrue(((TextView) activity.findViewById(R.id.wait_seconds_firsthelpactivity)).getText().toString()
                .matches("Ads will show in [1-6] seconds\\."));
        CardView card = activity.findViewById(R.id.card_view_helpfirst);
        assertEquals("Start", ((TextView) card.getChildAt(0)).getText().toString());
    }

    @Test
    public void startCardOnlineOpensMainAfterTheAdOrAtOnceWithoutOne() {
        // Wifi is connected and mobile is not, so the start card sees a network.
        network(true, false);
        HelpFirstActivity activity = launch().get();
        CardView card = activity.findViewById(R.id.card_view_helpfirst);
        // An interstitial is loaded, so this click shows it, and nothing starts until its close
        // callback runs.
        card.performClick();
        assertNull(nextStarted(activity));
        // The replacement interstitial is not loaded yet, so this click opens MainActivity at once.
        card.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // idle(1) runs the first ad's posted close callback, which opens MainActivity again. The
        // intent from the second click was already taken from the queue, so this is a second, new
        // start: each click opens MainActivity once.
        idle(1);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // Opening MainActivity leaves this screen running beneath it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startCardOfflineOnlyToasts() {
        // Both networks are disconnected, so the click only shows a long toast centred on the
        // screen and starts nothing.
        network(false, false);
        HelpFirstActivity activity = launch().get();
        activity.findViewById(R.id.card_view_helpfirst).performClick();
        idle(1);
        assertEquals("Network not available. Please check your network settings and try again.",
                ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void upArrowFinishesAfterTheAd() {
        HelpFirstActivity activity = launch().get();
        // The up arrow shows the loaded ad first, so the screen finishes only after idle(1) runs
        // the posted close callback.
        clickArrow(activity.findViewById(R.id.toolbar));
        assertFalse(activity.isFinishing());
        idle(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownShowsTimedAdsUntilDestroyed() {
        // On this screen the timed ads come back 15 seconds after the countdown hides.
        Screens.checkCountdown(launch(), R.id.wait_seconds_firsthelpactivity, 15);
    }

    @Test
    public void backKeyFinishesWithoutAd() {
        HelpFirstActivity activity = launch().get();
        // Unlike the up arrow, back finishes at once with no ad, so nothing waits on the looper.
        pressBack(activity);
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
    }
}
