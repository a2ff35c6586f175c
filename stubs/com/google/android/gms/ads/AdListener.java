// Stand-in for the Google Mobile Ads SDK (not served here; its ads come from public servers).
package com.google.android.gms.ads;

/** Ad callbacks; only the close callback is used. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
