// Stand-in for the Android support library's MultiDex (not served on Maven Central).
// On Android 5 and later multidex is built in, so install has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
