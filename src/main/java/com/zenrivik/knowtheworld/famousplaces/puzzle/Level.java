package com.zenrivik.knowtheworld.famousplaces.puzzle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.zenrivik.knowtheworld.famousplaces.puzzle.Adapter.AdapterLevel;
import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_Level;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.SharedPrefrenceUtil;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_level;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import java.util.ArrayList;

public class Level extends Activity implements InterstitialAdListener {
    ListView lvlevel;
    com.google.android.gms.ads.AdView mAdView;
    AdRequest adRequest;
    private AdView adView;
    InterstitialAd FBinterstitialAd;
    int counterOfRightAnswer = 0;
    ProgressDialog mProgressDialog1;
    ImageView img_back, img_home;
    RelativeLayout rladview;
    // value read from the intent extras
    String intentGroupLevelName = "";
    BaseClass baseclass;
    Tbl_level tbl_level;
    Tbl_Master tbl_master;
    AdapterLevel adapterlevel;
    TextView txt_heading;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    CoordinatorLayout coordinatorLayout;
    ArrayList<Model_Level> arraylevel;
    AsyncTask<String, Void, String> getdataByLGid;
    // value read from the intent extras
    int intentLevelGroupID;
    int ISDisplayAd_v;
    int Adcounter_v;

    RelativeLayout adViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level);

        baseclass = new BaseClass();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        lvlevel = (ListView) findViewById(R.id.lvlevel);
        txt_heading = (TextView) findViewById(R.id.txt_heading);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);

        rladview = (RelativeLayout) findViewById(R.id.rladview);

        // OBJECT FOR THE SQLITE
        tbl_level = new Tbl_level(this, WorldFamousLogoDB.DBname, null,
                WorldFamousLogoDB.db_versionname);
        tbl_master = new Tbl_Master(getApplicationContext(),
                WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

        // To hide top status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // to check ads sed by user is true or false
        ISDisplayAd_v = tbl_master.GetRemoveAdStatus_f();

        /// facebook part banner
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        adView = new AdView(this, getResources().getString(R.string.FB_PLACEMENT_ID_Banner), AdSize.BANNER_320_50);
        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

        // to check whether the ads re to be displayed to the user or hidden
        if (ISDisplayAd_v == 0) {
            ShowAD();
        } else {
            rladview.setVisibility(View.GONE);
            mAdView.destroy();
            mAdView.setVisibility(View.GONE);
        }

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ins_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // A new interstitial is requested before leaving so a loaded ad is ready if this
                // listener's ad object is shown again.
                requestNewInterstitial();
                baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
            }
        });

        // The first AdMob interstitial is requested up front so it can be loaded by the time the
        // home button is tapped.
        requestNewInterstitial();
        // using try catch block here to avoid force closing of the
        // application.
        try {
            // If the extras are absent the exception is swallowed, leaving the group id at 0 and
            // the heading empty, and the level query still runs with id 0.
            intentLevelGroupID = getIntent()
                    .getExtras()
                    .getInt(BaseClass.intentGroupLevelid);
            intentGroupLevelName = getIntent().getExtras().getString(BaseClass.intentGroupLevelName);

        } catch (Exception e) {
            // leave it blank here no need to do anything.
        }

        txt_heading.setText(intentGroupLevelName);

        // to handle back click of mobile
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
            }
        });

        img_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //it ISDisplayAd_v is == to 0 mean whwn removeads are not purched

                if (ISDisplayAd_v == 0) {
                    // ShowAD has already flipped this counter in onCreate, so a stored 0 here
                    // means the Facebook banner is showing and the AdMob interstitial is used, and
                    // the reverse for 1.
                    Adcounter_v = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareADCounter, 0);

                    if (Adcounter_v == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
                        }
                    } else {
                        loadInterstitialAd();
                        // loadInterstitialAd builds a fresh ad and starts loading it, so on the
                        // first tap isAdLoaded is normally false and the screen closes at once; an
                        // ad that loads later is not shown on the finished screen.
                        if (FBinterstitialAd.isAdLoaded()) {
                            FBinterstitialAd.show();
                        } else {
                            baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
                        }
                    }

                } else {
                    baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
                }
            }
        });

        getdataByLGid = new GetdataByLGid().execute();

        lvlevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //get values of every list
                int IsLock = arraylevel.get(position).getIslock();
                String intentLevelName = arraylevel.get(position).getLevel_name();
                int levelID = arraylevel.get(position).getLevel_id();

                //if lock value is 1 keys ar removed and 0 the is set lock

                if (IsLock == 1) {

                    Intent i = new Intent(Level.this, Logo.class);
                    i.putExtra(BaseClass.intentlevel_id, levelID);
                    // This key is a literal while the others use BaseClass constants, so Logo must
                    // read it under this exact string; the same holds for "intentLevelName".
                    i.putExtra("intentLevelGroupID", intentLevelGroupID);
                    i.putExtra(BaseClass.intentGroupLevelName, intentGroupLevelName);
                    i.putExtra("intentLevelName", intentLevelName);
                    startActivity(i);

                } else {

                    Animation shake = AnimationUtils.loadAnimation(Level.this, R.anim.shakelevel);
                    view.startAnimation(shake);
                    BaseClass.snackbar(coordinatorLayout, "Please solve highlighted logo in previous level to unlock next level!");
                }
            }
        });
    }

    // back press is ignored on this screen
    @Override
    public void onBackPressed() {
    }

    // requesting admob ads
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void loadInterstitialAd() {
        FBinterstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_PLACEMENT_ID_Intertatial));
        FBinterstitialAd.setAdListener(this);
        FBinterstitialAd.loadAd();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            Log.i("null?", "false");
            adView.destroy();
        }
        if (FBinterstitialAd != null) {
            FBinterstitialAd.destroy();
        }
        mProgressDialog1.dismiss();
        // A list still loading is dropped; its onCancelled closes the helper once the query ends.
        if (!getdataByLGid.cancel(false)) {
            tbl_level.close();
        }
        System.gc();
        // arraylevel is set only in doInBackground, so it is still null if the screen is destroyed
        // before the background task starts.
        if (arraylevel != null) {
            arraylevel.clear();
            arraylevel = null;
        }
    }

    // for getting data from database by level_group_id
    private class GetdataByLGid extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            mProgressDialog1 = ProgressDialog.show(Level.this, "", "Please wait. . .");
        }

        @Override
        protected String doInBackground(String... params) {

            // Filled with this level group's rows, which the UI thread reads only after
            // onPostExecute.
            arraylevel = tbl_level.getLevelDetails(intentLevelGroupID);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

            mProgressDialog1.dismiss();
            //call adapter to set values
            adapterlevel = new AdapterLevel(Level.this, arraylevel);
            lvlevel.setAdapter(adapterlevel);
        }

        @Override
        protected void onCancelled(String result) {
            tbl_level.close();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook interstitial as soon as it loads, unless the screen has already gone
        // on to MainScreen; closing it runs onInterstitialDismissed, which returns to MainScreen.
        if (!isFinishing()) {
            FBinterstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    public void ShowAD() {
        Log.i("ShowAD", "ShowAD");

        // The shared counter alternates 0 and 1 on each visit, so banner networks take turns: a
        // stored 0 shows the AdMob banner and writes 1, a stored 1 shows the Facebook banner and
        // writes 0.
        Adcounter_v = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareADCounter, 0);

        if (Adcounter_v == 0) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareADCounter, 1);
            rladview.setVisibility(View.VISIBLE);
            adViewContainer.setVisibility(View.GONE);

            int padding_in_dp = 70;  // 70 dps
            final float scale = getResources().getDisplayMetrics().density;
            // Converts dp to pixels, rounding to nearest: at density 2.0, 70 * 2.0 + 0.5 = 140.5,
            // giving 140 px of bottom padding so the last rows are not hidden behind the banner.
            int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
            lvlevel.setPadding(0, 10, 0, padding_in_px);
            adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);

        } else if (Adcounter_v == 1) {

            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareADCounter, 0);
            rladview.setVisibility(View.GONE);
            adViewContainer.setVisibility(View.VISIBLE);
            // The Facebook banner is attached only in this branch; in the AdMob branch it is
            // created but never added or loaded.
            adViewContainer.addView(adView);
            //set listview padding programatically 70 dp
            int padding_in_dp = 70;  // 70 dps
            final float scale = getResources().getDisplayMetrics().density;
            int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
            lvlevel.setPadding(0, 10, 0, padding_in_px);
            // Request an ad
            adView.loadAd();

        }
    }
}
