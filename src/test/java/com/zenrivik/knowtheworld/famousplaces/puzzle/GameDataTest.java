/*
 * Tests the database side of the game. After a seeded first start, a second start reaches
 * MainScreen without loading again, and the drop button removes the four game tables. Databases
 * left at an older version are upgraded until they match a fresh install. oldDatabase builds such
 * a file by hand from the create statements and insert helpers, cutting only the image arrays to a
 * given count. assertSameAsFreshInstall opens a level helper and then compares table columns with
 * the resource arrays.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.zenrivik.knowtheworld.famousplaces.puzzle.database.DatabaseVersionChanges;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Level_Group;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_level;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    /**
     * The application and its resources come from Robolectric, and every database below is opened
     * through this same application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void secondStartOpensMainScreenWithoutLoadingAgain() throws Exception {
        // seed runs the splash loading once, so the splash built next finds the data already in
        // place.
        GameFixture.seed();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));

        assertTrue(splash.isFinishing());
        GameFixture.next(splash, MainScreen.class);
        // The count stays at 33, which shows that the second start added no logos.
        assertEquals(33, (int) GameFixture.logos().CountLOGO());
    }

    @Test
    public void dropTablesButtonDropsTheGameTables() throws Exception {
        GameFixture.seed();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // Only create() has run, which is enough for the drop button's click listener to act on
        // the seeded tables.
        splash.btn_droptable.performClick();

        // An empty list means none of the four table names is left in sqlite_master.
        assertEquals(Arrays.asList(), column("select name from sqlite_master where type = 'table' and name in"
                + " ('Tbl_logo', 'Tbl_level', 'Tbl_level_group', 'TBL_MASTER')"));
    }

    @Test
    public void upgradeFromVersion5AddsStep6() {
        // Version 5, with the image arrays cut to 4 groups, 9 levels and 27 logos.
        oldDatabase(5, 4, 9, 27);
        assertSameAsFreshInstall();
    }

    @Test
    public void upgradeFromVersion2RunsEveryStepUpTo6() {
        // Version 2, with the image arrays cut to 3 groups, 6 levels and 18 logos.
        oldDatabase(2, 3, 6, 18);
        assertSameAsFreshInstall();
    }

    /** A database left at an older version: the first rows of the base set, as that version held them. */
    private void oldDatabase(int version, int groups, int levels, int logos) {
        // Mode 0 has the value of Context.MODE_PRIVATE, and the file is the one the game's helpers
        // use, named by DBname.
        SQLiteDatabase db = app.openOrCreateDatabase(WorldFamousLogoDB.DBname, 0, null);
        db.execSQL(Tbl_Level_Group.query_create_table_levelgroup);
        db.execSQL(Tbl_level.query_create_table_level);
        db.execSQL(Tbl_Logo.query_create_table_logo);
        db.execSQL(Tbl_Master.query_create_table_master);
        // Only the image arrays go through first(); the name, hint and id arrays are passed whole.
        DatabaseVersionChanges.insertTblLevelGroup(strings(R.array.LevelGroupName), first(R.array.LevelGroupImage, groups),
                strings(R.array.LevelGrouplockImage), db);
        WorldFamousLogoDB.insertTblLevel_DBV2(res.getIntArray(R.array.levelgroupid), strings(R.array.LevelName),
                first(R.array.LevelImage, levels), res.getIntArray(R.array.level_point), db);
        WorldFamousLogoDB.insertTbl_logo_DBV2(res.getIntArray(R.array.level_id), strings(R.array.Logoname),
                strings(R.array.firsthint), strings(R.array.secondhint), strings(R.array.countryname), strings(R.array.capital),
                strings(R.array.population), strings(R.array.total_area), strings(R.array.slogan),
                res.getIntArray(R.array.unlocklevel), first(R.array.logoimage, logos), strings(R.array.similar_character), db);
        // Levels are unlocked by group before the version is written, so the old file holds that
        // state too.
        WorldFamousLogoDB.UnlockLevelOFGroup(db);
        // setVersion writes the file's SQLite user version, and this is what marks the file as
        // older than db_versionname.
        db.setVersion(version);
        db.close();
    }

    private void assertSameAsFreshInstall() {
        // The helper is created and closed only for its effect on the stored file, before any
        // column is read.
        new Tbl_level(app, WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname).close();

        assertEquals(strings(R.array.LevelGroupName), column("select level_group_name from Tbl_level_group order by level_group_id"));
        assertEquals(strings(R.array.LevelName), column("select level_name from Tbl_level order by level_id"));
        assertEquals(ints(R.array.levelgroupid), column("select level_group_id from Tbl_level order by level_id"));
        assertEquals(strings(R.array.Logoname), column("select logo_name from Tbl_logo order by logo_id"));
        assertEquals(ints(R.array.level_id), column("select level_id from Tbl_logo order by logo_id"));
        assertEquals(ints(R.array.unlocklevel), column("select unlock_level from Tbl_logo order by logo_id"));
        // The lowest level_id in each group must have is_locked equal to 1, and there must be
        // exactly five such rows.
        assertEquals(Arrays.asList("1", "1", "1", "1", "1"),
                column("select lv.is_locked from Tbl_level lv where lv.level_id in (select min(level_id) from Tbl_level group by level_group_id)"));
    }

    /**
     * A new ArrayList lets it be compared by equals with the lists that column returns.
     */
    private ArrayList<String> strings(int array) {
        return new ArrayList<>(Arrays.asList(res.getStringArray(array)));
    }

    /**
     * subList throws IndexOutOfBoundsException if count is larger than the array, and the copy
     * detaches the result from the full list.
     */
    private ArrayList<String> first(int array, int count) {
        return new ArrayList<>(strings(array).subList(0, count));
    }

    /**
     * Numbers become text here because column reads every value with getString, so both sides
     * compare as strings.
     */
    private List<String> ints(int array) {
        List<String> values = new ArrayList<>();
        for (int value : res.getIntArray(array)) {
            values.add("" + value);
        }
        return values;
    }

    /**
     * Each call opens its own connection and closes the cursor and the database, and rows come
     * back in the order of the query.
     */
    private List<String> column(String query) {
        List<String> values = new ArrayList<>();
        SQLiteDatabase db = app.openOrCreateDatabase(WorldFamousLogoDB.DBname, 0, null);
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return values;
    }
}
