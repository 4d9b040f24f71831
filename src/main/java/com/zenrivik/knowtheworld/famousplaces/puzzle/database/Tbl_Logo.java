/*
 * Stores each puzzle's row in the SQLite table Tbl_logo and tracks its score as the player uses
 * hints, a lifeline or multiple-choice answers. The constructor opens a writable database, creates
 * the table if needed and keeps the handle in a static field that every other method, including
 * the static drop method, reads, so an instance must be built before any other call. Each puzzle
 * starts at 500 in point_received; hint and lifeline methods subtract 100 or 200 and record the
 * spent amount in their own column. Solving can also unlock the next level in Tbl_level and credit
 * Tbl_Master.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_logo;

import java.util.ArrayList;

public class  Tbl_Logo extends WorldFamousLogoDB
{
   	/**
   	 * Shared by all instances and set by each constructor call, so the last constructed instance's
   	 * handle is the one used; it stays null until then.
   	 */
   	public static SQLiteDatabase database_helper; 
	public static final String TABLENAME_TBL_LOGO = "Tbl_logo";
	
	public static final String LOGO_ID = "logo_id";
	public static final String LEVEL_ID = "level_id";
	public static final String LOGO_NAME = "logo_name";
	public static final String FIRST_HINT = "first_hint";
	public static final String SECOND_HINT = "second_hint";
	public static final String COUNTRY_NAME = "country_name";
	public static final String CAPITAL= "capital";
	public static final String POPULATION = "population";
	public static final String TOTAL_AREA = "total_area";
	public static final String SLOGAN = "slogan";
	public static final String UNLOCK_LEVEL = "unlock_level";
	public static final String LOGO_IMAGE = "logo_image";
	public static final String POINT= "point";
	public static final String IS_SOLVED= "is_solved";
	public static final String POINT_RECEIVED = "point_received";
	public static final String FIRST_HINT_POINT = "fitst_hint_point";
	public static final String SECOND_HINT_POINT = "second_hint_point";
	public static final String FB_LIFE_LINE_POINT = "fb_life_line_point";
	public static final String SIMILAR_CHARATER = "similar_character";
	public static final String NUMBER_COLUMN = "number_column";
	public static final String CHAR_COLUMN = "char_column";

	/**
	 * Full score a puzzle starts with; SolvedAnsMCQ and SolvedAnsMCQPlayChangeMode compare
	 * point_received against it to detect a puzzle with no deductions yet.
	 */
	public static final int point = 500;
	
	/**
	 * Value written to point_received on insert and on reset, so every puzzle restarts at 500.
	 */
	public static final int point_received = 500;

	/**
	 * Used only after a level unlock, to add 5 and 10 through its increment methods.
	 */
	Tbl_Master tbl_master;
	
	/**
	 * number_column and char_column are declared here but never written by insertTbl_logo, so they
	 * stay null on inserted rows.
	 */
	public static final String query_create_table_logo = "CREATE TABLE IF NOT EXISTS "+ Tbl_Logo.TABLENAME_TBL_LOGO 
			+ "("+Tbl_Logo.LOGO_ID+" integer primary key autoincrement ,"+Tbl_Logo.LEVEL_ID+" integer"
			+" ,"+Tbl_Logo.LOGO_NAME+" text"
			+" ,"+Tbl_Logo.FIRST_HINT+" text"
			+" ,"+Tbl_Logo.SECOND_HINT+" text"
			+" ,"+Tbl_Logo.COUNTRY_NAME+" text ,"+Tbl_Logo.CAPITAL+" text"
			+" ,"+Tbl_Logo.POPULATION+" text ,"+Tbl_Logo.TOTAL_AREA+" text"
			+" ,"+Tbl_Logo.SLOGAN+" text ,"+Tbl_Logo.UNLOCK_LEVEL+" integer ,"+Tbl_Logo.LOGO_IMAGE+" text"
			+" ,"+Tbl_Logo.POINT+" integer"+" ,"+Tbl_Logo.IS_SOLVED+" integer"
			+" ,"+Tbl_Logo.POINT_RECEIVED+" integer"+" ,"+Tbl_Logo.FIRST_HINT_POINT+" integer"
			+" ,"+Tbl_Logo.SECOND_HINT_POINT+" integer"+" ,"+Tbl_Logo.FB_LIFE_LINE_POINT+" integer"
			+" ,"+Tbl_Logo.SIMILAR_CHARATER+" text" +" ,"+Tbl_Logo.NUMBER_COLUMN+" integer" +" ,"+Tbl_Logo.CHAR_COLUMN+" text"
			+" );";
	
	public Tbl_Logo(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) 
	{
		// The superclass supplies DBname and db_versionname, which the Tbl_Master built below
		// reuses so both helpers point at the same database.
		super(context, name, factory, version);	
		
		database_helper = getWritableDatabase();	
		// Running the CREATE here rather than in an onCreate hook means the table is ensured on
		// every construction; IF NOT EXISTS keeps repeat runs harmless.
		database_helper.execSQL(query_create_table_logo);	
		Log.i("create_logo:", query_create_table_logo);
 		tbl_master = new Tbl_Master(context, DBname, null, db_versionname);
	}

	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
	}
	
	/**
	 * Parallel lists: index i of every argument describes the same puzzle, and logo_id is left to
	 * autoincrement.
	 */
	public void insertTbl_logo(int[] arrayLevelId,ArrayList<String> arrayLogoName,ArrayList<String> arrayFirstHint,
			ArrayList<String> array_SecondHint,ArrayList<String> arrayCounry_name,ArrayList<String> arrayCapital,
			ArrayList<String> arrayPopulation,ArrayList<String> arrayTotalArea,ArrayList<String> array_Slogan,
			int[] arryUnlockLevel,ArrayList<String> array_LogoImage,ArrayList<String> arraysim_char)
	{
		// The loop length comes from array_LogoImage alone, so every other list and array must be
		// at least that long or get() and the array index throw part-way, leaving earlier rows
		// already inserted.
		for(int i=0; i  < array_LogoImage.size(); i++)
		{
			ContentValues values = new ContentValues();
			values.put(LEVEL_ID, arrayLevelId[i]);
			values.put(LOGO_NAME, arrayLogoName.get(i));
			values.put(FIRST_HINT, arrayFirstHint.get(i));
			values.put(SECOND_HINT, array_SecondHint.get(i));
			values.put(COUNTRY_NAME, arrayCounry_name.get(i));
			values.put(CAPITAL, arrayCapital.get(i));
			values.put(POPULATION, arrayPopulation.get(i));
			values.put(TOTAL_AREA, arrayTotalArea.get(i));
			values.put(SLOGAN, array_Slogan.get(i));
			values.put(UNLOCK_LEVEL, arryUnlockLevel[i]);
			values.put(LOGO_IMAGE, array_LogoImage.get(i));
			// Fresh rows start unsolved at the full 500 with no hint or lifeline points spent.
			values.put(POINT, point);
			values.put(IS_SOLVED,0);
			values.put(POINT_RECEIVED,point_received);
			values.put(FIRST_HINT_POINT,0);
			values.put(SECOND_HINT_POINT,0);
			values.put(FB_LIFE_LINE_POINT,0);
			values.put(SIMILAR_CHARATER,arraysim_char.get(i));
			database_helper.insert(TABLENAME_TBL_LOGO, null, values);
		}
		
	}
	
	
	/**
	 * Restores progress fields to their insert-time values while leaving puzzle content untouched.
	 */
	public void ResetTbl_logo()  
	{
			ContentValues values = new ContentValues();
			values.put(IS_SOLVED,0);
			values.put(POINT_RECEIVED,point_received);
			values.put(FIRST_HINT_POINT,0);
			values.put(SECOND_HINT_POINT,0);
			values.put(FB_LIFE_LINE_POINT,0);
			// Null where clause and arguments make the update apply to every row in the table.
			database_helper.update(TABLENAME_TBL_LOGO, values, null, null);
	}
	
	/**
	 * Returns the puzzles of one level in whatever order SQLite yields them; an unknown level
	 * gives an empty list. Several columns, such as country, capital and point_received, are not
	 * copied into the model.
	 */
	public ArrayList<Model_logo> getAllLogo(int Level_id)
	{
		String get_logodata = "SELECT " +
				"* FROM "+TABLENAME_TBL_LOGO+" where "+LEVEL_ID+"="+Level_id;
		ArrayList<Model_logo> array_logo = new ArrayList<Model_logo>();		
		Cursor cursor = database_helper.rawQuery(get_logodata, null);
		if (cursor.moveToFirst()) 
		{
			do 
			{
				Model_logo model_logo = new  Model_logo();
				model_logo.setLogo_id(cursor.getInt(cursor
						.getColumnIndex(LOGO_ID)));
				model_logo.setLevel_id(cursor.getInt(cursor
						.getColumnIndex(LEVEL_ID)));
				model_logo.setLogo_image(cursor.getString(cursor
						.getColumnIndex(LOGO_IMAGE)));
				model_logo.setIs_solved(cursor.getInt(cursor
						.getColumnIndex(IS_SOLVED)));
				model_logo.setFirst_hint(cursor.getString(cursor
						.getColumnIndex(FIRST_HINT)));
				model_logo.setSecond_hint(cursor.getString(cursor
						.getColumnIndex(SECOND_HINT)));
				model_logo.setLogo_name(cursor.getString(cursor
						.getColumnIndex(LOGO_NAME)));
				model_logo.setFirst_hint_point(cursor.getInt(cursor
						.getColumnIndex(FIRST_HINT_POINT)));
				model_logo.setSecon_hint_point(cursor.getInt(cursor
						.getColumnIndex(SECOND_HINT_POINT)));
				model_logo.setSimilarcharacter(cursor.getString(cursor
						.getColumnIndex(SIMILAR_CHARATER)));
				model_logo.setUnlock_level(cursor.getInt(cursor
						.getColumnIndex(UNLOCK_LEVEL)));
				
				// SQLite divides two integers as an integer, so the star count drops the
				// remainder: 500 gives 5, 400 gives 4, 300 gives 3. A second query per row fetches
				// it because the outer select doesn't compute it.
				String get_EachLogoStar = "SELECT "+ POINT_RECEIVED+ "/"+ 100 +" as Logostar " +
						"FROM "+TABLENAME_TBL_LOGO+" where "+LOGO_ID+"="+model_logo.getLogo_id();
				Cursor cursorstar = database_helper.rawQuery(get_EachLogoStar, null);
				if (cursorstar.moveToFirst()) 
				{
					do 
					{
						model_logo.setLogostar(cursorstar.getInt(cursorstar
								.getColumnIndex("Logostar")));
					}
					while (cursorstar.moveToNext());
				}
				cursorstar.close();
				
				array_logo.add(model_logo);
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		
		return array_logo;
	}
	
	 /**
	  * True once first_hint_point is non-zero or the puzzle is solved; a missing logo_id leaves
	  * both locals at 0 and returns false.
	  */
	 public boolean Isfhp_used(int Logoid)
	 {
		 int fhp_used = 0,is_solved = 0 ;
		 String QryIsfhp_used = "select "+ Tbl_Logo.FIRST_HINT_POINT +" as FirstHintpoints,"+Tbl_Logo.IS_SOLVED+" from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + Logoid + ";";
		 Cursor cursor = database_helper
					.rawQuery(QryIsfhp_used, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					fhp_used = cursor.getInt(cursor
							.getColumnIndex("FirstHintpoints"));
					is_solved = cursor.getInt(cursor
							.getColumnIndex(IS_SOLVED));
				}
				while (cursor.moveToNext());
			}
			cursor.close();
			if(fhp_used == 0 && is_solved !=1)
			{
				return false;
			}
			else
				return true;
	 }
	 /**
	  * Same test as Isfhp_used but on second_hint_point: false only while that column is 0 and
	  * is_solved isn't 1.
	  */
	 public boolean Isshp_used(int Logoid)
	 {
		 int shp_used = 0,is_solved = 0 ;
		 String QryIsshp_used = "select "+ Tbl_Logo.SECOND_HINT_POINT +" as SecondHintpoints,"+Tbl_Logo.IS_SOLVED+" from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + Logoid + ";";
		 Cursor cursor = database_helper
					.rawQuery(QryIsshp_used, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					shp_used = cursor.getInt(cursor
							.getColumnIndex("SecondHintpoints"));
					is_solved = cursor.getInt(cursor
							.getColumnIndex(IS_SOLVED));
				}
				while (cursor.moveToNext());
			}
			cursor.close();
			if(shp_used == 0 && is_solved !=1)
			{
				return false;
			}
			else
				return true;
	 }
	 /**
	  * Same test on fb_life_line_point, returning true once it is non-zero or the puzzle is
	  * solved.
	  */
	 public boolean IsFBll_used(int Logoid)
	 {
		 int fbll_used = 0,is_solved = 0 ;
		 String QryIsFblifeline_used = "select "+ Tbl_Logo.FB_LIFE_LINE_POINT +","+Tbl_Logo.IS_SOLVED+" from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + Logoid + ";";
		 Cursor cursor = database_helper
					.rawQuery(QryIsFblifeline_used, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					fbll_used = cursor.getInt(cursor
							.getColumnIndex(FB_LIFE_LINE_POINT));
					is_solved = cursor.getInt(cursor
							.getColumnIndex(IS_SOLVED));
				}
				while (cursor.moveToNext());
			}
			cursor.close();
			if(fbll_used == 0 && is_solved !=1)
			{
				return false;
			}
			else
				return true;
	 }
	 /**
	  * Lowers point_received by 100 and stores 100 in first_hint_point, for example 500 becomes
	  * 400. Nothing here checks first_hint_point first, so each call takes another 100.
	  */
	 public void useFirsthint(int Logoid)
	 {
		 String whereclause = LOGO_ID + "=" + Logoid;
			
			int point_received = 0 ;
			// SQLite does the subtraction, so the value read back is already the new score; with
			// no matching row the local stays 0 and the update below matches no rows.
			String QryPointreceived = "select "+ Tbl_Logo.POINT_RECEIVED +"-"+ 100 +" as pointreceived " 
					+ "from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + Logoid + ";";
			Cursor cursor = database_helper
					.rawQuery(QryPointreceived, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					point_received = cursor.getInt(cursor
							.getColumnIndex("pointreceived"));
				}
				while (cursor.moveToNext());
			}				  			
			ContentValues values = new ContentValues();				
			values.put(POINT_RECEIVED,point_received);
			values.put(FIRST_HINT_POINT,100);				
			database_helper.update(TABLENAME_TBL_LOGO, values, whereclause, null);
			cursor.close();
	 }
	 /**
	  * Mirrors useFirsthint but records the 100 in second_hint_point; after both hints a 500
	  * puzzle holds 300.
	  */
	 public void useSecondhint(int Logoid)
	 {
		 String whereclause = LOGO_ID + "=" + Logoid;
			
			int point_received = 0 ;
			String QryPointreceived = "select "+ Tbl_Logo.POINT_RECEIVED +"-"+ 100 +" as pointreceived " 
					+ "from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + Logoid + ";";
			Cursor cursor = database_helper
					.rawQuery(QryPointreceived, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					point_received = cursor.getInt(cursor
							.getColumnIndex("pointreceived"));
				}
				while (cursor.moveToNext());
			}				  			
			ContentValues values = new ContentValues();				
			values.put(POINT_RECEIVED,point_received);
			values.put(SECOND_HINT_POINT,100);				
			database_helper.update(TABLENAME_TBL_LOGO, values, whereclause, null);
			cursor.close();
	 }
	 
	 /**
	  * Costs 200 points unless the puzzle is already down to exactly 100, in which case it is
	  * marked solved instead of being charged.
	  */
	 public void useFBlifeline(int Logoid)
	 {
		 String whereclause = LOGO_ID + "=" + Logoid;
			
			int point_received = 0 ;
			int point_received_PlayChangeMode = 0 ;
			// Score minus 200, for example 500 gives 300; the raw score is read separately below
			// to choose the branch.
			String QryPointreceived = "select "+ Tbl_Logo.POINT_RECEIVED +"-"+ 200 +" as pointreceived " 
					+ "from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + Logoid + ";";
			Cursor cursor = database_helper
					.rawQuery(QryPointreceived, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					point_received = cursor.getInt(cursor
							.getColumnIndex("pointreceived"));
				}
				while (cursor.moveToNext());
			}	
			cursor.close();
			String IFPlayChangeMode = "select "+ Tbl_Logo.POINT_RECEIVED +" as pointreceived " 
					+ "from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + Logoid + ";";
			Cursor cursorPlayChangeMode = database_helper
					.rawQuery(IFPlayChangeMode, null);
			if (cursorPlayChangeMode.moveToFirst()) 
			{
				do 
				{
					point_received_PlayChangeMode = cursorPlayChangeMode.getInt(cursorPlayChangeMode
							.getColumnIndex("pointreceived"));
				}
				while (cursorPlayChangeMode.moveToNext());
			}	
			cursorPlayChangeMode.close();
			
			// At exactly 100 the subtraction would reach -100, so this branch marks the puzzle
			// solved through SolvedAnsMCQ; since 100 differs from 500, that call leaves the score
			// at 100 and fb_life_line_point stays unchanged.
			if(point_received_PlayChangeMode == 100)
			{				
				SolvedAnsMCQ(Logoid);
			}
			else
			{
				ContentValues values = new ContentValues();				
				values.put(POINT_RECEIVED,point_received);
				values.put(FB_LIFE_LINE_POINT,200);				
				database_helper.update(TABLENAME_TBL_LOGO, values, whereclause, null);
			}
			
			
	 }
	 
	 /**
	  * Marks the puzzle solved, using the multiple-choice scoring when playmode is true and a
	  * plain flag otherwise, then, if its unlock_level is 1, changes the next level's row in
	  * Tbl_level and credits Tbl_Master. Returns true only when that branch finishes without an
	  * exception.
	  */
	 public Boolean SolvedAns_UNlocknextLevel(int Logoid,int level_id,Boolean playmode,int level_group_id)
	 {
		 
		 	int IsUnlockLevel = 0;
		 	int Nextlevelid = 0;
			if(playmode)
				SolvedAnsMCQ(Logoid);
			else
				Solve_Ans(Logoid);
			String QryUnlockLevel = "select "+ Tbl_Logo.UNLOCK_LEVEL +" from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + Logoid + ";";
			Log.i("QryUnlockLevel",QryUnlockLevel);
			
			Cursor cursor = database_helper
					.rawQuery(QryUnlockLevel, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					// A missing logo_id leaves IsUnlockLevel at 0, so the method returns false
					// after the solve step has already run.
					IsUnlockLevel = cursor.getInt(cursor
							.getColumnIndex(UNLOCK_LEVEL));
				}
				while (cursor.moveToNext());
			}	
			cursor.close();
			if(IsUnlockLevel == 1)
			{
				// Takes the lowest level_id greater than the current one within the same level
				// group, which is the next level.
				String QryGetNextlevelid = "select L."+ Tbl_Logo.LEVEL_ID +" as Nextlevelid from "+ Tbl_Logo.TABLENAME_TBL_LOGO+" L " +
						"left outer join Tbl_level LV on LV.level_id = L."+Tbl_Logo.LEVEL_ID+" " +
						"where L."+Tbl_Logo.LEVEL_ID+" > "+level_id+" and LV.level_group_id = "+level_group_id+" order by L."+Tbl_Logo.LEVEL_ID+" limit 1;";
				Log.i("QryGetNextlevelid",QryGetNextlevelid);
				Cursor cursorGetNextlevelid = database_helper
						.rawQuery(QryGetNextlevelid, null);
				if (cursorGetNextlevelid.moveToFirst()) 
				{
					do 
					{
						Nextlevelid= cursorGetNextlevelid.getInt(cursorGetNextlevelid
								.getColumnIndex("Nextlevelid"));
						Log.i("Nextlevelid",""+Nextlevelid);
					}
					while (cursorGetNextlevelid.moveToNext());
				}
				
				cursorGetNextlevelid.close();
				// When no later level exists in the group Nextlevelid stays 0, so the update
				// targets level_id 0 and the method still returns true.
				String where_nextleveleId = "level_id=" + Nextlevelid;
				try
				{
					
					
					ContentValues values = new ContentValues();
					// Sets is_locked to 1 on the next level's row; the meaning of 1 is decided by
					// whatever reads Tbl_level.
					values.put("is_locked",1);
				    database_helper.update("Tbl_level", values, where_nextleveleId, null);
				    
				    // Credits run only after the Tbl_level update returns, so an exception there
				    // skips both and yields false.
				    tbl_master.LifeLineToIncrement(5);
					tbl_master.SelectionToIncrement(10);
				    return true;
				}
				catch(Exception e)
				{
					return false;
				}
			}
			else
			{
				return false;
			}
	 }
	 /**
	  * Sets only is_solved, leaving point_received as it stands, unlike SolvedAnsMCQ.
	  */
	 public void Solve_Ans(int Logoid)
	 {
		 String whereclause = LOGO_ID + "=" + Logoid;		
		 ContentValues values = new ContentValues();
			values.put(IS_SOLVED,1);
			
		    database_helper.update(TABLENAME_TBL_LOGO, values, whereclause, null);
	 }
	 /**
	  * Marks solved and, if no points were taken yet (score exactly 500), lowers the score to 400;
	  * a puzzle already at 300 keeps 300.
	  */
	 public void SolvedAnsMCQ(int Logoid)
	 {
		 int TotalpointRec = TotalPointReceivedLogo(Logoid);	
		
		 String whereclause = LOGO_ID + "=" + Logoid;
		 ContentValues values = new ContentValues();
			values.put(IS_SOLVED,1);
			if(TotalpointRec == point)
				values.put(POINT_RECEIVED,400);
		 database_helper.update(TABLENAME_TBL_LOGO, values, whereclause, null);
	 }
	 
	 /**
	  * Charges 100 per wrong choice but never goes below 100: 500 becomes 400, 200 becomes 100,
	  * and 100 stays 100 with no write.
	  */
	 public void SolvesAnsMCQWrong(int Logoid)
	 {
		 String whereclause = LOGO_ID + "=" + Logoid;
		 int point_received = TotalPointReceivedLogo(Logoid);
		 if(point_received > 100)
		 {
			 point_received = point_received - 100;
			 ContentValues values = new ContentValues();
			 values.put(POINT_RECEIVED, point_received);
			 database_helper.update(TABLENAME_TBL_LOGO, values, whereclause, null);
		 }
		
	 }
	 
	 /**
	  * Same 500-to-400 adjustment as SolvedAnsMCQ without touching is_solved.
	  */
	 public void SolvedAnsMCQPlayChangeMode(int Logoid)
	 {
		 int TotalpointRec = TotalPointReceivedLogo(Logoid);	
		
		 String whereclause = LOGO_ID + "=" + Logoid;
		 if(TotalpointRec == point)
		 {
			 ContentValues values = new ContentValues();
			 values.put(POINT_RECEIVED,400);
			 database_helper.update(TABLENAME_TBL_LOGO, values, whereclause, null);
		 }
	 }
	 
	 /**
	  * Static, so it depends on database_helper having been set by a constructor; dropping removes
	  * the tables themselves, which a later constructor recreates only for Tbl_logo.
	  */
	 public static void droplogotable() 
	 {
		 database_helper.execSQL("DROP TABLE IF EXISTS " + TABLENAME_TBL_LOGO);	
		 database_helper.execSQL("DROP TABLE IF EXISTS Tbl_level_group");	
		 database_helper.execSQL("DROP TABLE IF EXISTS TBL_MASTER");	
		 database_helper.execSQL("DROP TABLE IF EXISTS Tbl_level");	
	 }
	 
	 /**
	  * Current point_received for one puzzle, or 0 when no row matches; callers comparing against
	  * 500 or 100 treat that 0 as neither.
	  */
	 public int TotalPointReceivedLogo(int logo_id)
	 {
		 int TotalPointReceivedLogo = 0;
		 String QryPointreceived = "select "+ Tbl_Logo.POINT_RECEIVED +" as pointreceived " 
					+ "from "+Tbl_Logo.TABLENAME_TBL_LOGO+" where "+ Tbl_Logo.LOGO_ID + "=" + logo_id + ";";
			Cursor cursor = database_helper
					.rawQuery(QryPointreceived, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					TotalPointReceivedLogo = cursor.getInt(cursor
							.getColumnIndex("pointreceived"));
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		 return TotalPointReceivedLogo;
		 
	 }
	 public Integer CountLOGO()
	 {
		 int logocount=0;
		 // The count is aliased as logo_id, which is the name read back below; an empty table
		 // gives 0.
		 String count_logo = "select count(logo_id) as logo_id from Tbl_logo";
		 
		 Log.i("count_logo",count_logo);
			Cursor cursor = database_helper
					.rawQuery(count_logo, null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					logocount = cursor.getInt(cursor
							.getColumnIndex("logo_id"));
					Log.i("logocount=",""+logocount);
				}
				while (cursor.moveToNext());
			}	
			cursor.close();
		 return logocount;
	 }
	 /**
	  * Unlike droplogotable this keeps the table definitions and deletes only the rows of all four
	  * tables.
	  */
	 public void TruncateallTable() 
	 {
		 database_helper.execSQL("delete  from TBL_MASTER");
		 database_helper.execSQL("delete  from Tbl_level_group");	 
		 database_helper.execSQL("delete  from Tbl_level");	
		 database_helper.execSQL("delete  from "+ TABLENAME_TBL_LOGO);	
		 
	 }
}
