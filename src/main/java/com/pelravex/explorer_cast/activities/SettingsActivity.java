/*
 * Hosts a preference screen with header and footer banners and an interstitial that is tried on
 * leaving and on a repeating countdown. Leaving, by back or the toolbar arrow, sets type to
 * "1101", so the screen finishes after the ad closes, or at once if none is loaded. The timer sets
 * "1102", which leaves the screen open. startfullAd always ends with a new interstitial request in
 * the field. The countdown runs from onCreate or onResume until onPause cancels and clears it.
 */
package com.pelravex.explorer_cast.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelravex.explorer_cast.R;

public class SettingsActivity extends AppCompatActivity {

    private InterstitialAd interstitial;
    /**
     * Read by each close listener: only "1101" finishes the screen, while the empty start value
     * and "1102" keep it open.
     */
    private String type = "";
    private CountDownTimer myCountDownTimer;
    private Handler handler;
    private TextView wait_seconds_settingactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The navigation arrow, its click handling and the title are set only when the layout has
        // a toolbar.
        if (toolbar != null) {

            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(v -> {
                type = "1101";
                startfullAd();
            });

            toolbar.setTitle(R.string.navigation_settings);
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // replace swaps out whatever fragment sits in the container, so a re-created activity does
        // not stack a second settings list.
        fragmentTransaction.replace(R.id.fragment, new SettingsFragment()).commit();

        AdView mAdView = findViewById(R.id.adView_banner_setting_header);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mBannerAdfooter = findViewById(R.id.adView_banner_setting_footer);
        AdRequest adRequestfooter = new AdRequest.Builder().build();
        mBannerAdfooter.loadAd(adRequestfooter);

        wait_seconds_settingactivity = findViewById(R.id.wait_seconds_settingactivity);
        methodCallTimer();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.full_main));
        AdRequest adRequest11 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest11);
        // Covers only the first ad; each later ad gets its listener inside startfullAd.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (type.equals("1101")) {
                    finish();
                }
            }
        });
    }

    private void startfullAd() {
        // The shown ad keeps the listener it was given, and the field gets a new ad and request at
        // once, so a later call has something to show.
        if (interstitial.isLoaded()) {
            interstitial.show();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.full_main));
            AdRequest adRequest11 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest11);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // On close, another fresh interstitial, with this same close handling, replaces
                    // the one requested when this ad was shown.
                    interstitial = new InterstitialAd(SettingsActivity.this);
                    interstitial.setAdUnitId(getString(R.string.full_main));
                    AdRequest adRequest11 = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest11);
                    interstitial.setAdListener(this);


                    if (type.equals("1101")) {
                        finish();
                    }
                }
            });
        } else {
            // No ad is ready, so the old one is dropped for a fresh request; for example, back
            // pressed before any ad loads sets "1101", and the screen finishes here without an ad.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.full_main));
            AdRequest adRequest11 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest11);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (type.equals("1101")) {
                        finish();
                    }
                }
            });

            if (type.equals("1101")) {
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        type = "1101";
        startfullAd();

    }
    private void methodCallTimer() {
        wait_seconds_settingactivity.setVisibility(View.VISIBLE);
        handler = new Handler();
        // 6000 ms counted in 1000 ms ticks; the label shows truncated whole seconds, so 3700 ms
        // left reads 3.
        myCountDownTimer = new CountDownTimer(6000, 1000) {

            public final void onTick(long millisUntilFinished) {

                wait_seconds_settingactivity.setText("Ads will show in " + (int) (0.001F * millisUntilFinished) + " seconds.");
            }

            public final void onFinish() {
                wait_seconds_settingactivity.setVisibility(View.GONE);

                // "1102" is not "1101", so a timed ad closing, or missing, leaves the settings
                // screen open.
                type = "1102";
                startfullAd();
                // Restarts after 5 s, so a timed ad is tried about every 11 s while the screen is
                // in front.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        handler.removeCallbacksAndMessages(null);
                        methodCallTimer();
                    }
                }, 5000);
            }
        };
        myCountDownTimer.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        // Not null here, because onCreate always calls methodCallTimer, which sets handler.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // A shown ad or another screen pauses this one: the timer waits, so no timed ad changes
        // the type while an ad is open, and starts again on resume.
        myCountDownTimer.cancel();
        myCountDownTimer = null;
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already started the timer, so this only rebuilds it after onPause has cleared
        // the field.
        if (myCountDownTimer == null) {
            methodCallTimer();
        }
    }
    /**
     * Builds its whole list from the R.xml.preferences resource and holds no other logic.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
