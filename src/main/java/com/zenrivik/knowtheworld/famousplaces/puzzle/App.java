/*
 * Application subclass that sets up multidex, ACRA crash reporting with a dialog to the user, and
 * the AppLovin SDK. This runs once per process, before any activity is created.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "",
        mailTo = "crash.reports@mail.example",
        mode = ReportingInteractionMode.DIALOG)

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        ACRA.init(this);
        AppLovinSdk.initializeSdk(getApplicationContext());
    }


}
