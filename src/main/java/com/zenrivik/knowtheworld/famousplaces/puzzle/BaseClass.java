package com.zenrivik.knowtheworld.famousplaces.puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

/**
 * Shared helpers of the screens: the intent extra keys, moving between screens, messages and
 * handing text or addresses to other apps.
 */
public class BaseClass {
    /**
     * Keys of the extras the screens pass to each other. Sender and receiver must use the same
     * constant, so changing a value breaks any screen still started with the old key.
     */
    public static final String intentGroupLevelid = "intentGroupLevelid";
    public static final String intentGroupLevelName = "intentGroupLevelName";
    public static final String intentlevel_id = "intentlevel_id";

    // starts the given screen, with the bundle as extras when there is one, and closes the caller
    public void callAndFinishActivity(Activity activity, Class<?> nextActivity, Bundle bundle) {
        Intent i = new Intent(activity, nextActivity);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        activity.startActivity(i);
        // The caller is finished right after the start, so back on the new screen does not return
        // to it.
        activity.finish();
    }

    public static void snackbar(CoordinatorLayout coordinatorLayout, String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void RedirectToPlayStore(Activity activity, String storeAddress) {
        // The address goes straight to Uri.parse. startActivity throws ActivityNotFoundException
        // when no app can view it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress)));
    }

    public static void share_intent(Activity activity, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
