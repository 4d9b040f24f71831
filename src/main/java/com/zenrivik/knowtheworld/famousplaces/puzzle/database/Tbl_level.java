/*
 * Creates and maintains the level table of the puzzle's SQLite database and reads level progress
 * back out of it. The constructor opens the writable database through the parent helper, then
 * creates the table if it is absent. It keeps the handle in a static field that every other method
 * uses, so an instance must be built before any of them is called. insertTblLevel seeds rows,
 * ResetTbl_Level and UpdateToUnlockLevel set the lock flags, and getLevelDetails combines each
 * level with counts and points from the logo table.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_Level;

import java.util.ArrayList;

public class Tbl_level extends WorldFamousLogoDB {
    /**
     * Shared by all instances; each constructor call overwrites it with the handle of the newest
     * helper.
     */
    public static SQLiteDatabase database_helper;
    public static final String TABLENAME_LEVEL = "Tbl_level";
    public static final String LEVEL_ID = "level_id";
    public static final String LEVEL_GROUP_ID = "level_group_id";
    public static final String LEVEL_NAME = "level_name";
    public static final String LEVEL_IMAGE = "level_image";
    public static final String IS_LOCKED = "is_locked";
    public static final String LEVEL_POINT = "level_point";
    public static final String ACTIVE_INDICATOR = "active_indicator";
    /**
     * Runs on every construction; IF NOT EXISTS makes repeats harmless and leaves existing rows
     * and their lock state untouched.
     */
    public static final String query_create_table_level = "CREATE TABLE IF NOT EXISTS Tbl_level(level_id integer primary key autoincrement ,level_group_id integer  ,level_name text ,level_image text ,is_locked integer ,level_point integer ,active_indicator integer );";

    public Tbl_level(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Opening here lets the parent helper run onCreate or onUpgrade before the table statement
        // below executes.
        database_helper = getWritableDatabase();
        database_helper.execSQL(query_create_table_level);
        Log.i("create_level:", query_create_table_level);
    }

    public void insertTblLevel(int[] arrayLevelGroupID, ArrayList<String> array_LevelName, ArrayList<String> arrayLevelImage, int[] arrayLevelPoint) {

        Log.i("level:arrayimagesize", "" + arrayLevelImage.size());
        // The image list sets the row count, and index i of every input describes the same level;
        // a shorter group id, name or point array throws partway through, leaving earlier rows
        // inserted.
        for (int i = 0; i < arrayLevelImage.size(); i++) {

            ContentValues values = new ContentValues();
            values.put(LEVEL_GROUP_ID, arrayLevelGroupID[i]);
            values.put(LEVEL_NAME, array_LevelName.get(i));
            values.put(LEVEL_IMAGE, arrayLevelImage.get(i));
            // New levels start with is_locked 0 and active_indicator 1, and getLevelDetails
            // returns only rows whose active_indicator is 1.
            values.put(IS_LOCKED, 0);
            values.put(LEVEL_POINT, arrayLevelPoint[i]);
            values.put(ACTIVE_INDICATOR, 1);
            database_helper.insert(TABLENAME_LEVEL, null, values);

        }
    }

    /**
     * Clears is_locked on every row, then sets it back to 1 on the first level of each group, so
     * after a reset only the lowest level_id in each group carries 1.
     */
    public void ResetTbl_Level() {
        ContentValues values = new ContentValues();
        values.put(Tbl_level.IS_LOCKED, 0);
        database_helper.update(Tbl_level.TABLENAME_LEVEL, values, null, null);
        UpdateToUnlockLevel();
    }

    public void UpdateToUnlockLevel() {
        //get first level from each level group
        String getTwoRow = "select min(lv." + LEVEL_ID + ") as " + LEVEL_ID +
                ", " + LEVEL_GROUP_ID + " ,lv." + IS_LOCKED + " as LevelIsLockStatus" +
                " from " + TABLENAME_LEVEL + " lv group by lv." + LEVEL_GROUP_ID + ";";
        Log.i("gettwolevel", getTwoRow);
        // Groups rows by level_group_id and takes the smallest level_id in each; SQLite fills the
        // bare is_locked column from that same minimum row. For groups holding ids 1,2,3 and 4,5
        // it yields ids 1 and 4 with their own flags.
        Cursor cursor = database_helper.rawQuery(getTwoRow, null);
        String where_clause;
        int level_id;
        int LevelIsLockStatus;
        if (cursor.moveToFirst()) {
            do {
                level_id = cursor.getInt(cursor.getColumnIndex(LEVEL_ID));
                LevelIsLockStatus = cursor.getInt(cursor.getColumnIndex("LevelIsLockStatus"));

                // Only a first level that still holds 0 is written; one already at 1 is left as
                // is, and the code's own comment treats 1 as unlocked.
                if (LevelIsLockStatus == 0) {
                    //unlock the selected level id
                    Log.i("levelid=", "" + level_id);
                    where_clause = LEVEL_ID + "=" + level_id;
                    ContentValues values = new ContentValues();
                    values.put(Tbl_level.IS_LOCKED, 1);
                    database_helper.update(Tbl_level.TABLENAME_LEVEL, values, where_clause, null);
                }
            } while (cursor.moveToNext());

        } else {
            Log.i("Nodate", "No date in datavase");
        }

        cursor.close();

    }

    /**
     * Returns one Model_Level per active level of the given group, each carrying progress figures
     * taken from Tbl_logo through three extra queries per level; a group with no active levels
     * yields an empty list.
     */
    public ArrayList<Model_Level> getLevelDetails(int level_group_id) {
        int TotalLogo = 0;
        int solvedLogo = 0;
        ArrayList<Model_Level> array_level = new ArrayList<>();
        String level_detils = "select " + LEVEL_ID + "," + LEVEL_NAME + "," + LEVEL_IMAGE + "," + IS_LOCKED + "," + LEVEL_POINT +
                " from " + TABLENAME_LEVEL + " where " + LEVEL_GROUP_ID + "=" + level_group_id + " and " + ACTIVE_INDICATOR + "=1";
        Log.i("query", level_detils);
        Cursor cursor = database_helper.rawQuery(level_detils, null);
        if (cursor.moveToFirst()) {
            do {
                Model_Level model_level = new Model_Level();
                model_level.setLevel_id(cursor.getInt(cursor.getColumnIndex(LEVEL_ID)));
                model_level.setLevel_name(cursor.getString(cursor.getColumnIndex(LEVEL_NAME)));
                model_level.setLevel_image(cursor.getString(cursor.getColumnIndex(LEVEL_IMAGE)));
                model_level.setIslock(cursor.getInt(cursor.getColumnIndex(IS_LOCKED)));
                model_level.setLevel_point(cursor.getInt(cursor.getColumnIndex(LEVEL_POINT)));
                // COUNT always returns one row, so this loop runs once and the else branch is only
                // a fallback.
                String Qrysolved_logo = "select count(lg.logo_id) as solvedLogo from Tbl_logo lg" +
                        " where lg.is_solved=1 and lg.level_id=" + model_level.getLevel_id();
                Cursor cursor_solved_logo = database_helper.rawQuery(Qrysolved_logo, null);
                if (cursor_solved_logo.moveToFirst()) {
                    do {
                        solvedLogo = cursor_solved_logo.getInt(cursor_solved_logo.getColumnIndex("solvedLogo"));
                    } while (cursor_solved_logo.moveToNext());

                } else {
                    solvedLogo = 0;
                }
                cursor_solved_logo.close();
                //toatl number of logo
                String QryTotal_logo = "select count(lg.logo_id) as total_logo from " +
                        "Tbl_logo lg where lg.level_id" +
                        "=" + model_level.getLevel_id();
                Cursor cursor_Total_solved_logo = database_helper.rawQuery(QryTotal_logo, null);
                if (cursor_Total_solved_logo.moveToFirst()) {
                    do {
                        TotalLogo = cursor_Total_solved_logo.getInt(cursor_Total_solved_logo.getColumnIndex("total_logo"));

                    } while (cursor_Total_solved_logo.moveToNext());

                } else {
                    TotalLogo = 0;
                }

                // Worked example: 3 solved of 10 logos gives "3/10", and a level with no logos
                // gives "0/0".
                String totalRemainingLogo = solvedLogo + "/" + TotalLogo;
                model_level.setTotal_remain_logo(totalRemainingLogo);
                cursor_Total_solved_logo.close();
                //for "score"
                String QryPoint_received = "select " + LEVEL_POINT + " + sum(lg.point_received) as " +
                        "total_point_received, sum(lg.point_received)/100 as star from " +
                        "Tbl_logo lg," + Tbl_level.TABLENAME_LEVEL + " lv where lg." +
                        "is_solved=1 and lg.level_id=lv." + LEVEL_ID + " and " +
                        " lg.level_id= " + model_level.getLevel_id();
                // Adds the level's own level_point to the sum of point_received over its solved
                // logos, and takes star as that sum divided by 100 with integer truncation. For
                // example, level_point 100 and received points 250 and 120 give 470 points and 3
                // stars (370/100). With no solved logo the sum is NULL, so both columns come back
                // NULL.
                Cursor cursor_Point_received_Star = database_helper.rawQuery(QryPoint_received, null);
                if (cursor_Point_received_Star.moveToFirst()) {
                    do {
                        model_level.setReceived_points(cursor_Point_received_Star.getString(cursor_Point_received_Star.getColumnIndex("total_point_received")));
                        model_level.setStar(cursor_Point_received_Star.getInt(cursor_Point_received_Star.getColumnIndex("star")));


                    } while (cursor_Point_received_Star.moveToNext());

                }
                cursor_Point_received_Star.close();

                array_level.add(model_level);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return array_level;
    }

}
