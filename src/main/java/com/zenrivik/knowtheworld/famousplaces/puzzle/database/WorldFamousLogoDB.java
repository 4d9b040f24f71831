/*
 * Opens the puzzle's SQLite database at version 6 and carries existing installs forward through a
 * chain of upgrade steps. onCreate creates nothing, so tables are made by code that runs after the
 * helper opens the database, such as Tbl_level's constructor. onUpgrade picks an entry point from
 * the stored version and applies the version-2 data load and row corrections here. It then hands
 * the later steps to DatabaseVersionChanges in order. The static helpers on that path read
 * parallel resource arrays into static lists, insert level and logo rows, and flag the first level
 * of each group, all on the db handle passed in.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenrivik.knowtheworld.famousplaces.puzzle.R;

import java.util.ArrayList;
import java.util.Arrays;

public class WorldFamousLogoDB extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, with the stored version as oldVersion,
     * the next time the database is opened.
     */
    public static final int db_versionname = 6;
    public static final String DBname = "worldfamouslogo.db";
    public static Resources res;
    /**
     * Filled by onupgradeDBV2 and kept after it returns; being static, every instance sees the
     * last load.
     */
    public static ArrayList<String> array_levelGrouplockImage, arraylevelname, arraylevelimage;
    public static ArrayList<String> arraylogoname, arrayFirsthint, arraySecondhint,
            arraycountryname, arraycapital, arraypopulation, arraytoatal_area, arrayslogan,
            arraylogoimage, arraysimilarchar;
    /**
     * Static so the static upgrade helpers can reach resources; each constructor overwrites it, so
     * it holds the context of the most recently built helper.
     */
    private static Context fContext;


    public WorldFamousLogoDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        fContext = context;

    }

    /**
     * Creates no tables. A fresh install is stamped at version 6 right after this returns and
     * never runs onUpgrade, so its tables depend on code run after opening.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("oncreate_onupgrade", "database oncreate");

    }

    /**
     * Each oldVersion enters the chain at its own point and runs every later step once, in version
     * order. Version 2 runs the local V2 work and then steps 4, 5 and 6, version 3 runs 4, 5 and
     * 6, version 4 runs 5 and 6, and version 5 runs only 6. An oldVersion of 1 or one outside 2 to
     * 5 matches no branch and changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("new version", "" + newVersion);
        Log.i("oldversion", "" + oldVersion);
        if (oldVersion == 2) {

            // Loads the new rows first, so the name, similar-character and image updates below
            // also reach rows inserted by this step.
            onupgradeDBV2(db);
            UpdateGroupName(4, "Inventors", db);

            // Each correction matches one logo_id; an id with no row updates nothing and raises no
            // error.
            UpdateWrongLogoImages_nameByIDF("Piazza San Marco", 252, db);
            UpdateWrongSimilarCharF(252, db, "Piazza San Marco,Brooklyn Bridge,Juliet’s Balcony,Alhambra");

            UpdateWrongLogoImages_nameByIDF("Nevado Mismi", 385, db);
            UpdateWrongSimilarCharF(396, db, "Kanyakumari,Pena National Palace,Blue Lagoon,Ellis Island");
            UpdateWrongSimilarCharF(392, db, "Ellis Island,Everglades National Park,South Sudan,Benin");
            UpdateWrongSimilarCharF(551, db, "Serbia,Central African Republic,Romania,Germany");
            UpdateWrongSimilarCharF(571, db, "St Vincent,Marshall Islands,Sweden,Iraq");

            //issue wrong simalar character
            UpdateWrongSimilarCharF(385, db, "Berlin Cathedral,Buckingham Palace,American Cemetery,Nevado Mismi");
            UpdateWrongSimilarCharF(199, db, "Spain,White Cliffs of Dover,Tuvalu,Pyramids of Giza");

            //duplicate logo images, change them
            UpdateWrongLogo_imageByDIF(259, db, "towerofpisa");
            UpdateWrongLogo_imageByDIF(269, db, "montstmichel");
            UpdateWrongLogo_imageByDIF(315, db, "mountrushmore");

            // Steps 4 and 5 run in version order, the same order the version-3 branch uses.
            DatabaseVersionChanges.onupgradeDB4(db, fContext);

            DatabaseVersionChanges.onupgradeDB5(db, fContext);

        }

        if (oldVersion == 3) {
            DatabaseVersionChanges.onupgradeDB4(db, fContext);

            DatabaseVersionChanges.onupgradeDB5(db, fContext);
        }

        if (oldVersion == 4) {
            DatabaseVersionChanges.onupgradeDB5(db, fContext);
        }

        // Every version from 2 to 5 ends with step 6.
        if (oldVersion >= 2 && oldVersion <= 5) {
            DatabaseVersionChanges.onupgradeDB6(db, fContext);
        }


    }

    /**
     * Sets level_group_name in Tbl_level_group for the single group whose integer id is
     * concatenated into the where clause.
     */
    public void UpdateGroupName(int GroupID, String GNameTOchange, SQLiteDatabase db) {
        String whereclause = "level_group_id=" + GroupID;
        ContentValues values = new ContentValues();
        values.put("level_group_name", GNameTOchange);
        db.update("Tbl_level_group", values, whereclause, null);
    }

    //update wrong logo name according to logo id
    public void UpdateWrongLogoImages_nameByIDF(String WhichLogo_imageToreplace, int Logo_ID, SQLiteDatabase db) {
        String whereclause = "logo_id=" + Logo_ID;
        ContentValues values = new ContentValues();
        values.put("logo_name", WhichLogo_imageToreplace);
        db.update("Tbl_logo", values, whereclause, null);
    }


    /**
     * Replaces logo_image for one Tbl_logo row; the version-2 branch uses it to give three logos
     * new image names.
     */
    public void UpdateWrongLogo_imageByDIF(int logoID, SQLiteDatabase db, String WhicheLogoImageTorepplace) {
        String whereclause = "logo_id=" + logoID;
        ContentValues values = new ContentValues();
        values.put("logo_image", WhicheLogoImageTorepplace);
        db.update("Tbl_logo", values, whereclause, null);
    }

    //update wrong similar characters according to logo id
    public void UpdateWrongSimilarCharF(int logoID, SQLiteDatabase db, String whichToReplase) {
        String whereclause = "logo_id=" + logoID;
        ContentValues values = new ContentValues();
        values.put("similar_character", whichToReplase);
        db.update("Tbl_logo", values, whereclause, null);
    }


    /**
     * Reads the version-2 level and logo data from app resources, inserts it, then flags each
     * group's first level. It relies on the static fContext, so a WorldFamousLogoDB must have been
     * constructed first; onUpgrade meets this because it only runs after construction.
     */
    public static void onupgradeDBV2(SQLiteDatabase db) {
        res = fContext.getResources();
        // level information
        int[] array_levelgroupid = res.getIntArray(R.array.levelgroupid_DBV2);
        arraylevelname = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.LevelName_DBV2)));
        arraylevelimage = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.LevelImage_DBV2)));
        int[] array_levelpoint = res.getIntArray(R.array.level_point);

        // Level rows go in before logo rows and before UnlockLevelOFGroup, which reads the level
        // table to find each group's first level.
        insertTblLevel_DBV2(array_levelgroupid, arraylevelname, arraylevelimage, array_levelpoint, db);


        //Logo information
        int[] arraylevelid = res.getIntArray(R.array.level_id_DBV2);
        arraylogoname = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.logonameDBV2)));
        arrayFirsthint = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.firsthintDBV2)));
        arraySecondhint = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.secondhintDBV2)));
        arraycountryname = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.countrynameDBV2)));
        arraycapital = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.capitalDBV2)));
        arraypopulation = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.populationDBV2)));
        arraytoatal_area = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.total_areaDBV2)));
        arrayslogan = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.sloganDBV2)));
        int[] array_unlocklevel = res.getIntArray(R.array.unlocklevelDBV2);
        arraylogoimage = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.logoimageDBV2)));
        arraysimilarchar = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.similar_characterDBV2)));

        insertTbl_logo_DBV2(arraylevelid, arraylogoname, arrayFirsthint, arraySecondhint, arraycountryname, arraycapital, arraypopulation, arraytoatal_area
                , arrayslogan, array_unlocklevel, arraylogoimage, arraysimilarchar, db);

        UnlockLevelOFGroup(db);

    }

    /**
     * Matches Tbl_level.UpdateToUnlockLevel but works on the db passed in, so it can run inside
     * onUpgrade, where calling getWritableDatabase again would fail as a recursive open. SQLite
     * takes the bare is_locked from the row holding each group's minimum level_id, and only a
     * first level still at 0 is set to 1.
     */
    public static void UnlockLevelOFGroup(SQLiteDatabase db) {
        String getTwoRow = "select min(lv." + Tbl_level.LEVEL_ID + ") as " + Tbl_level.LEVEL_ID +
                ", " + Tbl_level.LEVEL_GROUP_ID + " ,lv." + Tbl_level.IS_LOCKED + " as LevelIsLockStatus" +
                " from " + Tbl_level.TABLENAME_LEVEL + " lv group by lv." + Tbl_level.LEVEL_GROUP_ID + ";";
        Log.i("gettwolevel", getTwoRow);
        Cursor cursor = db.rawQuery(getTwoRow, null);
        String where_clause;
        int level_id;
        int LevelIsLockStatus;
        if (cursor.moveToFirst()) {
            do {
                level_id = cursor.getInt(cursor.getColumnIndex(Tbl_level.LEVEL_ID));
                LevelIsLockStatus = cursor.getInt(cursor.getColumnIndex("LevelIsLockStatus"));

                if (LevelIsLockStatus == 0) {
                    //unlock the selected level id
                    Log.i("levelid=", "" + level_id);
                    where_clause = Tbl_level.LEVEL_ID + "=" + level_id;
                    ContentValues values = new ContentValues();
                    values.put(Tbl_level.IS_LOCKED, 1);
                    db.update(Tbl_level.TABLENAME_LEVEL, values, where_clause, null);
                }
            } while (cursor.moveToNext());

        }

        cursor.close();

    }

    /**
     * Same row layout as Tbl_level.insertTblLevel but written to the db passed in. The image list
     * sets the count, every other array must be at least as long, and each row starts with
     * is_locked 0 and active_indicator 1.
     */
    public static void insertTblLevel_DBV2(int[] arrayLevelGroupID, ArrayList<String> array_LevelName, ArrayList<String> arrayLevelImage, int[] arrayLevelPoint, SQLiteDatabase db) {

        Log.i("level:arrayimagesize", "" + arrayLevelImage.size());
        for (int i = 0; i < arrayLevelImage.size(); i++) {

            ContentValues values = new ContentValues();
            values.put(Tbl_level.LEVEL_GROUP_ID, arrayLevelGroupID[i]);
            values.put(Tbl_level.LEVEL_NAME, array_LevelName.get(i));
            values.put(Tbl_level.LEVEL_IMAGE, arrayLevelImage.get(i));
            values.put(Tbl_level.IS_LOCKED, 0);
            values.put(Tbl_level.LEVEL_POINT, arrayLevelPoint[i]);
            values.put(Tbl_level.ACTIVE_INDICATOR, 1);
            db.insert(Tbl_level.TABLENAME_LEVEL, null, values);

        }
    }

    public static void insertTbl_logo_DBV2(int[] arrayLevelId,
                                           ArrayList<String> arrayLogoName,
                                           ArrayList<String> arrayFirstHint,
                                           ArrayList<String> array_SecondHint,
                                           ArrayList<String> arrayCounry_name,
                                           ArrayList<String> arrayCapital,
                                           ArrayList<String> arrayPopulation,
                                           ArrayList<String> arrayTotalArea,
                                           ArrayList<String> array_Slogan,
                                           int[] arryUnlockLevel,
                                           ArrayList<String> array_LogoImage,
                                           ArrayList<String> arraysim_char, SQLiteDatabase db) {
        // Index i across all twelve inputs describes one logo, and the image list sets the count;
        // a shorter companion list or array throws partway through, leaving earlier rows inserted.
        for (int i = 0; i < array_LogoImage.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("level_id", arrayLevelId[i]);
            values.put("logo_name", arrayLogoName.get(i));
            values.put("first_hint", arrayFirstHint.get(i));
            values.put("second_hint", array_SecondHint.get(i));
            values.put("country_name", arrayCounry_name.get(i));
            values.put("capital", arrayCapital.get(i));
            values.put("population", arrayPopulation.get(i));
            values.put("total_area", arrayTotalArea.get(i));
            values.put("slogan", array_Slogan.get(i));
            values.put("unlock_level", arryUnlockLevel[i]);
            values.put("logo_image", array_LogoImage.get(i));
            values.put("point", Tbl_Logo.point);//flat 500 points for each logo
            // Each logo starts unsolved with zero hint and lifeline points, while point and
            // point_received come from static values on Tbl_Logo.
            values.put("is_solved", 0);
            values.put("point_received", Tbl_Logo.point_received);
            values.put("fitst_hint_point", 0);
            values.put("second_hint_point", 0);
            values.put("fb_life_line_point", 0);
            values.put("similar_character", arraysim_char.get(i));
            db.insert("Tbl_logo", null, values);
        }
    }


}
