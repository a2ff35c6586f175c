package com.pelravex.explorer_cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Test helpers: the host's clock, back key, toolbar arrow and network state, and the countdown. */
public final class Screens {

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public static void clickArrow(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Sets wifi and then mobile connected or not; null leaves no network info of that type. */
    public static void network(Boolean... connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        for (int i = 0; i < types.length; i++) {
            shadowOf(manager).setNetworkInfo(types[i], connected[i] == null ? null : ShadowNetworkInfo
                    .newInstance(null, types[i], 0, true, connected[i] ? State.CONNECTED : State.DISCONNECTED));
        }
    }

    /**
     * N falls once a second; 6 s from the start the countdown hides, a timed ad shows and the
     * screen stays; it is back restartSeconds later; it waits while paused; nothing changes once the
     * screen is destroyed.
     */
    public static void checkCountdown(ActivityController<? extends Activity> screen, int textId, int restartSeconds) {
        Activity activity = screen.get();
        TextView countdown = activity.findViewById(textId);
        int seconds = Integer.parseInt(countdown.getText().toString().replaceAll("\\D", ""));
        idle(1);
        assertEquals("Ads will show in " + (seconds - 1) + " seconds.", countdown.getText().toString());
        idle(5);
        assertEquals(View.GONE, countdown.getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(restartSeconds - 1);
        assertEquals(View.GONE, countdown.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // Paused, as by a shown ad or another screen, it waits; resumed, it counts again.
        screen.pause();
        String shown = countdown.getText().toString();
        idle(30);
        assertEquals(shown, countdown.getText().toString());
        assertEquals(View.VISIBLE, countdown.getVisibility());
        screen.resume();
        idle(1);
        assertEquals("Ads will show in 5 seconds.", countdown.getText().toString());
        screen.destroy();
        shown = countdown.getText().toString();
        idle(30);
        assertEquals(shown, countdown.getText().toString());
        assertEquals(View.VISIBLE, countdown.getVisibility());
    }
}
