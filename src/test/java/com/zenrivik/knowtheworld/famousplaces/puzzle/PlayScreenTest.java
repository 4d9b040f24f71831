/*
 * Robolectric tests of the play screen for one logo. GameFixture.play(0) opens the logo that
 * unlocks the next level (Eiffel Tower), and play(1) opens logo 2 (Colosseum). Typed answers are
 * checked after a delay, so tests advance the main looper's clock with wait before reading the
 * result dialog. The helpers read points, solved flags and level locks back from the database
 * tables, and Tbl_Master holds the shared lifeline and selection counts. The tests cover hints,
 * lifelines, four-option mode and the shop offer. They also cover sharing, sounds, navigation and
 * the rules for which solved logo opens a level.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.SharedPrefrenceUtil;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_level;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private static final String MORE = "Would you like to get more?";

    @Before
    public void seed() throws Exception {
        GameFixture.seed();
    }

    /**
     * Moves the main looper's clock forward, running every task posted with a delay up to that
     * time. Typed answers are checked only after about 500 ms.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads a text view from the most recently created dialog, which is the answer result dialog
     * after a solve.
     */
    private static String resultText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private int points(int logoId) {
        return GameFixture.logos().TotalPointReceivedLogo(logoId);
    }

    private boolean solved(int logoId) {
        Tbl_Logo logos = GameFixture.logos();
        // Logos of level 1 are taken in list order, so logo id n is read at index n - 1.
        return logos.getAllLogo(1).get(logoId - 1).getIs_solved() == 1;
    }

    /**
     * levelPosition is a zero-based index into the group's levels; a lock value of 1 is read as
     * open here.
     */
    private boolean levelOpen(int levelPosition, int groupId) {
        return new Tbl_level(app, WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname).getLevelDetails(groupId).get(levelPosition).getIslock() == 1;
    }

    /**
     * After a solve the screen starts Logo for the same logo, level 1 and group 1.
     */
    private static void assertOpensLogoAfterSolving(PlayScreen play, int logoId) {
        Intent intent = shadowOf(play).getNextStartedActivity();
        assertEquals(Logo.class.getName(), intent.getComponent().getClassName());
        assertEquals(logoId, intent.getIntExtra("intent_logoid", 0));
        assertEquals(1, intent.getIntExtra(BaseClass.intentlevel_id, 0));
        assertEquals(1, intent.getIntExtra("intentLevelGroupID", 0));
    }

    @Test
    public void typingTheUnlockLogosNameIgnoringCaseAndSpacesOpensTheNextLevel() {
        PlayScreen play = GameFixture.play(0);
        play.edt_logo_name.setText("eiffeltower");
        wait(500);

        // Solving the unlock logo opens level 2 of group 1 and adds 5 lifelines (25 to 30) and 10
        // selections (50 to 60).
        assertEquals("Congratulations, New level unlocked!", resultText(R.id.txt_ansReview));
        assertEquals("500", resultText(R.id.txt_Points));
        assertTrue(solved(1));
        assertTrue(levelOpen(1, 1));
        Tbl_Master master = GameFixture.master();
        assertEquals(30, master.TotalLifeLine());
        assertEquals(60, master.TotalSelection());

        // Logo is started only after the 3000 ms pause, longer than the 1500 ms used for an
        // ordinary answer.
        wait(3000);
        assertOpensLogoAfterSolving(play, 1);
    }

    @Test
    public void theAnswerThatEndsTheCountClosesItsResultAndOpensLogoForTheInterstitial() {
        // A share-answer count of 1 makes this answer the one that ends the count. With isLoaded
        // forced true, the result dialog is closed and Logo is opened.
        SharedPrefrenceUtil.setPrefrence(app, SharedPrefrenceUtil.shareAnsCount, 1);
        PlayScreen play = GameFixture.play(1);
        play.mInterstitialAd = new InterstitialAd(play) {
            @Override
            public boolean isLoaded() {
                return true;
            }
        };
        play.edt_logo_name.setText("Colosseum");
        wait(500);
        wait(1500);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertOpensLogoAfterSolving(play, 2);
    }

    @Test
    public void typingAnotherLogosNameShowsItsPointsAndCountsTheAnswer() {
        PlayScreen play = GameFixture.play(1);
        play.edt_logo_name.setText("Colosseum");
        wait(500);

        // An ordinary logo earns its 500 points but opens no level and adds no lifelines. The
        // answer count stored after it is 5.
        assertEquals("Excellent", resultText(R.id.txt_ansReview));
        assertEquals("500", resultText(R.id.txt_Points));
        assertEquals(5, SharedPrefrenceUtil.getPrefrence(app, SharedPrefrenceUtil.shareAnsCount, 0));
        assertTrue(solved(2));
        assertFalse(levelOpen(1, 1));
        assertEquals(25, GameFixture.master().TotalLifeLine());

        wait(1500);
        assertOpensLogoAfterSolving(play, 2);
    }

    @Test
    public void aWrongAnswerOfFullLengthShakesThePictureAndRecordsNothing() {
        PlayScreen play = GameFixture.play(1);
        // A wrong answer as long as the right name starts a shake animation on the picture and
        // changes neither the solved flag nor the 500 points.
        play.edt_logo_name.setText("Colossuem");

        assertNotNull(play.img_logo.getAnimation());
        assertFalse(solved(2));
        assertEquals(500, points(2));
    }

    @Test
    public void eachHintShowsItsTextAndCosts100PointsOnce() {
        PlayScreen play = GameFixture.play(1);
        // Each hint is clicked twice to prove the 100-point cost is charged once: 500 drops to
        // 400, then to 300.
        play.img_hint1.performClick();
        play.img_hint1.performClick();
        assertEquals("An oval amphitheatre in Rome", play.txt_hint.getText().toString());
        assertEquals(400, points(2));

        play.img_hint2.performClick();
        play.img_hint2.performClick();
        assertEquals("Gladiators fought here", play.txt_hint.getText().toString());
        assertEquals(300, points(2));
    }

    @Test
    public void lifelineFillsInTheAnswerAndCostsALifelineAnd200PointsOnce() {
        PlayScreen play = GameFixture.play(1);
        // The lifeline fills in the name, uses one lifeline (25 to 24) and solves the logo. It
        // costs 200 points once, so 500 becomes 300.
        play.layout_lifeline.performClick();
        play.layout_lifeline.performClick();

        assertEquals("Colosseum", play.edt_logo_name.getText().toString());
        assertEquals("24", play.txFBLifeLine.getText().toString());
        assertEquals(24, GameFixture.master().TotalLifeLine());
        assertTrue(solved(2));
        assertEquals(300, points(2));
    }

    @Test
    public void lifelineAtExactly100PointsSolvesWithoutCost() {
        Tbl_Logo logos = GameFixture.logos();
        // Five wrong options take 500 down to 100: four cost 100 each and the fifth is held at the
        // floor of 100.
        for (int i = 0; i < 5; i++) {
            logos.SolvesAnsMCQWrong(2);
        }
        assertEquals(100, points(2));

        // At 100 points the lifeline still solves the logo but takes nothing more.
        logos.useFBlifeline(2);
        assertTrue(solved(2));
        assertEquals(100, points(2));
    }

    @Test
    public void rightOptionInFourOptionModeSolvesAt400Points() {
        PlayScreen play = GameFixture.play(1);
        // Four-option mode uses one selection (50 to 49) even when clicked twice, and entering it
        // lowers the points to 400. The right option, the third, then solves at that value.
        play.layout_changemode.performClick();
        play.layout_changemode.performClick();

        assertEquals("49", play.txtselection.getText().toString());
        assertEquals(49, GameFixture.master().TotalSelection());
        assertEquals("Acropolis", play.txt_option1.getText().toString());
        assertEquals("Eiffel Tower", play.txt_option2.getText().toString());
        assertEquals("Big Ben", play.txt_option4.getText().toString());

        play.llo3.performClick();
        assertTrue(solved(2));
        assertEquals(400, points(2));
        assertEquals("400", resultText(R.id.txt_Points));
    }

    @Test
    public void wrongOptionCosts100PointsNeverBelow100AndIsMarked() {
        PlayScreen play = GameFixture.play(1);
        play.layout_changemode.performClick();
        // From the 400 left by the mode switch, a wrong option costs 100 and gets the wrong-answer
        // background. Later wrong options stop at the 100 floor.
        play.llo1.performClick();

        assertEquals(300, points(2));
        assertEquals(R.drawable.wrong_mcq_ans, shadowOf(play.llo1.getBackground()).getCreatedFromResId());
        assertFalse(solved(2));
        play.llo2.performClick();
        play.llo4.performClick();
        play.llo4.performClick();
        assertEquals(100, points(2));
    }

    @Test
    public void withNoLifelinesOrSelectionsLeftTheShopIsOffered() {
        GameFixture.playStore();
        Tbl_Master master = GameFixture.master();
        // Both counts are taken down to zero, so either paid action offers the shop instead.
        master.LifeLineDecBy1_f(1);
        master.TotalSelectionDecrement1_f(1);
        PlayScreen play = GameFixture.play(1);

        play.layout_changemode.performClick();
        AlertDialog offer = GameFixture.dialogSaying(MORE);
        // Declining keeps the screen open and the logo unchanged.
        GameFixture.answer(offer, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Colosseum", play.logo_name);
        assertFalse(play.isFinishing());

        play.layout_lifeline.performClick();
        // The lifeline raises a new dialog rather than reusing the first. Accepting it finishes
        // the screen, opens InAppPurchase and leaves the logo unsolved.
        assertTrue(offer != GameFixture.dialogSaying(MORE));
        GameFixture.answer(GameFixture.dialogSaying(MORE), AlertDialog.BUTTON_POSITIVE);
        assertTrue(play.isFinishing());
        GameFixture.next(play, InAppPurchase.class);
        assertFalse(solved(2));
    }

    @Test
    public void aSolvedLogoOpensReadOnlyWithItsName() {
        GameFixture.logos().Solve_Ans(2);
        PlayScreen play = GameFixture.play(1);

        assertEquals("Colosseum", play.edt_logo_name.getText().toString());
        assertFalse(play.edt_logo_name.isFocusable());
        assertFalse(play.layout_lifeline.isEnabled());
        assertFalse(play.layout_changemode.isEnabled());
    }

    @Test
    public void theTipIsShownOnTheFirstVisitOnly() {
        String tip = "Don\u2019t know the answer, ask your friends on FB or Whatsapp!";
        GameFixture.play(0);
        // The tip shows on the first play screen. The second screen finds the same dialog as the
        // latest with that text, so no new tip was made.
        AlertDialog first = GameFixture.dialogSaying(tip);
        assertEquals("Got it", first.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        GameFixture.play(1);
        assertEquals(first, GameFixture.dialogSaying(tip));
    }

    @Test
    public void whatsAppShareSendsThePictureAndTheMessage() {
        PlayScreen play = GameFixture.play(0);
        play.img_whatappshare.performClick();

        Intent share = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The picture is sent as an android.resource URI built from the logo's drawable name.
        assertEquals(Uri.parse("android.resource://" + play.getPackageName() + "/drawable/eiffeltower"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I am playing Know The World game."));
    }

    @Test
    public void withoutWhatsAppAMessageSaysSo() {
        // With activity checks on, starting an intent no installed app handles throws. The screen
        // catches this and shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PlayScreen play = GameFixture.play(0);
        play.img_whatappshare.performClick();

        assertEquals("Sorry,you do not have WhatsApp Application", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookShareGoesThroughSignInWithoutLeavingTheScreen() {
        PlayScreen play = GameFixture.play(0);
        play.img_fbshare.performClick();

        // The Facebook button starts no activity and keeps the screen open.
        assertNull(shadowOf(play).getNextStartedActivity());
        assertFalse(play.isFinishing());
    }

    @Test
    public void soundsPlayOnlyWithSoundOnAndTheRingerNormal() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every fake media file lasts 100 ms, so players finish and reach END within the 200 ms
        // wait. The create listener collects each player's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        PlayScreen play = GameFixture.play(1);
        play.edt_logo_name.setText("Colossuem");
        // With sound off, a wrong answer creates no player at all.
        assertTrue(players.isEmpty());

        SharedPrefrenceUtil.setPrefrence(app, SharedPrefrenceUtil.Issound, true);
        play = GameFixture.play(1);
        // Silent and vibrate ringer modes also create no player even with sound on.
        for (int mode : new int[]{AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE}) {
            audio.setRingerMode(mode);
            play.edt_logo_name.setText("Colossuem");
        }
        assertTrue(players.isEmpty());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        play.edt_logo_name.setText("Colossuem");
        play.edt_logo_name.setText("Colosseum");
        List<DataSource> played = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                played.add(player.getDataSource());
            }
        }
        String raw = "android.resource://" + app.getPackageName() + "/";
        // In normal mode a wrong and then a right answer create exactly two players, started with
        // the wrong and right raw sounds in that order.
        assertEquals(List.of(DataSource.toDataSource(raw + R.raw.wrong), DataSource.toDataSource(raw + R.raw.right)), played);
        assertEquals(2, players.size());
        wait(200);
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void homeOpensMainScreenAndBackOpensTheLevelsLogos() {
        PlayScreen play = GameFixture.play(0);
        // Back opens Logo for level 1 of the Europe group, and home finishes the screen and opens
        // MainScreen.
        play.img_back.performClick();
        Logo logo = GameFixture.next(play, Logo.class);
        assertEquals("Europe 1", logo.txt_heading.getText().toString());
        assertEquals("Europe", logo.intentGroupLevelName);

        play.img_home.performClick();
        assertTrue(play.isFinishing());
        GameFixture.next(play, MainScreen.class);
    }

    @Test
    public void shareOfferStoresTheDayAndTenLivesAndSharesTheMessage() {
        PlayScreen play = GameFixture.play(0);
        // The given day is stored as the share day. Accepting grants 10 lifelines, shown on
        // screen, and sends the share message through a chooser intent.
        play.FBDialog("2026-12-12");
        GameFixture.answer(GameFixture.dialogSaying("Get 10 Lives FREE on sharing with Friends & Family!"), AlertDialog.BUTTON_POSITIVE);

        assertEquals("2026-12-12", SharedPrefrenceUtil.getPrefrence(app, SharedPrefrenceUtil.shareToday, ""));
        assertEquals(10, SharedPrefrenceUtil.getPrefrence(app, SharedPrefrenceUtil.shareFBlifeLine, 0));
        assertEquals("10", play.txFBLifeLine.getText().toString());
        Intent chooser = shadowOf(play).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(play.getString(R.string.share_msg), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void onlyTheUnlockLogoOpensTheNextLevelAndOnlyInItsGroup() {
        Tbl_Logo logos = GameFixture.logos();
        // Solving logo 5 returns false and leaves level 3 of group 1 locked. Logo 4 returns true
        // and opens it, while level 2 of groups 2 and 3 stay locked.
        assertFalse(logos.SolvedAns_UNlocknextLevel(5, 2, false, 1));
        assertFalse(levelOpen(2, 1));

        assertTrue(logos.SolvedAns_UNlocknextLevel(4, 2, false, 1));
        assertTrue(levelOpen(2, 1));
        assertFalse(levelOpen(1, 2));
        assertFalse(levelOpen(1, 3));
    }
}
