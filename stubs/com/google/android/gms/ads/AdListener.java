// Stand-in for Google Mobile Ads' AdListener (Google Play services are not served on Maven Central).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
