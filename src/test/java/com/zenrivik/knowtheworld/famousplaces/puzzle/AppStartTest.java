package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartLoadsTheGameAndOpensMainScreen() {
        GameFixture.inlineTasks();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        GameFixture.idle();
        assertTrue(splash.isFinishing());

        MainScreen main = GameFixture.next(splash, MainScreen.class);
        assertEquals(1, (int) GameFixture.master().get_Entrycheck());
        assertEquals(33, (int) GameFixture.logos().CountLOGO());
        assertEquals(5, main.gridview_group.getAdapter().getCount());
        assertEquals("2000", main.txt_points.getText().toString());
    }
}
