/*
 * Robolectric tests of the main screen that seed the game database before each test, open
 * MainScreen and check what it shows or stores. Groups open their levels. A daily bonus is paid
 * once per day. Points come from the grand total. The sound switch is saved as a preference.
 * Statistics and reset act on the logo and master tables. The date comparison used for the daily
 * bonus is also tested.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;

import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.Controller;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.SharedPrefrenceUtil;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Level_Group;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Every test starts from the same seeded tables and preferences, so points begin at 2000 and
     * no bonus is due on the day of seeding.
     */
    @Before
    public void seed() throws Exception {
        GameFixture.seed();
    }

    private MainScreen openMain() {
        return GameFixture.open(MainScreen.class, null);
    }

    @Test
    public void tappingAGroupOpensItsLevels() {
        MainScreen main = openMain();
        // Position 1 in the group grid is the Asia group; the click must finish MainScreen and
        // start Level for that group.
        main.gridview_group.performItemClick(null, 1, 0);

        assertTrue(main.isFinishing());
        Level level = GameFixture.next(main, Level.class);
        assertEquals("Asia", level.txt_heading.getText().toString());
        assertEquals("Asia 1", level.arraylevel.get(0).getLevel_name());
    }

    @Test
    public void dailyBonusIsGrantedOnceADay() {
        Tbl_Master master = GameFixture.master();
        ContentValues earlier = new ContentValues();
        // Every master row gets a day long past, because the update has no where clause; opening
        // the screen then sees a new day.
        earlier.put(Tbl_Master.TODAY, "2000-1-1");
        Tbl_Master.database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, earlier, null, null);

        MainScreen main = openMain();
        // The bonus of 1000 lifts the shown points from 2000 to 3000. The stored everyday points
        // become 2000, and a second request on the same day returns false and changes nothing.
        assertEquals("Daily bonus: 1000 points added!", GameFixture.message(GameFixture.lastDialog()));
        assertEquals("3000", main.txt_points.getText().toString());
        assertEquals(2000, master.TotalEverydayPoints());
        assertFalse(master.IncreaseEverydayPoints());
        assertEquals(2000, master.TotalEverydayPoints());
    }

    @Test
    public void sameDayStartGrantsNoBonus() {
        MainScreen main = openMain();
        // With the stored day equal to today no dialog appears and the points stay at the seeded
        // 2000.
        assertNull(GameFixture.lastDialog());
        assertEquals("2000", main.txt_points.getText().toString());
    }

    @Test
    public void grandTotalAddsSolvedLevelAndDailyPointsLessUnlockedGroupPoints() {
        GameFixture.logos().Solve_Ans(1);
        new Tbl_Level_Group(RuntimeEnvironment.getApplication(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname).UnlockGroupLevel(2);

        // 500 solved + 1000 each for the first levels of groups 1 and 2 + 1000 daily - 10000 for group 2
        assertEquals(-6500, GameFixture.master().Grand_Total());
        assertEquals("-6500", openMain().txt_points.getText().toString());
    }

    @Test
    public void soundSwitchStoresTheSetting() {
        MainScreen main = openMain();
        // The switch starts unchecked because the preference is false when unset. One click stores
        // true, and a freshly opened screen reads it back as checked.
        assertEquals("Sound off", main.tgl_sound.getText().toString());
        main.tgl_sound.performClick();

        assertTrue(SharedPrefrenceUtil.getPrefrence(main, SharedPrefrenceUtil.Issound, false));
        assertTrue(openMain().tgl_sound.isChecked());
        assertEquals("Sound on", main.tgl_sound.getText().toString());
    }

    @Test
    public void statisticsCountSolvedLogosHintsAndLevels() {
        Tbl_Logo logos = GameFixture.logos();
        logos.useFirsthint(1);
        logos.Solve_Ans(1);

        openMain().btn_stats.performClick();
        // One solved logo and one first hint show up among 33 logos, with 1 of 11 levels unlocked.
        assertEquals("Stars: 4\nLevels unlocked: 1/11\nLogos solved: 1/33\nFirst hints used: 1"
                + "\nSecond hints used: 0\nLifelines used: 0", GameFixture.message(GameFixture.lastDialog()));
    }

    @Test
    public void resetAfterYesStartsTheGameAgain() {
        Tbl_Logo logos = GameFixture.logos();
        // Solving logo 1 through the unlocking call opens a level. With 5000 added by hand the
        // total is 2000 + 5000 + 1500 = 8500.
        logos.SolvedAns_UNlocknextLevel(1, 1, false, 1);
        Tbl_Master master = GameFixture.master();
        master.IncrementOrDecrementEverdayPoints_F(5000, 0);
        MainScreen main = openMain();
        assertEquals("8500", main.txt_points.getText().toString());

        main.btn_reset.performClick();
        // Confirming the reset puts points, solved flags, unlocked levels, lifelines (25) and
        // selections (50) back to the seeded values.
        GameFixture.answer(GameFixture.lastDialog(), AlertDialog.BUTTON_POSITIVE);

        assertEquals("2000", main.txt_points.getText().toString());
        assertEquals(0, logos.getAllLogo(1).get(0).getIs_solved());
        assertEquals(1, master.TotallevelUnlock());
        assertEquals(25, master.TotalLifeLine());
        assertEquals(50, master.TotalSelection());
    }

    @Test
    public void compareDateOrdersDaysAndGivesEmptyForUnreadableDates() {
        assertEquals("After", Controller.compareDate("2026-3-5", "2026-3-4"));
        assertEquals("Before", Controller.compareDate("2025-12-31", "2026-1-1"));
        // Dates are compared as parsed days, not as text, so a zero-padded month equals an
        // unpadded one. An empty or unparsable date gives an empty string.
        assertEquals("Equal", Controller.compareDate("2026-03-05", "2026-3-5"));
        assertEquals("", Controller.compareDate("", "2026-3-5"));
        assertEquals("", Controller.compareDate("2026-3-5", "tomorrow"));
    }
}
