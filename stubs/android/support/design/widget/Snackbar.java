// Stand-in for the Android design library's Snackbar (not served on Maven Central): shows the
// message as a bar at the bottom of the given layout, and takes it away after its duration.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView bar;
    private final long durationMs;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.durationMs = duration == LENGTH_SHORT ? 1500 : 2750;
        bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.rgb(50, 50, 50));
        bar.setPadding(24, 24, 24, 24);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // The view itself must be a ViewGroup here; the library's make walks up to a suitable
        // parent.
        return new Snackbar((ViewGroup) view, text, duration);
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, durationMs);
    }
}
