// Stand-in for the AppLovin SDK's interstitial (not served on Maven Central): never has an ad
// ready, so the screens take their no-ad branches.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

public final class AppLovinInterstitialAd {
    public static boolean isAdReadyToDisplay(Context context) {
        return false;
    }

    public static void show(Activity activity) {
    }
}
