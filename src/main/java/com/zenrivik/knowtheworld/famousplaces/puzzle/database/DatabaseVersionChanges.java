/*
 * Seeds the puzzle database with new content when its schema moves to version 4, 5 or 6. The
 * content comes from Android string and int array resources whose names carry the version suffix.
 * Each onupgradeDB method loads parallel arrays, where index i of every array describes one row,
 * then inserts level groups, then levels, then logos. Levels and most logos are written by
 * WorldFamousLogoDB, and each method ends with WorldFamousLogoDB.UnlockLevelOFGroup. The static
 * list fields hold only the batch from the most recent call, because every upgrade method
 * overwrites the lists it uses.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenrivik.knowtheworld.famousplaces.puzzle.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every upgrade and insert method is static and receives the database handle and context it needs
 * as arguments.
 */
public class DatabaseVersionChanges {
    private static Context fContext;
    public static Resources res;
    /**
     * These are scratch lists shared by all the upgrade methods. Each call replaces them before
     * using them, so after an upgrade they hold only the data of the last version applied.
     */
    public static ArrayList<String> array_levelGroupName, array_levelGroupImage, array_levelGrouplockImage, arraylevelname, arraylevelimage
            , arraylogoname, arrayFirsthint, arraySecondhint, arraycountryname, arraycapital, arraypopulation, arraytoatal_area, arrayslogan, arraylogoimage
            , arraysimilarchar;


    public DatabaseVersionChanges(Context context) {
        fContext = context;
    }

    /**
     * Version 4 adds new level groups, levels, and logos with full country details (capital,
     * population, area, slogan). Within each table the resource arrays need matching lengths, or
     * an insert loop reads past the end of a shorter array.
     */
    public static void onupgradeDB4(SQLiteDatabase db, Context context) {
        res = context.getResources();

        /* ===========[ Call method for insert value to Tbl_level_group  ]=========== */
        array_levelGroupName = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelGroupNameDBV4)));
        // The group image array decides how many groups are inserted, so the name and lock-image
        // arrays need at least as many entries.
        array_levelGroupImage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelGroupImageDBV4)));
        array_levelGrouplockImage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelGrouplockImageDBV4)));
        insertTblLevelGroup(array_levelGroupName, array_levelGroupImage, array_levelGrouplockImage, db);

        /* ===========[ Call method for insert value to Tbl_level  ]=========== */
        int[] array_levelgroupid = res.getIntArray(R.array.levelgroupid_DBV4);
        arraylevelname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelName_DBV4)));
        arraylevelimage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelImage_DBV4)));
        int[] array_levelpoint = res.getIntArray(R.array.level_point);
        // Level row i pairs the group id at index i with the name, image and point at index i. The
        // points come from the shared level_point array, which version 5 also uses.
        WorldFamousLogoDB.insertTblLevel_DBV2(array_levelgroupid, arraylevelname, arraylevelimage, array_levelpoint, db);

        /* ===========[ Call method for insert value to Tbl_logo  ]=========== */
        int[] arraylevelid = res.getIntArray(R.array.level_id_DBV4);
        arraylogoname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.logonameDBV4)));
        arrayFirsthint = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.firsthintDBV4)));
        arraySecondhint = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.secondhintDBV4)));
        arraycountryname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.countrynameDBV4)));
        arraycapital = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.capitalDBV4)));
        arraypopulation = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.populationDBV4)));
        arraytoatal_area = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.total_areaDBV4)));
        arrayslogan = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.sloganDBV4)));
        int[] array_unlocklevel = res.getIntArray(R.array.unlocklevelDBV4);
        arraylogoimage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.logoimageDBV4)));
        arraysimilarchar = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.similar_characterDBV4)));
        // Each logo row takes its level id from level_id_DBV4, and the levels those ids point to
        // are inserted just above in the same call.
        WorldFamousLogoDB.insertTbl_logo_DBV2(arraylevelid, arraylogoname, arrayFirsthint, arraySecondhint
                , arraycountryname, arraycapital, arraypopulation, arraytoatal_area, arrayslogan, array_unlocklevel, arraylogoimage, arraysimilarchar, db);
        // This runs only after every group, level and logo of this version has been written, so
        // the unlock step sees the new rows.
        WorldFamousLogoDB.UnlockLevelOFGroup(db);
    }

    /**
     * Version 5 adds no level groups, only levels and logos. Its logos carry no country, capital,
     * population, area or slogan data, so they go through the shorter insertTbl_logo_DBV5 below.
     */
    public static void onupgradeDB5(SQLiteDatabase db, Context context) {
        res = context.getResources();

        int[] array_levelgroupid = res.getIntArray(R.array.levelgroupid_DBV5);
        arraylevelname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelName_DBV5)));
        arraylevelimage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelImage_DBV5)));
        int[] array_levelpoint = res.getIntArray(R.array.level_point);
        WorldFamousLogoDB.insertTblLevel_DBV2(array_levelgroupid, arraylevelname, arraylevelimage, array_levelpoint, db);

        /* ===========[ Call method for insert value to Tbl_logo  ]=========== */
        int[] arraylevelid = res.getIntArray(R.array.level_id_DBV5);
        arraylogoname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.logonameDBV5)));
        arrayFirsthint = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.firsthintDBV5)));
        arraySecondhint = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.secondhintDBV5)));
        int[] array_unlocklevel = res.getIntArray(R.array.unlocklevelDBV5);
        arraylogoimage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.logoimageDBV5)));
        arraysimilarchar = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.similar_characterDBV5)));

        insertTbl_logo_DBV5(arraylevelid, arraylogoname, arrayFirsthint, arraySecondhint, array_unlocklevel, arraylogoimage, arraysimilarchar, db);
        WorldFamousLogoDB.UnlockLevelOFGroup(db);
    }

    /**
     * Version 6 repeats the version 4 sequence with its own resource arrays, except that level
     * points come from level_point_DBV6 instead of the shared level_point array.
     */
    public static void onupgradeDB6(SQLiteDatabase db, Context context) {
        res = context.getResources();

        /* ===========[ Call method for insert value to Tbl_level_group  ]=========== */
        array_levelGroupName = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelGroupNameDBV6)));
        array_levelGroupImage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelGroupImageDBV6)));
        array_levelGrouplockImage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelGrouplockImageDBV6)));
        insertTblLevelGroup(array_levelGroupName, array_levelGroupImage, array_levelGrouplockImage, db);

        /* ===========[ Call method for insert value to Tbl_level  ]=========== */
        int[] array_levelgroupid = res.getIntArray(R.array.levelgroupid_DBV6);
        arraylevelname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelName_DBV6)));
        arraylevelimage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.LevelImage_DBV6)));
        int[] array_levelpoint = res.getIntArray(R.array.level_point_DBV6);
        WorldFamousLogoDB.insertTblLevel_DBV2(array_levelgroupid, arraylevelname, arraylevelimage, array_levelpoint, db);

        /* ===========[ Call method for insert value to Tbl_logo  ]=========== */
        int[] arraylevelid = res.getIntArray(R.array.level_id_DBV6);
        arraylogoname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.logonameDBV6)));
        arrayFirsthint = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.firsthintDBV6)));
        arraySecondhint = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.secondhintDBV6)));
        arraycountryname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.countrynameDBV6)));
        arraycapital = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.capitalDBV6)));
        arraypopulation = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.populationDBV6)));
        arraytoatal_area = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.total_areaDBV6)));
        arrayslogan = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.sloganDBV6)));
        int[] array_unlocklevel = res.getIntArray(R.array.unlocklevelDBV6);
        arraylogoimage = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.logoimageDBV6)));
        arraysimilarchar = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.similar_characterDBV6)));
        WorldFamousLogoDB.insertTbl_logo_DBV2(arraylevelid, arraylogoname, arrayFirsthint, arraySecondhint
                , arraycountryname, arraycapital, arraypopulation, arraytoatal_area, arrayslogan, array_unlocklevel, arraylogoimage, arraysimilarchar, db);
        WorldFamousLogoDB.UnlockLevelOFGroup(db);
    }

    /**
     * Writes through the database handle passed in rather than Tbl_Level_Group's static handle.
     * Each group starts with zero points and islocked 0, which Tbl_Level_Group treats as locked
     * until an unlock step sets it to 1. For example, with three image entries, rows 0, 1 and 2
     * are inserted, each pairing name i with image i and lock image i.
     */
    public static void insertTblLevelGroup(ArrayList<String> array_LevelGroupName, ArrayList<String> array_LevelGroupImage, ArrayList<String> array_LevelGrouplockImage, SQLiteDatabase db) {
        for (int i = 0; i < array_LevelGroupImage.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put(Tbl_Level_Group.LEVEL_GROUP_NAME, array_LevelGroupName.get(i));
            Log.i("levelgroupname", array_LevelGroupName.get(i));
            cv.put(Tbl_Level_Group.LEVEL_GROUP_IMAGE, array_LevelGroupImage.get(i));
            cv.put(Tbl_Level_Group.LEVEL_GROUP_lockIMAGE, array_LevelGrouplockImage.get(i));
            cv.put(Tbl_Level_Group.Group_point, 0);
            cv.put(Tbl_Level_Group.Is_locked, 0);
            db.insert(Tbl_Level_Group.TABLENAME_LEVEL_GROUP, null, cv);
        }
    }

    /**
     * Writes one Tbl_logo row per logo image, using column names given as literal strings that
     * must match the table schema. The other arrays and lists need at least as many entries as
     * array_LogoImage, or the loop throws an index-out-of-bounds exception.
     */
    public static void insertTbl_logo_DBV5(int[] arrayLevelId, ArrayList<String> arrayLogoName, ArrayList<String> arrayFirstHint, ArrayList<String> array_SecondHint, int[] arryUnlockLevel, ArrayList<String> array_LogoImage, ArrayList<String> arraysim_char, SQLiteDatabase db) {
        for (int i = 0; i < array_LogoImage.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("level_id", arrayLevelId[i]);
            cv.put("logo_name", arrayLogoName.get(i));
            cv.put("first_hint", arrayFirstHint.get(i));
            cv.put("second_hint", array_SecondHint.get(i));
            cv.put("unlock_level", arryUnlockLevel[i]);
            cv.put("logo_image", array_LogoImage.get(i));
            // Every new logo gets the same starting point and point_received values from
            // Tbl_Logo's static fields, while solved state and all hint and lifeline points start
            // at zero.
            cv.put("point", Tbl_Logo.point);
            cv.put("is_solved", 0);
            cv.put("point_received", Tbl_Logo.point_received);
            cv.put("fitst_hint_point", 0);
            cv.put("second_hint_point", 0);
            cv.put("fb_life_line_point", 0);
            cv.put("similar_character", arraysim_char.get(i));
            // insert reports a rejected row by returning -1 instead of throwing, and the loop
            // moves on to the next logo either way.
            db.insert("Tbl_logo", null, cv);
        }
    }

}
