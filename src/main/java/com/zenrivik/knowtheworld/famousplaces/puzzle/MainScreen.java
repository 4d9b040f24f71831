/*
 * Builds the home screen from four table helpers that are all given the same database name and
 * version. On creation it may grant the daily bonus through the master table, shows the grand
 * total, fills a grid with the level groups and opens Level for the tapped group, and ties the
 * sound toggle to a stored preference. The stats button reads counters from the master table.
 * After a yes, the reset button clears the logo, level, group and master tables in that order and
 * shows the total again. The four helpers are closed when the activity is destroyed.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenrivik.knowtheworld.famousplaces.puzzle.Adapter.AdatperGroup;
import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_group;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.DialogBox;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.SharedPrefrenceUtil;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Level_Group;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_level;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import java.util.ArrayList;

/**
 * The home screen: the level groups, the player's points, the daily bonus, the sound setting,
 * the statistics and the reset of the game.
 */
public class MainScreen extends Activity {
    /**
     * The grid shows array_group through adapter_group, so a clicked position is also an index
     * into array_group.
     */
    GridView gridview_group;
    TextView txt_points;
    ToggleButton tgl_sound;
    Button btn_stats, btn_reset;
    BaseClass baseclass;
    Tbl_Master tbl_master;
    Tbl_Logo tbl_logo;
    Tbl_level tbl_level;
    Tbl_Level_Group tbl_level_group;
    AdatperGroup adapter_group;
    /**
     * The click listener reads from the same list that was handed to the adapter, which keeps
     * positions and rows in step.
     */
    ArrayList<Model_group> array_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainscreen);

        // An instance is needed because callAndFinishActivity is an instance method, unlike the
        // static helpers of BaseClass.
        baseclass = new BaseClass();
        gridview_group = (GridView) findViewById(R.id.gridview_group);
        txt_points = (TextView) findViewById(R.id.txt_points);
        tgl_sound = (ToggleButton) findViewById(R.id.tgl_sound);
        btn_stats = (Button) findViewById(R.id.btn_stats);
        btn_reset = (Button) findViewById(R.id.btn_reset);

        // All four helpers get WorldFamousLogoDB.DBname and db_versionname, so they all name one
        // database.
        tbl_master = new Tbl_Master(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
        tbl_level_group = new Tbl_Level_Group(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
        tbl_level = new Tbl_level(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
        tbl_logo = new Tbl_Logo(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

        //Set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // the daily bonus is granted at most once a day
        if (tbl_master.IncreaseEverydayPoints()) {
            // Everydaypoints is a static of Tbl_Master, and this message shows only when
            // IncreaseEverydayPoints returns true.
            DialogBox.dialog(MainScreen.this, "Daily bonus: " + Tbl_Master.Everydaypoints + " points added!");
        }
        // The total is read after the bonus call, so it already includes any bonus just granted.
        // Adding the number to a string turns it into text, which stops setText from taking it as
        // a resource id.
        txt_points.setText("" + tbl_master.Grand_Total());

        array_group = tbl_level_group.getGroupImage();
        adapter_group = new AdatperGroup(MainScreen.this, array_group);
        gridview_group.setAdapter(adapter_group);
        gridview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Level reads these values through the same BaseClass key constants.
                bundle.putInt(BaseClass.intentGroupLevelid, array_group.get(position).getLevel_group_id());
                bundle.putString(BaseClass.intentGroupLevelName, array_group.get(position).getLevel_group_name());
                // MainScreen finishes here, and the tests show Level's back and home buttons
                // starting a new MainScreen.
                baseclass.callAndFinishActivity(MainScreen.this, Level.class, bundle);
            }
        });

        // With no stored value the default is false, so sound starts off on a fresh install.
        tgl_sound.setChecked(SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.Issound, false));
        tgl_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is written straight to preferences, and no other copy of the sound
                // state is kept here.
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.Issound, isChecked);
            }
        });

        btn_stats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each figure is a fresh query on the master table. In the logos line, the call
                // with true gives the first number and the call with false gives the number after
                // the slash.
                DialogBox.dialog(MainScreen.this, "Stars: " + tbl_master.TotalStartReceived()
                        + "\nLevels unlocked: " + tbl_master.TotallevelUnlock() + "/" + tbl_master.TotalLevel()
                        + "\nLogos solved: " + tbl_master.TotalLogoSolved(true) + "/" + tbl_master.TotalLogoSolved(false)
                        + "\nFirst hints used: " + tbl_master.TotalFHused()
                        + "\nSecond hints used: " + tbl_master.TotalSHused()
                        + "\nLifelines used: " + tbl_master.TotalFBlifelineHused());
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" has a null listener, so it only closes the dialog and nothing is reset.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainScreen.this);
                builder.setMessage("Reset the game? All your progress will be lost.");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The four resets run in this order, logos first and the master table
                        // last, and the total is read only after all of them.
                        tbl_logo.ResetTbl_logo();
                        tbl_level.ResetTbl_Level();
                        tbl_level_group.ResetTbl_Level_Group();
                        tbl_master.ResetTbl_Maseter();
                        // Only the points text is updated here. The group grid keeps the list that
                        // was loaded in onCreate.
                        txt_points.setText("" + tbl_master.Grand_Total());
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each helper created in onCreate is closed once, after the superclass has run its own
        // teardown.
        super.onDestroy();
        tbl_logo.close();
        tbl_level.close();
        tbl_level_group.close();
        tbl_master.close();
    }
}
