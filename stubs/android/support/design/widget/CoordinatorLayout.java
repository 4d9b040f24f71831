// Stand-in for the Android design library's CoordinatorLayout (not served on Maven Central):
// a FrameLayout that layouts can hold and that shows Snackbar messages.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The library's version is a ViewGroup that runs child behaviors.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
