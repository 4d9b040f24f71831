// Stand-in for the AppLovin SDK (not served on Maven Central): nothing to set up.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
