// Stand-in for the Facebook SDK's ShareDialog (not served on Maven Central): without the Facebook
// app no link can be shared, so canShow answers false.
package com.facebook.share.widget;

import android.app.Activity;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void show(Object content) {
    }
}
