/*
 * Checks that MiracastUtils.isNetAvailable reports a network when either wifi or mobile is
 * connected. It reports none when both are disconnected or when neither has network info.
 */
package com.pelravex.explorer_cast.utils;

import static com.pelravex.explorer_cast.Screens.network;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiracastUtilsTest {

    @Test
    public void netAvailableWhenWifiOrMobileIsConnected() {
        // The activity is only built, never created, because it serves just as a Context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        network(true, false);
        assertTrue(MiracastUtils.isNetAvailable(activity));
        network(false, true);
        assertTrue(MiracastUtils.isNetAvailable(activity));
        network(false, false);
        assertFalse(MiracastUtils.isNetAvailable(activity));
        // null removes the network info of both types, as on a device that reports neither.
        network(null, null);
        assertFalse(MiracastUtils.isNetAvailable(activity));
    }
}
