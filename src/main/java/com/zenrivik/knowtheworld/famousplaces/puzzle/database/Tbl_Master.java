/*
 * Keeps a one-row settings table holding a daily points balance, counts of selections and
 * lifelines, a remove-ads flag and an entry marker, and combines scores from other game tables
 * into a total. The constructor opens the database, stores it in a static handle and creates the
 * table, so it must run before any other method, since all of them use that handle.
 * insertTbl_Master writes the row with starting values. Each getter reads every row and keeps the
 * last one's value, and each setter updates every row, so the code relies on there being exactly
 * one row. Grand_Total adds and subtracts four aggregate queries over the logo, level and group
 * tables.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.Controller;

import java.util.Calendar;

public class Tbl_Master extends WorldFamousLogoDB
{
	public static final String TABLENAME_TBL_MASTER = "TBL_MASTER";
	public static final String MASTER_ID = "master_id";
	public static final String GAME_VERSION = "game_version";
	public static final String ENTRY_CHECK = "entry_check";
	public static final String EVERYDAY_POINTS = "everyday_points";
	public static final String TODAY= "today";
	public static final String TOTALSELECTION = "total_selection";
	public static final String TOTALLIFELINE = "total_lifeline";
	public static final String REMOVEADFLAG = "remove_adflag";
	public static final String CHAR_COLUMN = "char_column";
	public static final String NUMBER_COLUMN = "number_column";

	/**
	 * Serves as the starting balance written by insertTbl_Master and ResetTbl_Maseter, and also as
	 * the bonus IncreaseEverydayPoints adds for a new day.
	 */
	public static final Integer Everydaypoints=1000;
	/**
	 * Refilled with the current time on each IncreaseEverydayPoints call.
	 */
	Calendar cal;
	
	/**
	 * Static, so each new Tbl_Master replaces it, and all instances share the connection opened
	 * most recently.
	 */
	public static SQLiteDatabase database_helper;
	
	/**
	 * IF NOT EXISTS lets the constructor run again without error when the table is already there.
	 */
	public static final String query_create_table_master="CREATE TABLE IF NOT EXISTS "+TABLENAME_TBL_MASTER+"("+MASTER_ID+" integer primary key autoincrement ," +
														  GAME_VERSION + " integer ," +
														  ENTRY_CHECK + " integer ," +
														  EVERYDAY_POINTS + " integer ," +
														  TODAY + " text  ," +
														  TOTALSELECTION+" integer ," +
														  TOTALLIFELINE + " integer ," +
														  REMOVEADFLAG + " integer ," +
														  CHAR_COLUMN + " text ," +
														  NUMBER_COLUMN + " integer );";
	/**
	 * An instance field rather than a local: IncreaseEverydayPoints and
	 * IncrementOrDecrementEverdayPoints_F both load it from the row, and when the table has no row
	 * it keeps whatever value an earlier call left in it.
	 */
	int EverydayPoints_db=0;
		
	/**
	 * The handle is opened before the create statement because execSQL runs on that handle.
	 */
	public Tbl_Master(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) 
	{
		super(context, name, factory, version);
		database_helper=getWritableDatabase();
		database_helper.execSQL(query_create_table_master);
		Log.i("create_master:", query_create_table_master);
	}
	
	/**
	 * Returns the stored entry_check, which insertTbl_Master sets to 1, or 0 when the table has no
	 * rows, so a caller can tell whether the starting row has been written.
	 */
	public Integer get_Entrycheck()
	{
		Integer entrycheck=0;
		String query_select_all="SELECT " + ENTRY_CHECK + " FROM " + TABLENAME_TBL_MASTER + ";";
		Cursor cursor=database_helper.rawQuery(query_select_all,null);
		if(cursor.moveToFirst())
		{
			// With several rows, the value from the last row read wins.
			do
			{
				entrycheck=cursor.getInt(cursor.getColumnIndex(ENTRY_CHECK));
				Log.i("entrycheck", "" + entrycheck);
			}
			while(cursor.moveToNext());
		}
		else
		{
			entrycheck=0;
			Log.i("entrycheck", "" + entrycheck);			
		}
		cursor.close();
		return entrycheck;
		
	}
	
	/**
	 * The parameters hide the column-name constants of the same names, so each put names the
	 * column as Tbl_Master.X. Without that prefix, GAME_VERSION and TODAY would resolve to the
	 * argument values and be used as column names. A second call adds a second row, and every
	 * later update then changes both rows. CHAR_COLUMN and NUMBER_COLUMN are left null.
	 */
	public void insertTbl_Master(String GAME_VERSION,String TODAY)
	{
		ContentValues values=new ContentValues();
		//values contains only one row
		values.put(Tbl_Master.GAME_VERSION,GAME_VERSION);
		values.put(Tbl_Master.ENTRY_CHECK,1);
		values.put(Tbl_Master.EVERYDAY_POINTS,Everydaypoints);
		values.put(Tbl_Master.TODAY,TODAY);		
		values.put(Tbl_Master.TOTALSELECTION,50);
		values.put(Tbl_Master.TOTALLIFELINE,25);
		values.put(Tbl_Master.REMOVEADFLAG,0);		
		database_helper.insert(Tbl_Master.TABLENAME_TBL_MASTER, null, values);	// Master table		
	}
	
	/**
	 * Grants the daily bonus at most once per stored date. It reads the stored date and balance.
	 * Only when Controller.compareDate returns "Before" does it add Everydaypoints, write today's
	 * date and the new balance, and return true. In every other case it writes nothing and returns
	 * false.
	 */
	public Boolean IncreaseEverydayPoints()
	{
		String DBdate = "";
		boolean is_true=false;
		String Today="";
		cal = Calendar.getInstance();					
		String year = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar months start at 0, hence the +1. Month and day are not zero-padded, so the
		// ninth day of the third month yields year-3-9.
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String day = String.valueOf(cal.get(Calendar.DATE));
		Today =year + "-" +month + "-" +day;
		
		// SQLite matches table names without regard to case, so Tbl_master here and TBl_master
		// elsewhere both name TBL_MASTER.
		String query_select_all="select "+TODAY +"," +  EVERYDAY_POINTS + "  from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_select_all,null);
		if(cursor.moveToFirst())
		{
			do
			{
				DBdate=cursor.getString(cursor.getColumnIndex(TODAY));
				EverydayPoints_db=cursor.getInt(cursor.getColumnIndex(EVERYDAY_POINTS));
				Log.i("everyday points","" + EVERYDAY_POINTS);
				Log.i("DBdate","" + DBdate );
				Log.i("Today","" + Today);							
			}
			while(cursor.moveToNext());
		}		
		else
		{
			Log.i("Nodate","No date in database");
		}
		cursor.close();
		
		if(Controller.compareDate(DBdate,Today).equals("Before"))
		{
			// This adds Everydaypoints. For example, 2500 stored becomes 3500.
			EverydayPoints_db=EverydayPoints_db+Everydaypoints;
			Log.i("everyday points+1000","" + EVERYDAY_POINTS);
			ContentValues values=new ContentValues();
			values.put(Tbl_Master.TODAY,Today);
			values.put(Tbl_Master.EVERYDAY_POINTS,EverydayPoints_db);
			// A null where clause updates every row with the new date and balance.
			database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
			is_true=true;
		}
		return is_true;
		
	}
	
	/**
	 * Adds the points received on solved logos, the level points and the daily balance, then
	 * subtracts the group points. For example, 300 + 200 + 1000 − 150 = 1350.
	 */
	public int Grand_Total()
	{
		int TotalPointReceived=TotalPointRecived();
		int TotalLevelPoints=TotalLevelPoints();
		int TotalEveryDayPoints=TotalEverydayPoints();
		int TotalGroupPoints=TotalGroupPoints();
		int GrandTotal=(TotalPointReceived+TotalLevelPoints+TotalEveryDayPoints-TotalGroupPoints);
		Log.i("TotalPointReceived",""+TotalPointReceived);
		Log.i("TotalLevelPoints",""+TotalLevelPoints);
		Log.i("TotalEveryDayPoints",""+TotalEveryDayPoints);
		Log.i("TotalGroupPoints",""+TotalGroupPoints);
		Log.i("GrandTotal",""+GrandTotal);
		return GrandTotal;
	}

	public int TotalPointRecived()
	{
		int TotalPointRecived=0;
		// Sums point_received over logos with is_solved = 1. The aggregate yields a single row, so
		// the loop below runs once.
		String QryTotalPointRecived="Select sum(point_received) total_point_Recived from Tbl_logo where is_solved = 1;";
		Cursor cursor=database_helper.rawQuery(QryTotalPointRecived,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalPointRecived=cursor.getInt(cursor.getColumnIndex("total_point_Recived"));
			}
			while(cursor.moveToNext());

		}
		cursor.close();
		return TotalPointRecived;
	}
	//one star per 100 points received
	public int TotalStartReceived()
	{
		// Integer division drops the remainder, so 250 points gives 2.
		return TotalPointRecived()/100;
	}
	//Total levels unlocked in unlocked groups
	public int TotallevelUnlock()
	{
		int TotallevelUnlock=0;
		// Joins each level to its group and counts the levels with is_locked = 1 whose group has
		// islocked = 1. TotalLevelPoints uses the same filter to sum points.
		String QryTotallevelUnlock="Select count(lv.level_id) TotalunlockLevel from Tbl_level lv , Tbl_level_group lg where lg.level_group_id=lv.level_group_id and  lg.islocked=1 and lv.is_locked = 1 ;";
		Cursor cursor=database_helper.rawQuery(QryTotallevelUnlock,null);
		if(cursor.moveToFirst())
		{
			do
			{
					TotallevelUnlock=cursor.getInt(cursor.getColumnIndex("TotalunlockLevel"));

			}
			while(cursor.moveToNext());

		}
		cursor.close();
		return TotallevelUnlock;
	}

	//Total level in all groups
	public int TotalLevel()
	{
		int TotalLevel=0;
		// Counts every level, whatever its group or lock state.
		String QRYTotalLevel="Select count(level_id) TotalLevel from Tbl_level;";
		Cursor cursor=database_helper.rawQuery(QRYTotalLevel,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalLevel=cursor.getInt(cursor.getColumnIndex("TotalLevel"));
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return TotalLevel;
	}

	//Total logos solved, or all logos when Solved is false
	public int TotalLogoSolved(Boolean Solved)
	{
		int TotalLogoSolved=0;
		String QRYTotalLogoSolved;
		// The alias differs between branches, so the column read below must use the matching
		// alias, and changing one means changing the other.
		if(Solved)
		{
		 QRYTotalLogoSolved="Select count(logo_id)  TotalLogoSolved from Tbl_logo where is_solved=1;";
		}
		else {
			 QRYTotalLogoSolved="Select count(logo_id)  TotalLogo from Tbl_logo;";
		}

		Cursor cursor=database_helper.rawQuery(QRYTotalLogoSolved,null);
		if(cursor.moveToFirst())
		{
			do
			{
				if(Solved) {
					TotalLogoSolved = cursor.getInt(cursor.getColumnIndex("TotalLogoSolved"));
				}
				else
				{
					TotalLogoSolved = cursor.getInt(cursor.getColumnIndex("TotalLogo"));
				}
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return TotalLogoSolved;
	}
	//Total first hint  used
	public int TotalFHused()
	{
		int TotalFHused=0;
		// count() of a column skips nulls, and the <> 0 filter also drops zeros, so only logos
		// with a nonzero first-hint value are counted.
		String QRYTotalFHused="select count(fitst_hint_point) TotalFHused from Tbl_logo where fitst_hint_point <> 0";
		Cursor cursor=database_helper.rawQuery(QRYTotalFHused,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalFHused=cursor.getInt(cursor.getColumnIndex("TotalFHused"));
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return TotalFHused;
	}
	//Total second hint used
	public int TotalSHused()
	{
		int TotalSHused=0;
		// Counts in the same way as TotalFHused, over second_hint_point.
		String QRYTotalSHused="select count(second_hint_point) TotalSHused from Tbl_logo where second_hint_point <> 0";
		Cursor cursor=database_helper.rawQuery(QRYTotalSHused,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalSHused=cursor.getInt(cursor.getColumnIndex("TotalSHused"));
			}
			while(cursor.moveToNext());

		}
		cursor.close();
		return TotalSHused;
	}
	//Total FBLifeLine
	public int TotalFBlifelineHused()
	{
		int TotalFBlifelineHused=0;
		// Counts in the same way, over fb_life_line_point.
		String QRYTotalFBlifelineHused="select count(fb_life_line_point) TotalFBlifelineHused from Tbl_logo where fb_life_line_point <> 0";
		Cursor cursor=database_helper.rawQuery(QRYTotalFBlifelineHused,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalFBlifelineHused=cursor.getInt(cursor.getColumnIndex("TotalFBlifelineHused"));
			}
			while(cursor.moveToNext());

		}
		cursor.close();
		return TotalFBlifelineHused;
	}
	//Total 	Level points
	public int TotalLevelPoints()
	{
		int TotalLevelPoints=0;
		// Sums level_point over the same levels that TotallevelUnlock counts.
		String QRYTotalLevelPoint="select sum(lv.level_point) TotalLevelpointsReceived from Tbl_level lv, Tbl_level_group g where g.level_group_id=lv.level_group_id and g.islocked=1 and lv.is_locked=1;";
		Cursor cursor=database_helper.rawQuery(QRYTotalLevelPoint,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalLevelPoints=cursor.getInt(cursor.getColumnIndex("TotalLevelpointsReceived"));
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return TotalLevelPoints;
	}
	//Total Everyday points
	public int TotalEverydayPoints()
	{
		int TotalEverydayPoints=0;
		// Reads the daily points balance that IncreaseEverydayPoints and
		// IncrementOrDecrementEverdayPoints_F maintain.
		String QryEverydayPoints="select everyday_points from TBl_master ";
		Cursor cursor=database_helper.rawQuery(QryEverydayPoints,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalEverydayPoints=cursor.getInt(cursor.getColumnIndex("everyday_points"));
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return TotalEverydayPoints;
	}
	//Total Group Points
	public int TotalGroupPoints()
	{
		int TotalGroupPoints=0;
		// Sums group_point for groups with islocked = 1. Grand_Total subtracts this amount.
		String QRYTotalGroupPoints="Select sum(g.group_point) total_Grp_points from Tbl_level_Group g where g.islocked = 1;";
		Cursor cursor=database_helper.rawQuery(QRYTotalGroupPoints,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalGroupPoints=cursor.getInt(cursor.getColumnIndex("total_Grp_points"));
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return TotalGroupPoints;
	}
	
	/**
	 * Restores the balance, selection count and lifeline count to the insert values of 1000, 50
	 * and 25. The stored date, the remove-ads flag and entry_check are left as they are.
	 */
	public void ResetTbl_Maseter()
	{
		ContentValues values=new ContentValues();		
		values.put(Tbl_Master.EVERYDAY_POINTS,Everydaypoints);
		values.put(Tbl_Master.TOTALSELECTION,50);
		values.put(Tbl_Master.TOTALLIFELINE,25);
		database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
	}
	
	/**
	 * Applies only one of the two amounts. A nonzero increment is applied and the decrement is
	 * ignored. The decrement is applied only when the increment is 0. When both are zero, nothing
	 * is written. For example, (0, 200) on a stored 1000 stores 800.
	 */
	public void IncrementOrDecrementEverdayPoints_F(int HowManyPointsToIncrement,int HowManyPointsToDecrement)
	{
		String query_select_all="select "+ EVERYDAY_POINTS + "  from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_select_all,null);
		if(cursor.moveToFirst())
		{
			do
			{
				EverydayPoints_db=cursor.getInt(cursor.getColumnIndex(EVERYDAY_POINTS));
				Log.i("everyday points","" + EVERYDAY_POINTS);								
			}
			while(cursor.moveToNext());
		}		
		else
		{
			Log.i("Nodate","No date in database");
		}
		cursor.close();
		
		if(HowManyPointsToIncrement!=0)
		{
			EverydayPoints_db=EverydayPoints_db+HowManyPointsToIncrement;
			Log.i("everyday points" + HowManyPointsToIncrement,"" + EverydayPoints_db);
			ContentValues values=new ContentValues();		
			values.put(Tbl_Master.EVERYDAY_POINTS,EverydayPoints_db);
			database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
		}
		else if(HowManyPointsToDecrement!=0)
		{
			EverydayPoints_db=EverydayPoints_db - HowManyPointsToDecrement;
			Log.i("everyday points" + HowManyPointsToDecrement,"" + EverydayPoints_db);
			ContentValues values=new ContentValues();		
			values.put(Tbl_Master.EVERYDAY_POINTS,EverydayPoints_db);
			database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
		}
	}
	
	public int  TotalLifeLine_F()
	{
		int total_lifeline=0;
		String query_TotalLifeline="select total_lifeline from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_TotalLifeline,null);
		if(cursor.moveToFirst())
		{
			do
			{
				total_lifeline=cursor.getInt(cursor.getColumnIndex("total_lifeline"));
				Log.i("Total life line","" + total_lifeline);								
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return total_lifeline;
		
	}
	
	/**
	 * Does not read the table. The stored count becomes the argument minus one, so the caller must
	 * pass the current value, such as the one TotalLifeLine_F returns. For example, 25 becomes 24,
	 * and 0 becomes -1.
	 */
	public void LifeLineDecBy1_f(int TotalLifeline)
	{
		int Decby1LifeLine=TotalLifeline - 1;
		ContentValues values=new ContentValues();		
		values.put(Tbl_Master.TOTALLIFELINE,Decby1LifeLine);
		database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
	}
	
	public int  TotalSelection_F()
	{
		int total_selection=0;
		String query_TotalSelection="select total_selection from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_TotalSelection,null);
		if(cursor.moveToFirst())
		{
			do
			{
				total_selection=cursor.getInt(cursor.getColumnIndex("total_selection"));
				Log.i("Total selectiom","" + total_selection);								
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return total_selection;
		
	}
	
	/**
	 * Works like LifeLineDecBy1_f, for selections: the argument minus one is stored, so 50 becomes
	 * 49.
	 */
	public void TotalSelectionDecrement1_f(int Totalselection)
	{
		int Decby1Selection=Totalselection - 1;
		ContentValues values=new ContentValues();		
		values.put(Tbl_Master.TOTALSELECTION,Decby1Selection);
		database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
	}
	
	/**
	 * Returns 1 after PurchaseRemoveAdd, and 0 for the freshly inserted row or an empty table.
	 */
	public int GetRemoveAdStatus_f()
	{
		int removeAd_v=0;
		String query_TotalLifeline="select remove_adflag from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_TotalLifeline,null);
		if(cursor.moveToFirst())
		{
			do
			{
				removeAd_v=cursor.getInt(cursor.getColumnIndex("remove_adflag"));
				Log.i("Remove ad status","" + removeAd_v);								
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return removeAd_v;	
	}
	
	/**
	 * Sets the flag to 1 on every row. No method in this class sets it back to 0, and
	 * ResetTbl_Maseter leaves it as it is.
	 */
	public void PurchaseRemoveAdd()
	{
		ContentValues values=new ContentValues();		
		values.put(Tbl_Master.REMOVEADFLAG,1);
		database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
	}
	
	/**
	 * Reads the stored count, adds the argument and writes the sum back, so 24 + 5 stores 29, and
	 * a negative argument lowers the count. On an empty table the update changes no rows.
	 */
	public void LifeLineToIncrement(int HowManyLifeLineToIncrement)
	{
		int TotalLifeLIne_DB_v=0;
		String query_select_all="select "+ TOTALLIFELINE +" from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_select_all,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalLifeLIne_DB_v=cursor.getInt(cursor.getColumnIndex(TOTALLIFELINE));
				Log.i("total_lifeline","" + TotalLifeLIne_DB_v);								
			}
			while(cursor.moveToNext());
		}				
		cursor.close();
		int TotalLifelineIncemented_v=TotalLifeLIne_DB_v+HowManyLifeLineToIncrement;
		Log.i("TotalLifeLine" + HowManyLifeLineToIncrement,"" + TotalLifelineIncemented_v);
		ContentValues values=new ContentValues();		
		values.put(Tbl_Master.TOTALLIFELINE,TotalLifelineIncemented_v);
		database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
		
	}
	
	/**
	 * Uses the same read, add and write sequence as LifeLineToIncrement, for selections: 50 + 10
	 * stores 60.
	 */
	public void SelectionToIncrement(int HowManySelectionToIncrement)
	{
		int TotalSelection_DB_v=0;
		String query_select_all="select "+ TOTALSELECTION +" from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_select_all,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalSelection_DB_v=cursor.getInt(cursor.getColumnIndex(TOTALSELECTION));
				Log.i("Total Selction in db","" + TotalSelection_DB_v);								
			}
			while(cursor.moveToNext());
		}				
		cursor.close();
		int TotalSelectionIncemented_v=TotalSelection_DB_v+HowManySelectionToIncrement;
		Log.i("TotalSelection" + HowManySelectionToIncrement,"" + TotalSelectionIncemented_v);
		ContentValues values=new ContentValues();		
		values.put(Tbl_Master.TOTALSELECTION,TotalSelectionIncemented_v);
		database_helper.update(Tbl_Master.TABLENAME_TBL_MASTER, values, null, null);
	}	
	
	/**
	 * Runs the same query as TotalLifeLine_F and returns the same value.
	 */
	public int TotalLifeLine()
	{
		int TotalLifeLIne_v=0;
		String query_select_all="select "+ TOTALLIFELINE +" from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_select_all,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalLifeLIne_v=cursor.getInt(cursor.getColumnIndex(TOTALLIFELINE));
				Log.i("total_lifeline","" + TotalLifeLIne_v);								
			}
			while(cursor.moveToNext());
		}				
		cursor.close();
		return TotalLifeLIne_v;
		
	}
	
	/**
	 * Runs the same query as TotalSelection_F and returns the same value.
	 */
	public int TotalSelection()
	{
		int TotalSelection_v=0;
		String query_select_all="select "+ TOTALSELECTION +" from Tbl_master";
		Cursor cursor=database_helper.rawQuery(query_select_all,null);
		if(cursor.moveToFirst())
		{
			do
			{
				TotalSelection_v=cursor.getInt(cursor.getColumnIndex(TOTALSELECTION));
				Log.i("total_selection","" + TotalSelection_v);								
			}
			while(cursor.moveToNext());
		}				
		cursor.close();
		return TotalSelection_v;
		
	}
	
	
}
