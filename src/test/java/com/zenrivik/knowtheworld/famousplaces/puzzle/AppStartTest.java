/*
 * Checks a first start. Background tasks run inline, the splash screen is set up, and the main
 * looper is moved ahead by 1.8 seconds. The splash must then be finishing, must not have killed
 * the process, and must have started MainScreen. That MainScreen is then opened to check the
 * loaded database and what the screen shows.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartLoadsTheGameAndOpensMainScreen() {
        GameFixture.inlineTasks();
        ActivityController<SplashScreen> screen = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = screen.get();
        // idleFor moves the paused main looper's clock ahead, so any posts that fall due within
        // 1800 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        GameFixture.idle();
        assertTrue(splash.isFinishing());
        screen.pause();
        // Pausing the finished splash must not end the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        MainScreen main = GameFixture.next(splash, MainScreen.class);
        // Fresh-install figures: entry check 1, 33 logos, 5 groups in the grid and 2000 points on
        // display.
        assertEquals(1, (int) GameFixture.master().get_Entrycheck());
        assertEquals(33, (int) GameFixture.logos().CountLOGO());
        assertEquals(5, main.gridview_group.getAdapter().getCount());
        assertEquals("2000", main.txt_points.getText().toString());
    }
}
