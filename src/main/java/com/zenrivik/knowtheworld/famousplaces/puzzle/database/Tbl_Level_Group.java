/*
 * Manages the Tbl_level_group table. Each row groups puzzle levels and holds an image, a lock
 * image, points and an islocked flag, where 1 marks an unlocked group. Constructing an instance
 * opens the writable database, stores it in a static field shared by all instances, and creates
 * the table if needed; the query, insert and unlock methods then use that handle. A reset zeroes
 * every group and then unlocks the one with the lowest id.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_group;

import java.util.ArrayList;

public class Tbl_Level_Group extends WorldFamousLogoDB {
    /**
     * Because this field is static, the most recently constructed instance decides which handle
     * every instance uses.
     */
    public static SQLiteDatabase database_helper;

    /* ===========[ Constant Variable  ]=========== */
    //  table and column names for level group
    public static final String TABLENAME_LEVEL_GROUP = "Tbl_level_group";
    public static final String LEVEL_GROUP_ID = "level_group_id";
    public static final String LEVEL_GROUP_NAME = "level_group_name";
    public static final String LEVEL_GROUP_IMAGE = "level_group_image";
    public static final String Group_point = "group_point";
    public static final String Is_locked = "islocked";
    public static final String LEVEL_GROUP_lockIMAGE = "level_group_lockimage";

    // query for all groups
    public static String get_group_image = "SELECT * FROM " + TABLENAME_LEVEL_GROUP;
    /* ===========[ Query String ]=========== */
    public static final String query_create_table_levelgroup = "CREATE TABLE IF NOT EXISTS " + TABLENAME_LEVEL_GROUP + "(" + LEVEL_GROUP_ID + " integer primary key autoincrement ," + LEVEL_GROUP_NAME + " text ," + LEVEL_GROUP_IMAGE + " text ," + Group_point + " integer ," + Is_locked + " integer ," + LEVEL_GROUP_lockIMAGE + " text " + ");";

    /**
     * Creating the table on every construction does no harm, because the statement uses IF NOT
     * EXISTS.
     */
    public Tbl_Level_Group(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        database_helper = this.getWritableDatabase();

        // create table string query
        database_helper.execSQL(query_create_table_levelgroup);
        Log.i("create_levelgroup:", query_create_table_levelgroup);
    }

    // returns all level groups, or null if the table is empty
    public ArrayList<Model_group> getGroupImage() {
        ArrayList<Model_group> arraygroupimage = new ArrayList<Model_group>();
        Cursor cursor = database_helper.rawQuery(get_group_image, null);
        // moveToFirst is false only when the result is empty, and that case produces the null
        // return instead of an empty list.
        if (cursor.moveToFirst()) {
            do {
                Model_group model_groupimage = new Model_group();

                // Columns are looked up by name for each row, so the column order of the SELECT *
                // result does not matter.
                model_groupimage.setLevel_group_id(cursor.getInt(cursor.getColumnIndex(LEVEL_GROUP_ID)));
                model_groupimage.setLevel_group_image(cursor.getString(cursor.getColumnIndex(LEVEL_GROUP_IMAGE)));
                model_groupimage.setLevel_group_name(cursor.getString(cursor.getColumnIndex(LEVEL_GROUP_NAME)));
                model_groupimage.setGroup_points(cursor.getInt(cursor.getColumnIndex(Group_point)));

                model_groupimage.setIslocked(cursor.getInt(cursor.getColumnIndex(Is_locked)));
                model_groupimage.setLevel_group_lockimage(cursor.getString(cursor.getColumnIndex(LEVEL_GROUP_lockIMAGE)));

                arraygroupimage.add(model_groupimage);
            } while (cursor.moveToNext());
        } else {
            arraygroupimage = null;
        }
        cursor.close();
        return arraygroupimage;
    }

    /**
     * Inserts one group per image entry with zero points and islocked 0, so new groups start
     * locked. The name and lock-image lists need at least as many entries as the image list.
     */
    public void insertTblLevelGroup(ArrayList<String> array_LevelGroupName, ArrayList<String> array_LevelGroupImage,ArrayList<String> array_LevelGrouplockImage) {
        for (int i = 0; i < array_LevelGroupImage.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put(LEVEL_GROUP_NAME, array_LevelGroupName.get(i));
            Log.i("levelgroupname",array_LevelGroupName.get(i));
            cv.put(LEVEL_GROUP_IMAGE, array_LevelGroupImage.get(i));
            cv.put(LEVEL_GROUP_lockIMAGE, array_LevelGrouplockImage.get(i));
            cv.put(Group_point, 0);
            cv.put(Is_locked, 0);
            database_helper.insert(TABLENAME_LEVEL_GROUP, null, cv);
        }
    }

    /**
     * The blanket update, with no where clause, must come first because it sets islocked to 0 on
     * every row, including the first group. Unlocking afterward leaves the lowest-id group
     * unlocked and the rest locked.
     */
    public void ResetTbl_Level_Group() {
        ContentValues cv = new ContentValues();
        cv.put(Group_point, 0);
        cv.put(Is_locked, 0);
        database_helper.update(TABLENAME_LEVEL_GROUP, cv, null, null);
        UpdateToUnlockLevelGroup();
    }

    // unlocks the group with the lowest id
    public void UpdateToUnlockLevelGroup() {
        String getFirstGroupID = "select min(" + Tbl_Level_Group.LEVEL_GROUP_ID
                + ")" + " as First_levelGroupID" + " from " + TABLENAME_LEVEL_GROUP + ";";
        Cursor cursor = database_helper.rawQuery(getFirstGroupID, null);
        // An aggregate query returns a single row, so this loop runs once. For groups with ids 3,
        // 5 and 7 it builds the clause level_group_id=3 and sets only that row's islocked to 1.
        if (cursor.moveToFirst()) {
            do {
                int levelGroupID = cursor.getInt(cursor.getColumnIndex("First_levelGroupID"));

                Log.i("levelGroupID=", "" + levelGroupID);

                String where_clause = Tbl_Level_Group.LEVEL_GROUP_ID + "=" + levelGroupID;
                ContentValues cv = new ContentValues();
                cv.put(Is_locked, 1);
                database_helper.update(TABLENAME_LEVEL_GROUP, cv, where_clause, null);
            } while (cursor.moveToNext());
        } else {
            Log.i("Nodate", "No date in datavase");
        }
        cursor.close();
    }

    /**
     * Marks the given group unlocked and sets its group_point to 10000, replacing any earlier
     * total. An id with no matching row updates nothing.
     */
    public void UnlockGroupLevel(int LevelGroupID) {
        String where_clause = Tbl_Level_Group.LEVEL_GROUP_ID + "=" + LevelGroupID;
        ContentValues cv = new ContentValues();
        cv.put(Is_locked, 1);
        cv.put(Tbl_Level_Group.Group_point, 10000);
        database_helper.update(TABLENAME_LEVEL_GROUP, cv, where_clause, null);
    }
}
