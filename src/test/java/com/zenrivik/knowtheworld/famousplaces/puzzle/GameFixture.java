package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.vending.billing.PlayStoreStandIn;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.List;

/** What the tests share: the game data loaded as on a first start, and moving between screens. */
final class GameFixture {
    /**
     * Holds only static helpers.
     */
    private GameFixture() {
    }

    /** Background tasks run inline, so a screen's list is filled once the main looper idles. */
    static void inlineTasks() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** SplashScreen's own first-start loading, without its ten-second progress wait. */
    static void seed() throws Exception {
        inlineTasks();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // Sets the progress to 100 and runs the runnable once, skipping the wait. Both fields are
        // found by name, so renaming them in SplashScreen breaks this.
        field(splash, "mProgressStatus").setInt(splash, 100);
        ((Runnable) field(splash, "mRunnable").get(splash)).run();
        idle();
        assertTrue(splash.isFinishing());
        // Drops the started MainScreen and the dialogs shown so far, so each test sees only its
        // own.
        shadowOf(splash).clearNextStartedActivities();
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static void idle() {
        // Runs only tasks due now. Delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the screen through create, start and resume before the looper idles.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the given one started, with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns. Asking twice for one start gets
        // null and fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Level as MainScreen opens it for the group at that position. */
    static Level level(int groupPosition) {
        MainScreen main = open(MainScreen.class, null);
        // The view is null, since this click passes no row.
        main.gridview_group.performItemClick(null, groupPosition, 0);
        return next(main, Level.class);
    }

    /** Logo as Level opens it for the level at that position of the first group. */
    static Logo logo(int levelPosition) {
        Level level = level(0);
        tap(level.lvlevel, levelPosition);
        return next(level, Logo.class);
    }

    /** PlayScreen as Logo opens it for the logo at that position of the first level. */
    static PlayScreen play(int logoPosition) {
        Logo logo = logo(0);
        tap(logo.gridview_logo, logoPosition);
        return next(logo, PlayScreen.class);
    }

    static View row(AdapterView<?> list, int position) {
        // Builds the row through the adapter with no recycled view, so the list need not be laid
        // out.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    static void tap(AdapterView<?> list, int position) {
        // Unlike level(), the built row is passed as the clicked view.
        list.performItemClick(row(list, position), position, 0);
    }

    static AlertDialog lastDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The dialog shown last with that message, or null. */
    static AlertDialog dialogSaying(String message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back, so the latest one with that text is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && message.equals(message((AlertDialog) shown.get(i)))) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Taps a button of the dialog, such as AlertDialog.BUTTON_POSITIVE. */
    static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    static Tbl_Master master() {
        // Each call opens a new helper that is never closed here.
        return new Tbl_Master(RuntimeEnvironment.getApplication(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
    }

    static Tbl_Logo logos() {
        return new Tbl_Logo(RuntimeEnvironment.getApplication(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
    }

    /** Registers the stand-in Play Store as the billing service that InAppPurchase binds to. */
    static PlayStoreStandIn playStore() {
        PlayStoreStandIn store = new PlayStoreStandIn();
        // The action and package InAppPurchase binds with. A bind with any other intent does not
        // reach the store.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "BillingService"), store);
        return store;
    }
}
