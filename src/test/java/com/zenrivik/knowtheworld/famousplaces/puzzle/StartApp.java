/*
 * Runs the whole start-up path once under Robolectric and reports MainScreen's state instead of
 * asserting. The splash screen is driven until it finishes, then the screen it starts is read and
 * drawn. It works both as a JUnit test and as a program through main.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_group;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as Android would: App, then the launcher screen SplashScreen,
 * whose first-start loading runs to its end; then the screen it asks for, MainScreen, whose
 * groups and points are printed and drawn to target/mainscreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Runs this class's single test with JUnit, prints the trace of each failure, and exits
        // with 0 on success or 1 on failure.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        GameFixture.playStore();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("SplashScreen: loading the game...");
        // The splash screen's delayed tasks need 1800 ms of looper time before loading can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        // Real time passes between idles so the loading can finish; the loop has no time limit and
        // ends only when the splash screen finishes.
        while (!splash.isFinishing()) {
            Thread.sleep(100);
            GameFixture.idle();
        }
        MainScreen main = GameFixture.next(splash, MainScreen.class);

        System.out.println("MainScreen");
        System.out.println("  points: " + main.txt_points.getText());
        for (Model_group group : main.array_group) {
            System.out.println("  group " + group.getLevel_group_id() + ": " + group.getLevel_group_name());
        }
        System.out.println("  " + main.tgl_sound.getText() + " | " + main.btn_stats.getText() + " | " + main.btn_reset.getText());

        View screen = main.getWindow().getDecorView();
        // The decor view must already have a nonzero size, since createBitmap rejects zero width
        // or height. NATIVE graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if the
        // target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/mainscreen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/mainscreen.png");
    }
}
