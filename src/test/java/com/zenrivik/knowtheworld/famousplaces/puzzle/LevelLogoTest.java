/*
 * Covers the Level and Logo screens over seeded data. Level rows must show locks, stars and
 * points, and taps either open the next screen or only explain the lock. The tests check the
 * extras PlayScreen receives, which solved logo ids bring up the rating question and how its
 * answers are stored. They check how interstitial and banner turns are counted in preferences, and
 * that destroying screens while their background loading is paused leaves no dialog, list or ad
 * turn behind.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.SharedPrefrenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelLogoTest {

    @Before
    public void seed() throws Exception {
        GameFixture.seed();
    }

    /**
     * Reads the text of the TextView with that id inside a row built by the adapter.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int imageOf(View row, int id) {
        // getCreatedFromResId gives the drawable's resource id, so images can be compared with
        // R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * missing is returned when the key is absent. The tests pass -1 so that an unset counter
     * cannot pass for a real value.
     */
    private static int prefrence(String key, int missing) {
        return SharedPrefrenceUtil.getPrefrence(RuntimeEnvironment.getApplication(), key, missing);
    }

    @Test
    public void levelsShowLocksAndAfterASolveTheirStarsAndPoints() {
        // The first logo is marked solved before any screen opens, so the rows built next show
        // that solve.
        GameFixture.logos().SolvedAns_UNlocknextLevel(1, 1, false, 1);
        Level level = GameFixture.level(0);

        // Rows are built straight from the adapter. Level 1, "Europe 1", must show 1 of 3 logos, 5
        // stars and 1500 points.
        View solved = GameFixture.row(level.lvlevel, 0);
        assertEquals("Europe 1", text(solved, R.id.txtlevel));
        assertEquals("1/3", text(solved, R.id.txt_logos));
        assertEquals("5", text(solved, R.id.txt_stars));
        assertEquals("1500", text(solved, R.id.txt_points));
        assertEquals(View.GONE, solved.findViewById(R.id.imglock).getVisibility());
        assertEquals(View.VISIBLE, solved.findViewById(R.id.img_star).getVisibility());

        // After that solve, the second level is unlocked but has no solved logos and no star.
        View opened = GameFixture.row(level.lvlevel, 1);
        assertEquals("0/3", text(opened, R.id.txt_logos));
        assertEquals(View.GONE, opened.findViewById(R.id.imglock).getVisibility());
        assertEquals(View.GONE, opened.findViewById(R.id.img_star).getVisibility());

        // The third level still shows its lock.
        View locked = GameFixture.row(level.lvlevel, 2);
        assertEquals("Europe 3", text(locked, R.id.txtlevel));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.imglock).getVisibility());
    }

    @Test
    public void tappingAnUnlockedLevelOpensItsLogos() {
        // GameFixture.logo(0) goes from MainScreen through group 0 and level 0, so the extras come
        // from that real path.
        Logo logo = GameFixture.logo(0);
        assertEquals("Europe 1", logo.txt_heading.getText().toString());
        assertEquals(3, logo.array_logo.size());
        assertEquals(1, logo.intentLevelGroupID);
        assertEquals("Europe", logo.intentGroupLevelName);
    }

    @Test
    public void tappingALockedLevelShakesItAndTellsWhy() {
        // With nothing solved, the second level is locked, so the tap starts no activity and only
        // explains why.
        Level level = GameFixture.level(0);
        GameFixture.tap(level.lvlevel, 1);

        assertNull(shadowOf(level).getNextStartedActivity());
        // The snackbar is expected to be the last child of coordinatorLayout.
        View bar = level.coordinatorLayout.getChildAt(level.coordinatorLayout.getChildCount() - 1);
        assertEquals("Please solve highlighted logo in previous level to unlock next level!", ((TextView) bar).getText().toString());
    }

    @Test
    public void levelBackAndHomeReturnToMainScreen() {
        Level level = GameFixture.level(0);
        level.img_back.performClick();
        GameFixture.next(level, MainScreen.class);

        // Home is tried with shareADCounter at 0 and then at 1, and both must still lead to
        // MainScreen.
        for (int counter = 0; counter < 2; counter++) {
            SharedPrefrenceUtil.setPrefrence(RuntimeEnvironment.getApplication(), SharedPrefrenceUtil.shareADCounter, counter);
            level = GameFixture.level(1);
            level.img_home.performClick();
            assertTrue(level.isFinishing());
            GameFixture.next(level, MainScreen.class);
        }
    }

    @Test
    public void logosShowImagesStarsOfSolvedOnesAndTheUnlockLogoHighlightedWhileUnsolved() {
        // Logo 2 uses both hints before it is solved and logo 3 is solved without them, so
        // positions 1 and 2 must show starthree and starfive, while logo 1 stays unsolved and
        // highlighted.
        GameFixture.logos().useFirsthint(2);
        GameFixture.logos().useSecondhint(2);
        GameFixture.logos().Solve_Ans(2);
        GameFixture.logos().Solve_Ans(3);
        Logo logo = GameFixture.logo(0);

        View unlock = GameFixture.row(logo.gridview_logo, 0);
        assertEquals(R.drawable.eiffeltower, imageOf(unlock, R.id.ivlogo));
        assertEquals(R.drawable.border_highlight, shadowOf(unlock.findViewById(R.id.ll_logo).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_unsolved, imageOf(unlock, R.id.imgstarLogo));
        assertEquals(R.drawable.starthree, imageOf(GameFixture.row(logo.gridview_logo, 1), R.id.imgstarLogo));
        assertEquals(R.drawable.starfive, imageOf(GameFixture.row(logo.gridview_logo, 2), R.id.imgstarLogo));

        // Once logo 1 is solved, its highlight background is gone and it shows five stars.
        GameFixture.logos().Solve_Ans(1);
        unlock = GameFixture.row(GameFixture.logo(0).gridview_logo, 0);
        assertNull(unlock.findViewById(R.id.ll_logo).getBackground());
        assertEquals(R.drawable.starfive, imageOf(unlock, R.id.imgstarLogo));
    }

    @Test
    public void tappingALogoOpensPlayScreenWithWhatItNeeds() {
        Logo logo = GameFixture.logo(0);
        // Position 1 of the first level is logo_id 2, the Colosseum.
        GameFixture.tap(logo.gridview_logo, 1);

        PlayScreen play = GameFixture.next(logo, PlayScreen.class);
        assertEquals(2, play.logo_id);
        assertEquals(1, play.levelid);
        assertEquals(1, play.intentLevelGroupID);
        assertEquals("Colosseum", play.logo_name);
        assertEquals("colosseum", play.logo_image);
        assertEquals("An oval amphitheatre in Rome", play.firsthint);
        assertEquals("Gladiators fought here", play.secondhint);
        assertEquals("Acropolis,Eiffel Tower,Colosseum,Big Ben", play.similarcharacter);
        assertEquals("Europe 1", play.intentLevelName);
        assertEquals("Europe", play.intentlevelgroupname);
        // The seeded logo is unsolved, so is_solved arrives as 0.
        assertEquals(0, play.is_solved);
    }

    /** Logo as PlayScreen opens it again after the logo with that id was solved. */
    private static Intent logoIntent(int logoId) {
        // These are the extras PlayScreen sends when it opens Logo after a solve, and
        // intent_logoid decides whether the rating question appears.
        return new Intent(RuntimeEnvironment.getApplication(), Logo.class)
                .putExtra(BaseClass.intentlevel_id, 1).putExtra("intent_logoid", logoId)
                .putExtra("intentLevelGroupID", 1).putExtra("intentLevelName", "Europe 1");
    }

    private Logo logoAfterSolving(int logoId) {
        return GameFixture.open(Logo.class, logoIntent(logoId));
    }

    /**
     * dialogSaying matches this text exactly.
     */
    private static final String RATE = "We appreciate your review, please rate us!";

    @Test
    public void rateQuestionYesOpensTheStoreAndIsNotAskedAgain() {
        // A solve of logo id 80 brings up the rating question.
        Logo logo = logoAfterSolving(80);
        AlertDialog asked = GameFixture.dialogSaying(RATE);
        GameFixture.answer(asked, AlertDialog.BUTTON_POSITIVE);

        Intent store = shadowOf(logo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(logo.getString(R.string.strRedirectToPlayStore), store.getDataString());
        // Yes opens the store address from the string resource and stores true under
        // shareClickRateYes.
        assertTrue(SharedPrefrenceUtil.getPrefrence(logo, SharedPrefrenceUtil.shareClickRateYes, false));

        // After a stored yes, a later solve of id 160 shows no new question, so the latest
        // matching dialog is still the one answered.
        logoAfterSolving(160);
        assertEquals(asked, GameFixture.dialogSaying(RATE));
    }

    @Test
    public void rateQuestionComesOnlyAtListedIdsAndNoAsksAgainLater() {
        // Ids 720 and 33 bring up no question.
        logoAfterSolving(720);
        logoAfterSolving(33);
        assertNull(GameFixture.dialogSaying(RATE));

        // Id 1040 asks. No stores false, and a later solve of id 80 asks again with a new dialog.
        logoAfterSolving(1040);
        AlertDialog answered = GameFixture.dialogSaying(RATE);
        GameFixture.answer(answered, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(SharedPrefrenceUtil.getPrefrence(RuntimeEnvironment.getApplication(), SharedPrefrenceUtil.shareClickRateYes, true));
        logoAfterSolving(80);
        assertTrue(answered != GameFixture.dialogSaying(RATE));
    }

    @Test
    public void logoBackOpensTheGroupsLevelsAndHomeOpensMainScreen() {
        Logo logo = GameFixture.logo(0);
        // Back opens Level for the same group, with the heading "Europe" and "Europe 1" as its
        // first level.
        logo.img_back.performClick();
        Level level = GameFixture.next(logo, Level.class);
        assertEquals("Europe", level.txt_heading.getText().toString());
        assertEquals("Europe 1", level.arraylevel.get(0).getLevel_name());

        // Home is tapped on the same Logo instance after back, and it must finish the screen and
        // start MainScreen.
        logo.img_home.performClick();
        assertTrue(logo.isFinishing());
        GameFixture.next(logo, MainScreen.class);
    }

    @Test
    public void afterSixAnswersTheInterstitialTurnMovesToTheNextNetwork() {
        // With shareAnsCount at 0, opening a Logo screen and letting one second pass is expected
        // to leave 6 there and 1 in shareInterCounter.
        SharedPrefrenceUtil.setPrefrence(RuntimeEnvironment.getApplication(), SharedPrefrenceUtil.shareAnsCount, 0);
        GameFixture.logo(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(6, prefrence(SharedPrefrenceUtil.shareAnsCount, -1));
        assertEquals(1, prefrence(SharedPrefrenceUtil.shareInterCounter, -1));
    }

    @Test
    public void closingLevelOrLogoWhileTheyLoadLeavesNoDialogListOrAdRetryBehind() {
        // PausedExecutorService holds background tasks until runAll, so both screens are destroyed
        // before their loading finishes.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        SharedPrefrenceUtil.setPrefrence(RuntimeEnvironment.getApplication(), SharedPrefrenceUtil.shareAnsCount, 0);
        // The current interstitial turn is saved so the test can check it has not moved.
        int turn = prefrence(SharedPrefrenceUtil.shareInterCounter, -1);
        Intent levels = new Intent(RuntimeEnvironment.getApplication(), Level.class).putExtra(BaseClass.intentGroupLevelid, 1);
        ActivityController<Level> level = Robolectric.buildActivity(Level.class, levels).setup();
        ActivityController<Logo> logo = Robolectric.buildActivity(Logo.class, logoIntent(0)).setup();

        // The screens are destroyed first. Then runAll and two seconds of looper time let the
        // finished tasks and any delayed ad retries run against the dead screens.
        level.destroy();
        logo.destroy();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        // Null adapters show that the loaded lists were never applied to the destroyed screens.
        assertNull(level.get().lvlevel.getAdapter());
        assertNull(logo.get().gridview_logo.getAdapter());
        assertEquals(turn, prefrence(SharedPrefrenceUtil.shareInterCounter, -1));
    }

    @Test
    public void homeShowsALoadedInterstitialAndOnlyThatOneGoesToMainScreenWhenClosed() {
        Logo logo = GameFixture.logo(0);
        final List<Ad> shown = new ArrayList<>();
        // The subclass always reports itself loaded and records each show() call instead of
        // reaching the ad network.
        logo.FBinterstitialAd = new InterstitialAd(logo, "") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public boolean show() {
                return shown.add(this);
            }
        };
        // A dismissal that arrives before home was tapped must not finish the screen.
        logo.onInterstitialDismissed(logo.FBinterstitialAd);
        assertFalse(logo.isFinishing());

        // With shareADCounter at 1, home is expected to show the loaded interstitial instead of
        // leaving at once.
        SharedPrefrenceUtil.setPrefrence(RuntimeEnvironment.getApplication(), SharedPrefrenceUtil.shareADCounter, 1);
        logo.img_home.performClick();
        assertEquals(List.of(logo.FBinterstitialAd), shown);
        assertFalse(logo.isFinishing());
        // Only the dismissal of the ad shown by home finishes the screen and starts MainScreen.
        logo.onInterstitialDismissed(logo.FBinterstitialAd);
        assertTrue(logo.isFinishing());
        GameFixture.next(logo, MainScreen.class);
    }

    @Test
    public void bannersAlternateBetweenNetworksOnEachOpening() {
        Level level = GameFixture.level(0);
        // Opening Level shows rladview and sets the counter to 1. Opening Logo next shows
        // adViewContainer with one child and sets the counter back to 0.
        assertEquals(View.VISIBLE, level.rladview.getVisibility());
        assertEquals(View.GONE, level.adViewContainer.getVisibility());
        assertEquals(1, prefrence(SharedPrefrenceUtil.shareADCounter, -1));

        GameFixture.tap(level.lvlevel, 0);
        Logo logo = GameFixture.next(level, Logo.class);
        assertEquals(View.GONE, logo.rladview.getVisibility());
        assertEquals(View.VISIBLE, logo.adViewContainer.getVisibility());
        assertEquals(1, logo.adViewContainer.getChildCount());
        assertEquals(0, prefrence(SharedPrefrenceUtil.shareADCounter, -1));
    }

    @Test
    public void removeAdsFlagHidesTheBanners() {
        // With the remove-ads flag set, all six banner views must be gone and shareADCounter must
        // stay unset or 0.
        GameFixture.master().PurchaseRemoveAdd();
        Level level = GameFixture.level(0);
        GameFixture.tap(level.lvlevel, 0);
        Logo logo = GameFixture.next(level, Logo.class);

        for (View banner : new View[]{level.rladview, level.mAdView, level.adViewContainer, logo.rladview, logo.mAdView, logo.adViewContainer}) {
            assertEquals(View.GONE, banner.getVisibility());
        }
        assertEquals(0, prefrence(SharedPrefrenceUtil.shareADCounter, 0));
    }
}
