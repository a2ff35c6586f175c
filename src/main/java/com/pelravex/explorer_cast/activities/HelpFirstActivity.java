/*
 * Shows a help screen with two banner ads and an interstitial ad that is tried on a card press, on
 * the toolbar home button, and on a repeating countdown. Each path stores a code in type and then
 * calls startfullAd, and the interstitial's close listener reads that code later to decide whether
 * to open MainActivity, finish, or stay. The countdown runs from onCreate or onResume until
 * onPause, which cancels it and nulls the field so onResume knows to rebuild it. Each time an ad
 * is shown, the field is given a fresh ad and request.
 */
package com.pelravex.explorer_cast.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelravex.explorer_cast.R;
import com.pelravex.explorer_cast.utils.MiracastUtils;

public class HelpFirstActivity extends AppCompatActivity {

    private InterstitialAd interstitial;
    /**
     * Set just before each startfullAd call and read when an ad closes: "1101" opens MainActivity,
     * "1103" keeps this screen, and any other value finishes it.
     */
    private String type = "";
    private TextView wait_seconds_firsthelpactivity;
    private CountDownTimer myCountDownTimer;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_helpfirst);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wait_seconds_firsthelpactivity = findViewById(R.id.wait_seconds_firsthelpactivity);

        methodCallTimer();
        AdView mAdView_header = findViewById(R.id.adView_helpheader);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView_header.loadAd(adRequest);

        AdView mAdView_footer = findViewById(R.id.adView_helpfooter);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView_footer.loadAd(adRequest1);

        CardView btn_start = findViewById(R.id.card_view_helpfirst);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the card only shows a toast, and no ad is shown.
                if(MiracastUtils.isNetAvailable(HelpFirstActivity.this)){
                    type = "1101";
                    startfullAd();

                }
                else
                {
                    MiracastUtils.displayToast(HelpFirstActivity.this,"Network not available. Please check your network settings and try again.");
                }
            }
        });

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.full_main));
        AdRequest adRequest11 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest11);
        // Serves only the first ad; startfullAd attaches the same close logic to each replacement
        // ad.
        interstitial.setAdListener(new AdListener() {
            @Override public void onAdClosed() {
                if(type.equals("1101"))
                {
                    Intent i = new Intent(HelpFirstActivity.this, MainActivity.class);
                    startActivity(i);
                }
                else if(!type.equals("1103"))
                {
                    finish();
                }
            }});

    }
    private void methodCallTimer() {
        wait_seconds_firsthelpactivity.setVisibility(View.VISIBLE);
        handler = new Handler();
        // 6000 ms counted in 1000 ms ticks; the label truncates to whole seconds, so 5400 ms left
        // reads 5.
        myCountDownTimer = new CountDownTimer(6000, 1000) {

            public final void onTick(long millisUntilFinished) {

                wait_seconds_firsthelpactivity.setText("Ads will show in " + (int) (0.001F * millisUntilFinished) + " seconds.");
            }

            public final void onFinish() {
                wait_seconds_firsthelpactivity.setVisibility(View.GONE);
                // With "1103", a close from this timed ad, or the no-ad path, leaves the screen as
                // it is.
                type = "1103";
                startfullAd();
                // After a 15 s pause the countdown restarts, so a timed ad is tried about every 21
                // s while the activity is in front.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        handler.removeCallbacksAndMessages(null);
                        methodCallTimer();
                    }
                }, 15000);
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
        // handler is not null here, because onCreate always calls methodCallTimer, which sets it.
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
        // After onCreate the timer is already set, so only a resume that follows onPause builds a
        // new one.
        if (myCountDownTimer == null) {
            methodCallTimer();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home press traced: type "1102" is neither "1101" nor "1103", so the screen
                // finishes once the ad closes, or at once if no ad is loaded.
                type = "1102";
                startfullAd();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void startfullAd() {
        // The shown ad reports its close to the listener it was given when created, and that
        // listener reads type at close time.
        if(interstitial.isLoaded())
        {
            interstitial.show();
            // Replaced right after show, so the next startfullAd checks a new ad whose request may
            // still be loading.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.full_main));
            AdRequest adRequest11 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest11);
            interstitial.setAdListener(new AdListener() {
                @Override public void onAdClosed() {
                    if(type.equals("1101"))
                    {
                        Intent i = new Intent(HelpFirstActivity.this, MainActivity.class);
                        startActivity(i);
                    }
                    else if(!type.equals("1103"))
                    {
                        finish();
                    }
                }});
        }
        else
        {
            // No ad is ready, so the type is acted on at once, as the close listener would do.
            if(type.equals("1101"))
            {
                Intent i = new Intent(HelpFirstActivity.this, MainActivity.class);
                startActivity(i);
            }
            else if(!type.equals("1103"))
            {
                finish();
            }

        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
