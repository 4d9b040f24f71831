/*
 * Shows one level's puzzles in a grid and opens PlayScreen for the tapped one, sending that item's
 * fields as intent extras. The level's rows are read from the database by the GetallLogo task. The
 * adapter is built only when that task finishes, so the grid stays empty while the progress dialog
 * is up. Shared preferences drive three things: which banner network shows, a rotating order for
 * trying three interstitial networks, and whether the rate dialog may appear. An interstitial
 * opened from the home icon leads to MainScreen once it is closed; one opened by callAds leaves
 * the user on this screen.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.zenrivik.knowtheworld.famousplaces.puzzle.Adapter.Adapter_logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.SharedPrefrenceUtil;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import java.util.ArrayList;

/**
 * Implements Facebook's interstitial listener so that every Facebook interstitial made in
 * loadInterstitialAd reports to this activity; only onInterstitialDismissed acts on it.
 */
public class Logo extends Activity implements InterstitialAdListener {
    GridView gridview_logo;
    int intent_logoid;
    /**
     * Starts empty, is replaced on the worker thread by GetallLogo, is given to the adapter, and
     * is indexed by position in the grid click handler; onDestroy clears it and sets it to null.
     */
    ArrayList<Model_logo> array_logo;
    Adapter_logo adapter_logo;
    Tbl_Logo tbl_logo;
    ImageView img_back, img_home;
    TextView txt_heading;
    /**
     * Chooses which rows the database query returns; it stays 0 if the extras cannot be read.
     */
    int intentlevel_id;
    int intentLevelGroupID;
    int intentshareAnsCount;
    String intentGroupLevelName = "", intentLevelName = "";
    RelativeLayout adViewContainer, rladview;
    InterstitialAd FBinterstitialAd;
    private AdView adView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    Tbl_Master tbl_master;
    /**
     * Taken from the remove-ads status: 0 shows a banner, and any other value hides the banner
     * views.
     */
    int ISDisplayAd_v;
    int Adcounter_v;
    /**
     * The two runnables call each other through the two handlers to poll for a ready interstitial;
     * onDestroy removes both.
     */
    Runnable runnable1, runnable2;
    Handler handler1, handler2;
    BaseClass baseclass;
    Boolean ISClickOnrate_v = false;
    /**
     * Set only by the home icon, and read by the AdMob and Facebook close callbacks to decide
     * whether to leave for MainScreen.
     */
    Boolean ISClickOnHome_v = false;
    /**
     * onDestroy uses this task and its dialog, so it must be created before the activity can be
     * destroyed.
     */
    GetallLogo getallLogo;
    com.google.android.gms.ads.AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.logo);

        //Initialize the Handler
        handler1 = new Handler();
        handler2 = new Handler();

        baseclass = new BaseClass();

        /*AppLovin Interstitial ad*/
        AppLovinInterstitialAd.isAdReadyToDisplay(this);
        //Initialize all Controls
        array_logo = new ArrayList<>();
        rladview = (RelativeLayout) findViewById(R.id.rladview);
        gridview_logo = (GridView) findViewById(R.id.gridview_logo);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);
        txt_heading = (TextView) findViewById(R.id.txt_heading);
        // Both table helpers open the same database file at the same version.
        tbl_logo = new Tbl_Logo(this, WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
        tbl_master = new Tbl_Master(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
        // The AdMob interstitial is set up and starts loading here, before callAds or the home
        // icon can ask whether it is loaded.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ins_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The flag stays false for ads that callAds shows, so closing those keeps the user
                // here.
                if (ISClickOnHome_v) {
                    baseclass.callAndFinishActivity(Logo.this, MainScreen.class, null);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // This creates the first Facebook interstitial, which callAds and the home icon call into,
        // so it must run before either of them.
        loadInterstitialAd();
        requestNewInterstitial();
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);

        ISDisplayAd_v = tbl_master.GetRemoveAdStatus_f();
        adView = new AdView(this, getResources().getString(R.string.FB_PLACEMENT_ID_Banner), AdSize.BANNER_320_50);
        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        // ShowAD runs once per onCreate, so each visit to this screen moves the banner counter one
        // step.
        if(ISDisplayAd_v==0)
        {
            ShowAD();
        }
        else
        {
            rladview.setVisibility(View.GONE);
            // When ads are removed, the AdMob banner is destroyed and hidden, and its container is
            // hidden too.
            mAdView.destroy();
            mAdView.setVisibility(View.GONE);

        }

        //Set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Get the Value
        try {
            // If the intent has no extras, getExtras() returns null, the first call throws, and
            // all four values keep their defaults: level id 0 and the empty names.
            intentlevel_id = getIntent().getExtras().getInt(BaseClass.intentlevel_id);
            intentLevelGroupID = getIntent().getExtras().getInt("intentLevelGroupID");
            intentLevelName = getIntent().getExtras().getString("intentLevelName");
            intentGroupLevelName = getIntent().getExtras().getString(BaseClass.intentGroupLevelName);
        } catch (Exception e) {
            BaseClass.showToast(Logo.this, "Please try again");
            intentshareAnsCount = 0;
        }
        //Get the solved logo id, if any
        try {
            // getInt gives 0 for an absent key, so 0 means no solved puzzle was passed, and the
            // same 0 is set when the extras are missing.
            intent_logoid = getIntent().getExtras().getInt("intent_logoid");
            Log.i("intent_logoid", intent_logoid + "no data");
        } catch (Exception e) {
            intent_logoid = 0;
        }


        //Show the rate dialog at certain logo ids unless the user already chose to rate
        ISClickOnrate_v = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareClickRateYes, false);
        if (!ISClickOnrate_v) {
            // Each listed id is a multiple of 80. For example, coming back with id 160 opens the
            // dialog, and id 161 does not.
            if (intent_logoid == 80 || intent_logoid == 160
                    || intent_logoid == 240 || intent_logoid == 320 ||
                    intent_logoid == 400 || intent_logoid == 480
                    || intent_logoid == 560 || intent_logoid == 640 || intent_logoid == 800
                    || intent_logoid == 880 || intent_logoid == 960 || intent_logoid == 1040) {
                showRateMessageOnLogoIDSolved();
            }
        }

        txt_heading.setText(intentLevelName);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Level is started without finishing this activity, so this screen stays on the
                // back stack.
                Intent i = new Intent(Logo.this, Level.class);
                i.putExtra(BaseClass.intentGroupLevelid, intentLevelGroupID);
                i.putExtra(BaseClass.intentGroupLevelName, intentGroupLevelName);
                Log.i(BaseClass.intentGroupLevelName, "" + intentGroupLevelName);
                startActivity(i);
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // An interstitial shown for this tap goes on to MainScreen when it is closed.
                ISClickOnHome_v = true;
                ISDisplayAd_v = 0;
                if (ISDisplayAd_v == 0) {
                    // This reads the counter after ShowAD has already flipped it in onCreate. For
                    // example, a stored 0 shows the AdMob banner and stores 1, so a home tap then
                    // uses the Facebook interstitial. A stored value other than 0 or 1 makes the
                    // home tap do nothing.
                    Adcounter_v = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareADCounter, 0);
                    if (Adcounter_v == 0) {

                        // When the ad is shown, its onAdClosed listener opens MainScreen.
                        if (mInterstitialAd.isLoaded()) {
                            // Navigation is left to the AdMob onAdClosed listener.
                            mInterstitialAd.show();
                        } else {
                            baseclass.callAndFinishActivity(Logo.this, MainScreen.class, null);
                        }

                    } else if (Adcounter_v == 1) {
                        // A loaded Facebook interstitial is shown; one that has not loaded is
                        // replaced by a new one that starts loading, and the activity goes
                        // straight to MainScreen.
                        if (FBinterstitialAd.isAdLoaded()) {
                            // Navigation is left to onInterstitialDismissed.
                            FBinterstitialAd.show();
                        } else {
                            loadInterstitialAd();
                            baseclass.callAndFinishActivity(Logo.this, MainScreen.class, null);
                        }
                    }

                } else {
                    baseclass.callAndFinishActivity(Logo.this, MainScreen.class, null);

                }

            }
        });
        // The task starts after the views are bound, and its onPostExecute attaches the adapter to
        // the grid.
        getallLogo = new GetallLogo();
        getallLogo.execute();
        gridview_logo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes array_logo, which is the same list the adapter was built
                // from, so it points to the tapped cell.
                int logo_id = array_logo.get(position).getLogo_id();
                int levelid = array_logo.get(position).getLevel_id();
                String logo_image = array_logo.get(position).getLogo_image();
                String logo_name = array_logo.get(position).getLogo_name();
                int is_solved = array_logo.get(position).getIs_solved();
                String firsthint = array_logo.get(position).getFirst_hint();
                String secondhint = array_logo.get(position).getSecond_hint();
                int firstHintPoint = array_logo.get(position).getFirst_hint_point();
                int secondHintPoint = array_logo.get(position).getSecon_hint_point();
                String similarcharacter = array_logo.get(position).getSimilarcharacter();
                Log.i("gridclick", "gridclick");
                Intent i = new Intent(Logo.this, PlayScreen.class);
                i.putExtra("logo_id", logo_id);
                i.putExtra("levelid", levelid);
                i.putExtra("logo_image", logo_image);
                i.putExtra("logo_name", logo_name);
                i.putExtra("is_solved", is_solved);
                i.putExtra("firsthint", firsthint);
                i.putExtra("secondhint", secondhint);
                i.putExtra("firstHintPoint", firstHintPoint);
                i.putExtra("secondHintPoint", secondHintPoint);
                i.putExtra("intentLevelGroupID", intentLevelGroupID);
                i.putExtra("similarcharacter", similarcharacter);
                i.putExtra("intentLevelName", intentLevelName);
                i.putExtra(BaseClass.intentGroupLevelName, intentGroupLevelName);
                startActivity(i);
            }
        });
        // This runs last, after both interstitials exist, because the retry loop calls isLoaded
        // and isAdLoaded on them.
        callAds();

    }

    //Disable to back button
    public void onBackPressed() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // System.gc() only asks the runtime for a collection; it may not run one.
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    //Call the ADS
    public void callAds() {

        // If the preference is absent, 6 is read, so ads are tried only when the stored value is
        // exactly 0. The value is then reset to 6 before any ad is tried.
        int answerCount = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareAnsCount, 6);
        if (answerCount == 0) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareAnsCount, 6);
            // This is read once and captured, and each case stores the next value straight away.
            // So every trigger moves the rotation 0→1→2→0 one step, however many retries follow.
            final int intertialAdvertisement = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareInterCounter, 0);
            runnable1 = new Runnable() {
                @Override
                public void run() {
                    // The captured value sets which network is tried first: 0 is AdMob, 1 is
                    // Facebook, 2 is AppLovin. Any other value matches no case, so nothing is
                    // shown and no retry is queued.
                    switch (intertialAdvertisement) {
                        case 0:
                            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareInterCounter, 1);

                            if (mInterstitialAd.isLoaded()) {
                                // Removing the queued retry before showing keeps a second ad from
                                // opening over this one.
                                handler2.removeCallbacks(runnable2);
                                mInterstitialAd.show();
                            } else if (FBinterstitialAd.isAdLoaded()) {
                                handler2.removeCallbacks(runnable2);
                                FBinterstitialAd.show();
                            } else if (AppLovinInterstitialAd.isAdReadyToDisplay(Logo.this)) {
                                handler2.removeCallbacks(runnable2);
                                AppLovinInterstitialAd.show(Logo.this);
                            }
                            else {
                                // Nothing is ready yet, so this retries after 500 ms plus 500 ms
                                // through runnable2. There is no limit on retries while no network
                                // has an ad and the screen is open.
                                handler2.postDelayed(runnable2, 500L);
                            }
                            break;
                        case 1:
                            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareInterCounter, 2);
                            if (FBinterstitialAd.isAdLoaded()) {
                                handler2.removeCallbacks(runnable2);
                                FBinterstitialAd.show();
                            } else if (mInterstitialAd.isLoaded()) {
                                handler2.removeCallbacks(runnable2);
                                mInterstitialAd.show();
                            } else if (AppLovinInterstitialAd.isAdReadyToDisplay(Logo.this)) {
                                handler2.removeCallbacks(runnable2);
                                AppLovinInterstitialAd.show(Logo.this);
                            }
                            else {
                                handler2.postDelayed(runnable2, 500L);
                            }
                            break;
                        case 2:
                            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareInterCounter, 0);
                            if (AppLovinInterstitialAd.isAdReadyToDisplay(Logo.this)) {
                                handler2.removeCallbacks(runnable2);
                                AppLovinInterstitialAd.show(Logo.this);
                            } else if (FBinterstitialAd.isAdLoaded()) {
                                handler2.removeCallbacks(runnable2);
                                FBinterstitialAd.show();
                            } else if (mInterstitialAd.isLoaded()) {
                                handler2.removeCallbacks(runnable2);
                                mInterstitialAd.show();
                            }
                            else {
                                handler2.postDelayed(runnable2, 500L);
                            }
                            break;
                    }

                }
            };
            // runnable2 only reposts runnable1 on handler1, so attempts come about 1000 ms apart.
            // The first attempt runs about 1000 ms after callAds.
            runnable2 = new Runnable() {
                @Override
                public void run() {
                    handler1.postDelayed(runnable1, 500L);
                }
            };
            handler2.postDelayed(runnable2, 500L);
        }

    }

    //When activity goto ondestory
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad retries stop with the screen.
        handler1.removeCallbacks(runnable1);
        handler2.removeCallbacks(runnable2);
        // This dismisses a progress dialog that is still showing if the screen closes during the
        // load.
        getallLogo.mProgressDialog1.dismiss();
        // A grid still loading is dropped, and doInBackground or onCancelled closes the helper
        // after its query; a finished load has closed it already, so this is a second close.
        if (!getallLogo.cancel(false)) {
            tbl_logo.close();
        }
        System.gc();
        Log.i("ondystroy", "ondestore");
        // Clearing and then nulling the list means any later use of array_logo fails.
        array_logo.clear();
        array_logo = null;

    }

    //Request for New Ad
    private void requestNewInterstitial() {
        // A default AdMob request with no targeting or test-device settings.
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    //Intersitial add
    private void loadInterstitialAd() {
        // Each call makes a new Facebook interstitial and replaces the field, so callers then
        // check the new, still-loading object.
        FBinterstitialAd = new InterstitialAd(Logo.this, getResources().getString(R.string.FB_PLACEMENT_ID_Intertatial));
        FBinterstitialAd.setAdListener(Logo.this);
        FBinterstitialAd.loadAd();
    }

	/*Get all Logo  From the database*/

    private class GetallLogo extends AsyncTask<String, Void, String> {
        /**
         * Created on the UI thread in onPreExecute and dismissed from onPostExecute or from the
         * activity's onDestroy.
         */
        ProgressDialog mProgressDialog1;

        @Override
        protected void onPreExecute() {
            // The dialog blocks input while the query runs.
            mProgressDialog1 = ProgressDialog.show(Logo.this, "", "Please wait. . .");

        }

        @Override
        protected String doInBackground(String... arg0) {
            // Runs off the UI thread. It closes the helper straight after the query, so the
            // database stays open only while the rows are read.
            array_logo = tbl_logo.getAllLogo(intentlevel_id);
            tbl_logo.close();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread once the query is done; a cancelled task gets onCancelled
            // instead, and the grid keeps no adapter.
            mProgressDialog1.dismiss();
            adapter_logo = new Adapter_logo(Logo.this, array_logo);
            gridview_logo.setAdapter(adapter_logo);
        }

        @Override
        protected void onCancelled(String result) {
            // After cancel(false) the running query may still finish, and this closes the helper
            // in that case too.
            tbl_logo.close();
        }

    }

    /**
     * Show the Rate the app Dialog
     */
    @SuppressWarnings("deprecation")
    public void showRateMessageOnLogoIDSolved() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Logo.this);
        builder.setMessage("We appreciate your review, please rate us!");

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing true stops onCreate from showing this dialog on later visits.
                        BaseClass.RedirectToPlayStore(Logo.this, getResources().getString(R.string.strRedirectToPlayStore));
                        SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareClickRateYes, true);

                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing false leaves the dialog on, so it shows again the next time a
                        // listed id comes back.
                        SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareClickRateYes, false);

                    }
                });
        builder.create();
        builder.show();

    }

    //Banner Add
    public void ShowAD() {
        Log.i("ShowAD", "ShowAD");
        // get Ad value from the prefrence; defalut value is 0, which means in this case it will show the Admob Ad
        int Adcounter_v = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareADCounter, 0);
        if (Adcounter_v == 0) {
            //setPrefrence, and set it to 1, then next time it will show the Facebook AD
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareADCounter, 1);
            rladview.setVisibility(View.VISIBLE);
            adViewContainer.setVisibility(View.GONE);
            //Convert dp to pixel
            int padding_in_dp = 70;
            final float scale = getResources().getDisplayMetrics().density;
            // The 0.5 rounds to the nearest pixel. At density 2.0, 70 dp gives 140.5, which
            // becomes 140 px; at density 1.5 it gives 105 px. This keeps the last grid row clear
            // of the banner.
            int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
            gridview_logo.setPadding(5, 5, 5, padding_in_px);
            adRequest = new AdRequest.Builder().build();
            // The AdMob banner fills rladview, and the Facebook container stays hidden.
            mAdView.loadAd(adRequest);

        } else if (Adcounter_v == 1) {
            //setPrefrence, and set it to 0, then next time it will show the Admob AD
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareADCounter, 0);

            //Convert dp to pixel
            int padding_in_dp = 70;
            final float scale = getResources().getDisplayMetrics().density;
            int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
            gridview_logo.setPadding(5, 5, 5, padding_in_px);
            rladview.setVisibility(View.GONE);
            adViewContainer.setVisibility(View.VISIBLE);
            // The Facebook banner made in onCreate is added once per onCreate, because ShowAD runs
            // once there.
            adViewContainer.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // This matches the AdMob onAdClosed rule: only a home tap goes on to MainScreen.
        if (ISClickOnHome_v) {
            baseclass.callAndFinishActivity(Logo.this, MainScreen.class, null);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
