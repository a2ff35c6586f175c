/*
 * Robolectric tests for the settings screen. The screen is opened by an
 * ACTION_APPLICATION_PREFERENCES intent limited to the app's package, the way the system opens an
 * app's preferences. open() first checks that this intent resolves to SettingsActivity and then
 * runs setup(). Ad closes arrive as posted main-looper tasks, so idle(1) is what lets an arrow or
 * back press that waits on an ad finish the screen.
 */
package com.pelravex.explorer_cast.activities;

import static com.pelravex.explorer_cast.Screens.clickArrow;
import static com.pelravex.explorer_cast.Screens.idle;
import static com.pelravex.explorer_cast.Screens.pressBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pelravex.explorer_cast.R;
import com.pelravex.explorer_cast.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Starts the screen as the host does; the interstitial has loaded once it returns. */
    private static ActivityController<SettingsActivity> open() {
        Intent intent = new Intent(Intent.ACTION_APPLICATION_PREFERENCES)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SettingsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    @Test
    public void opensWithTitleBackIconPreferencesBannersAndCountdown() {
        SettingsActivity activity = open().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle().toString());
        // getCreatedFromResId ties the navigation icon to the ic_back drawable, not merely to some
        // icon being present.
        assertEquals(R.drawable.ic_back, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        // This uses the framework FragmentManager, so SettingsFragment is a platform fragment
        // placed in R.id.fragment.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment)
                instanceof SettingsActivity.SettingsFragment);
        assertTrue(activity.findViewById(R.id.adView_banner_setting_header) instanceof AdView);
        assertTrue(activity.findViewById(R.id.adView_banner_setting_footer) instanceof AdView);
        assertTrue(((TextView) activity.findViewById(R.id.wait_seconds_settingactivity)).getText().toString()
                .matches("Ads will show in [1-6] seconds\\."));
    }

    @Test
    public void arrowFinishesAfterTheAd() {
        SettingsActivity activity = open().get();
        clickArrow(activity.findViewById(R.id.toolbar));
        assertFalse(activity.isFinishing());
        idle(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyFinishesAfterTheAdOrAtOnceWithoutOne() {
        SettingsActivity activity = open().get();
        // The first press shows the loaded ad and waits for its close.
        pressBack(activity);
        assertFalse(activity.isFinishing());
        // The replacement interstitial is not loaded yet, so this press finishes at once.
        pressBack(activity);
        // The second press finishes the screen with no idle, because the ad's close callback has
        // not yet run.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAfterAnAdLoadedOnceTimedAdsHaveClosed() {
        SettingsActivity activity = open().get();
        // Eighteen seconds covers the timed ad cycle, after which an interstitial is loaded again.
        // Back then finishes the screen by the time idle(1) has run that ad's close callback.
        idle(18);
        pressBack(activity);
        idle(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownShowsTimedAdsUntilDestroyed() {
        // On this screen the timed ads come back 5 seconds after the countdown hides, against 15
        // on the help screen.
        Screens.checkCountdown(open(), R.id.wait_seconds_settingactivity, 5);
    }
}
