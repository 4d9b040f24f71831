// Stand-in for the Android support library's MultiDexApplication (not served on Maven Central):
// a plain Application, as multidex needs no set-up on Android 5 and later.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
