/*
 * Shows a splash screen and, after a delay, either opens MainScreen or fills the game database
 * from string and integer resource arrays. onCreate opens four table helpers on one database name
 * and version, reads the master entry flag and the logo count, and builds a runnable that onResume
 * posts 1.8 seconds later. When the flag is 0, the runnable starts InsertDatadb. That task shows a
 * progress dialog and, off the main thread, inserts level groups, levels, logos and a master row
 * in that order. It then opens MainScreen only if the master flag reads 1. The helpers are closed
 * in onDestroy, and app indexing starts in onStart and ends in onStop.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Level_Group;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_level;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class SplashScreen extends Activity{
    /**
     * Shared with InsertDatadb, whose loop counts it from 1 to 100; nothing here resets it, so a
     * second run of the task in the same activity would find it already at 100.
     */
    private int mProgressStatus = 0;
    BaseClass baseclass;
    Tbl_Master tbl_master;
    Tbl_Logo tbl_logo;
    Tbl_level tbl_level;
    Tbl_Level_Group tbl_levle_group;

    ArrayList<String> array_levelGroupName;
    ArrayList<String> array_levelGroupImage;
    ArrayList<String> array_levelGrouplockImage;

    /**
     * Entry flag read from the master table; the runnable branches on it, and onPostExecute reads
     * it again after the inserts.
     */
    Integer Isdata;
    Calendar cal;

    //Start-----To create level and logo names array-----
    ArrayList<String> arraylevelname;
    ArrayList<String> arraylevelimage;
    ArrayList<String> arraylogoname;
    ArrayList<String> arrayFirsthint;
    ArrayList<String> arraySecondhint;
    ArrayList<String> arraycountryname;
    ArrayList<String> arraycapital;
    ArrayList<String> arraypopulation;
    ArrayList<String> arraytoatal_area;
    ArrayList<String> arrayslogan;
    ArrayList<String> arraylogoimage;
    ArrayList<String> arraysimilarchar;
    //End-----To create level and logo names array-----

    Button btn_droptable;
    private GoogleApiClient client;
    String bid;
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Number of logo rows counted once in onCreate; the runnable compares it with 931 before
     * deciding whether to drop the logo table.
     */
    int countlogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        baseclass = new BaseClass();
        btn_droptable = (Button)findViewById(R.id.btn_droptable);

        // All four helpers use WorldFamousLogoDB.DBname and db_versionname, so they address the
        // same database.
        tbl_master = new Tbl_Master(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

        tbl_levle_group = new Tbl_Level_Group(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

        tbl_level = new Tbl_level(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

        tbl_logo = new Tbl_Logo(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

        // Tapping the button drops only the logo table, without reopening the helpers or refilling
        // anything.
        btn_droptable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbl_logo.droplogotable();
            }
        });

        // Both values are read here, before the delay; the runnable uses these stored values
        // rather than reading the tables again.
        Isdata = tbl_master.get_Entrycheck();

        countlogo = tbl_logo.CountLOGO();

        Log.i("isdata", Isdata + "");

        mHandler = new Handler();

        // Runs on the main thread through mHandler once the delay posted in onResume has passed.
        mRunnable = new Runnable() {
            @Override
            public void run() {

                if(bid!=null && bid.length()>0) {
                    Bundle bundle=new Bundle();
                }

                // Only a flag of exactly 0 loads data; any other value, such as the 1 written
                // after a completed load, goes straight to MainScreen.
                if(Isdata == 0){
                    Log.i("countlogo1", countlogo + "");
                    // Logo table is incomplete: drop it and reopen the tables before refilling
                    if (countlogo != 931) {
                        Log.i("countlogo", countlogo + "");
                        Log.i("countlogo", 931+"");
                        tbl_logo.droplogotable();

                        // The helpers are created again after the drop, so the insert task works
                        // on newly opened instances.
                        tbl_master = new Tbl_Master(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

                        tbl_levle_group = new Tbl_Level_Group(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

                        tbl_level = new Tbl_level(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

                        tbl_logo = new Tbl_Logo(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
                    }
                    // Runs whenever the flag is 0, whether or not the logo count was 931; the drop
                    // above happens only when it differs.
                    new InsertDatadb().execute();
                }else{
                    // With a nonzero flag no table is touched, and countlogo is only logged.
                    Log.i("countlogo", countlogo + "");
                    baseclass.callAndFinishActivity(SplashScreen.this, MainScreen.class, null);
                }
            }
        };
        // Built here, connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so each return to this screen schedules another run of the
        // runnable after 1800 ms.
        mHandler.postDelayed(mRunnable, 1800L);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The whole process is killed when the splash screen is left before it has finished, so
        // the pending delayed runnable and any running InsertDatadb are abandoned along with it;
        // a later start loads the game anew. Finishing to open MainScreen goes on.
        if (!isFinishing()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client connects before the view action starts; onStop ends the same action and only
        // then disconnects.
        client.connect();
        Action viewAction = Action.newAction(Action.TYPE_VIEW, "Know The World", Uri.parse("http://www.quizgame.example"), Uri.parse("android-app://com.zenrivik.knowtheworld.famousplaces.puzzle/http/www.quizgame.example"));
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever helpers the fields hold at destroy time; after a refill, these are the
        // ones created inside the runnable.
        tbl_logo.close();
        tbl_master.close();
        tbl_levle_group.close();
        tbl_level.close();
    }

    @Override
    public void onStop() {
        super.onStop();
        Action viewAction = Action.newAction(Action.TYPE_VIEW, "Know The World", Uri.parse("http://www.quizgame.example"), Uri.parse("android-app://com.zenrivik.knowtheworld.famousplaces.puzzle/http/www.quizgame.example"));
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * onPreExecute, onProgressUpdate and onPostExecute run on the main thread, and doInBackground
     * runs on a worker thread, so all inserts stay off the UI thread.
     */
    private class InsertDatadb extends AsyncTask<String, Integer, String> {
        ProgressDialog mProgressDialog1;

        @Override
        protected void onPreExecute(){
            // progress dialog
            mProgressDialog1 = new ProgressDialog(SplashScreen.this);
            // The dialog cannot be cancelled, and its number and percent texts are set to null, so
            // only the message and the horizontal bar show while data loads.
            mProgressDialog1.setMessage("Gathering Puzzle...");
            mProgressDialog1.setIndeterminate(false);
            mProgressDialog1.setCancelable(false);
            mProgressDialog1.setCanceledOnTouchOutside(false);
            mProgressDialog1.setProgressNumberFormat(null);
            mProgressDialog1.setProgressPercentFormat(null);
            mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog1.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // A fixed wait of 100 steps of 100 ms each, about 10 seconds, runs before any insert;
            // it publishes the values 1 through 100 to the bar.
            while (mProgressStatus < 100) {
                try {

                    mProgressStatus++;

                    // Update the progress bar
                    publishProgress(mProgressStatus);
                    Thread.sleep(100);

                } catch (Exception e) {
                    // An interrupted sleep is only logged; the loop goes on because
                    // mProgressStatus was already incremented before the sleep.
                    Log.d("Exception", e.toString());
                }
            }

            // Get the current date
            cal = Calendar.getInstance();
            // Get current year
            String year = String.valueOf(cal.get(Calendar.YEAR));
            // Get current month
            String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
            // Get current date of the month
            String day = String.valueOf(cal.get(Calendar.DATE));
            String today = year + "-" + month + "-" + day;

            // Taking LevelGroupName from array in a stringlist
            array_levelGroupName = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelGroupName)));
            array_levelGroupImage = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelGroupImage)));
            array_levelGrouplockImage = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelGrouplockImage)));
            Log.i("levelgroupsize", array_levelGroupImage.size() + "");
            tbl_levle_group.insertTblLevelGroup(array_levelGroupName, array_levelGroupImage, array_levelGrouplockImage);

            // Levels are inserted after the groups, and each level carries a group id taken from
            // this integer array.
            int[] array_levelgroupid = getResources().getIntArray(R.array.levelgroupid);
            arraylevelname = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelName)));
            arraylevelimage = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelImage)));
            int[] array_levelpoint = getResources().getIntArray(R.array.level_point);
            tbl_level.insertTblLevel(array_levelgroupid, arraylevelname, arraylevelimage, array_levelpoint);

            // Logos are inserted last, each with a level id from this array and an unlock value
            // from unlocklevel.
            int[] arraylevelid = getResources().getIntArray(R.array.level_id);
            arraylogoname = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.Logoname)));
            arrayFirsthint = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.firsthint)));
            arraySecondhint = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.secondhint)));
            arraycountryname = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.countryname)));
            arraycapital = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.capital)));
            arraypopulation = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.population)));
            arraytoatal_area = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.total_area)));
            arrayslogan = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.slogan)));
            int[] array_unlocklevel = getResources().getIntArray(R.array.unlocklevel);
            arraylogoimage = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.logoimage)));
            arraysimilarchar = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.similar_character)));

            tbl_logo.insertTbl_logo(arraylevelid,arraylogoname, arrayFirsthint, arraySecondhint, arraycountryname, arraycapital, arraypopulation, arraytoatal_area, arrayslogan, array_unlocklevel, arraylogoimage, arraysimilarchar);
            // The master row with "1" is written only after all three inserts; onPostExecute
            // relies on reading this flag.
            tbl_master.insertTbl_Master("1", today);
            // The unlock updates run after every row is in place.
            tbl_levle_group.UpdateToUnlockLevelGroup();
            tbl_level.UpdateToUnlockLevel();
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // At the halfway value of 50, the message switches while the bar keeps filling.
            if (values[0]==50){
                mProgressDialog1.setMessage("Preparing Game");
            }
            mProgressDialog1.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before any navigation, so it is not left showing over a
            // finishing activity.
            mProgressDialog1.dismiss();

            Isdata = tbl_master.get_Entrycheck();

            // If the flag is not 1, the dialog is already gone and the activity stays on the
            // splash screen.
            if (Isdata == 1) {
                baseclass.callAndFinishActivity(SplashScreen.this, MainScreen.class, null);
            }
        }
    }
}
