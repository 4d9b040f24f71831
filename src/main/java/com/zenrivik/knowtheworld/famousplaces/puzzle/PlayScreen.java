/*
 * Runs a single puzzle round in which the player names the image shown, either by typing it or by
 * spending a stored selection to switch to four multiple-choice options. Shared counts of
 * selections and lifelines live in tbl_master, and per-logo usage records live in tbl_logo. Each
 * spend writes the store first, then re-reads the value into a field and its label. Typed text
 * reaches the answer check through one TextWatcher, which a lifeline also triggers by writing the
 * answer in; option taps go through comparePlaymodeLogoName. Either correct path records the
 * solve, and CorrectAnsDialog then shows a timed score dialog that reopens Logo with the level
 * extras.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.DialogBox;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.SharedPrefrenceUtil;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.WorldFamousLogoDB;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Also serves as the listener for the Facebook interstitial created in loadInterstitialAd. Of
 * those callbacks, only onInterstitialDismissed acts, by moving to Logo.
 */
public class PlayScreen extends Activity implements InterstitialAdListener {

    /**
     * llo1 to llo4 are the tappable option rows. Each wraps the txt_option view of the same
     * number, whose text is compared when the row is tapped.
     */
    LinearLayout llo1, llo2, llo3, llo4, llhint;
    LinearLayout layout_lifeline, layout_changemode;
    LinearLayout lledt;
    ImageView img_back, img_home, img_logo, img_lifeline, img_changeplaymode;
    ImageView img_hint1, img_hint2;
    ImageView img_whatappshare, img_fbshare;
    TextView txt_option1, txt_option2, txt_option3, txt_option4, txt_hint;
    EditText edt_logo_name;
    Tbl_Logo tbl_logo;
    Tbl_Master tbl_master;
    /**
     * Both are read from the launching intent and are reset to 0 when reading the extras throws.
     */
    int firstHintPoint = 0;
    int secondHintPoint = 0;

    /**
     * logo_name is the expected answer. Its length caps the input and decides when a wrong typed
     * answer is signalled. similarcharacter holds the comma-separated option names.
     */
    String logo_image = "", firsthint = "", secondhint = "", logo_name = "", edt_logoname, similarcharacter = "";

    int intentLevelGroupID;
    String intentLevelName = "";
    String intentlevelgroupname = "";

    private CallbackManager callbackManager;
    private LoginManager loginManager;
    ShareDialog shareDialog;
    TextView txFBLifeLine;
    LinearLayout llsimilarchar;

    int levelid;
    Calendar cal;
    InterstitialAd FBinterstitialAd;
    /**
     * Changed only in FBDialog, where it takes the stored share lifeline count.
     */
    int count = 10;
    /**
     * An is_solved of 1 means the logo was solved before this screen opened; nothing here sets it
     * after a solve. AnswerCount starts at 3, but CorrectAnsDialog replaces it from preferences
     * before okDialog reads it.
     */
    int is_solved, logo_id, AnswerCount = 3;
    /**
     * Local copies of the lifeline and change-mode counts held by tbl_master. Each spend writes
     * the store first and then re-reads it, so the field, its label and the store stay in step.
     */
    int Totallifeline_v, TotalPlayChnageMode_v;
    EditText edt_option_name;
    LinearLayout lledt_option_name;
    TextView txtselection;
    /**
     * Issound is the player's in-app setting, while IsSystemSoundOFF is refreshed from the ringer
     * mode on every play. A clip plays only when Issound is true and IsSystemSoundOFF is false.
     */
    Boolean Issound, IsSystemSoundOFF = false;
    int intertialAdvertisement = 0;
    /**
     * A value of 0 lets the banner appear once multiple-choice mode opens; any other value hides
     * the banner area and destroys the banner.
     */
    int ISDisplayAd_v;
    /**
     * Each option listener sets its own flag and nothing clears them, so every option tapped on
     * this screen stays flagged for later wrong answers.
     */
    Boolean WhichSelectInMCQ1 = false, WhichSelectInMCQ2 = false, WhichSelectInMCQ3 = false, WhichSelectInMCQ4 = false;
    BaseClass baseclass;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    RelativeLayout rladview;
    Boolean ISFBWA_messageOneTime_bv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playscreen);

        baseclass = new BaseClass();
        img_whatappshare = (ImageView) findViewById(R.id.img_whatappshare);
        img_fbshare = (ImageView) findViewById(R.id.img_fbshare);

        txtselection = (TextView) findViewById(R.id.txtselection);
        lledt_option_name = (LinearLayout) findViewById(R.id.lledt_option_name);
        edt_option_name = (EditText) findViewById(R.id.edt_option_name);
        lledt_option_name.setVisibility(View.GONE);

        img_lifeline = (ImageView) findViewById(R.id.img_lifeline);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);
        txt_option1 = (TextView) findViewById(R.id.txt_option1);
        txt_option2 = (TextView) findViewById(R.id.txt_option2);
        txt_option3 = (TextView) findViewById(R.id.txt_option3);
        txt_option4 = (TextView) findViewById(R.id.txt_option4);
        llhint = (LinearLayout) findViewById(R.id.llhint);
        llo1 = (LinearLayout) findViewById(R.id.llo1);
        llo2 = (LinearLayout) findViewById(R.id.llo2);
        llo3 = (LinearLayout) findViewById(R.id.llo3);
        llo4 = (LinearLayout) findViewById(R.id.llo4);
        layout_lifeline = (LinearLayout) findViewById(R.id.layout_lifeline);
        layout_changemode = (LinearLayout) findViewById(R.id.layout_changemode);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        img_hint1 = (ImageView) findViewById(R.id.img_hint1);
        img_hint2 = (ImageView) findViewById(R.id.img_hint2);
        txFBLifeLine = (TextView) findViewById(R.id.txFBLifeLine);
        edt_logo_name = (EditText) findViewById(R.id.edt_logo_name);
        txt_hint = (TextView) findViewById(R.id.txt_hint);
        llsimilarchar = (LinearLayout) findViewById(R.id.llsimilarchar);
        lledt = (LinearLayout) findViewById(R.id.lledt);
        img_changeplaymode = (ImageView) findViewById(R.id.img_changeplaymode);
        rladview = (RelativeLayout) findViewById(R.id.rladview);


        tbl_logo = new Tbl_Logo(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);
        tbl_master = new Tbl_Master(getApplicationContext(), WorldFamousLogoDB.DBname, null, WorldFamousLogoDB.db_versionname);

        // Read once here; the change-mode listener later decides banner visibility from this
        // value.
        ISDisplayAd_v = tbl_master.GetRemoveAdStatus_f();
        final AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested now but kept hidden until multiple-choice mode is opened with
        // ads allowed.
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        // The Facebook interstitial reports its events to this activity's InterstitialAdListener
        // methods.
        loadInterstitialAd();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ins_ad_unit_id));

        // Closing the AdMob interstitial queues the next request before starting Logo with the
        // level extras.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Intent i = new Intent(PlayScreen.this, Logo.class);
                i.putExtra(BaseClass.intentlevel_id, levelid);
                i.putExtra("intentLevelGroupID", intentLevelGroupID);
                i.putExtra("intentLevelName", intentLevelName);
                i.putExtra("intentshareAnsCount", SharedPrefrenceUtil.shareAnsCount);
                startActivity(i);
            }
        });

        // This call must come after mInterstitialAd is created above, because
        // requestNewInterstitial loads into that field.
        requestNewInterstitial();

        Issound = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.Issound, false);
        intertialAdvertisement = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareInterCounter, 0);
        ISFBWA_messageOneTime_bv = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.ISFBWA_messageOneTime, false);

        // The flag is stored as true before the dialog opens, so the tip shows only while that
        // preference is unset, even if the player closes it at once.
        if (!ISFBWA_messageOneTime_bv) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.ISFBWA_messageOneTime, true);
            DialogBox.dialog_gotit(PlayScreen.this, "Don\u2019t know the answer, ask your friends on FB or Whatsapp!");
        }

        // The SDK is initialised and the callback manager created here, before any share or login
        // click can use them.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        img_whatappshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is addressed as one of this app's drawable resources by the name in
                // logo_image. Read permission is granted below so the receiving app can open it.
                Uri Imageuri = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + logo_image);

                Log.i("imgurl", "android.resource://" + getPackageName() + "/drawable/logo_image");

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I am playing Know The World game. Please help me to solve this! " + getResources().getString(R.string.strRedirectToPlayStore));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Imageuri);
                shareIntent.setType("image/png");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // If no activity in the set package accepts the intent, a toast is shown in place
                // of a crash.
                try {
                    startActivity(shareIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(PlayScreen.this, "Sorry,you do not have WhatsApp Application", Toast.LENGTH_SHORT).show();
                }
            }
        });

        img_fbshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while building or showing the share dialog is swallowed, and the
                // login request below still runs.
                try {
                    SharephotoToFB();
                } catch (Exception e) {

                }
                Log.i("share facebook", "yes");
                // Each tap starts a login that asks for publish permission and registers another
                // callback on the shared callbackManager. Those callbacks only log.
                List<String> permissionNeeds = Arrays.asList("publish_actions");
                loginManager = LoginManager.getInstance();
                loginManager.logInWithPublishPermissions(PlayScreen.this, permissionNeeds);
                loginManager.registerCallback(callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                Log.i("on share", "onshare");
                            }

                            @Override
                            public void onCancel() {
                                System.out.println("onCancel");
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                System.out.println("onError");
                            }
                        });
            }
        });

        edt_logo_name.setGravity(Gravity.CENTER);
        llsimilarchar.setVisibility(View.GONE);
        // If the extras bundle is missing, the first read throws. The catch then leaves the ids at
        // 0 and the strings at their declared values, and resets only the hint points.
        try {
            logo_id = getIntent().getExtras().getInt("logo_id");
            is_solved = getIntent().getExtras().getInt("is_solved");
            intentLevelGroupID = getIntent().getExtras().getInt("intentLevelGroupID");
            levelid = getIntent().getExtras().getInt("levelid");
            Log.i("logoid", "" + logo_id);
            logo_image = getIntent().getExtras().getString("logo_image");
            firsthint = getIntent().getExtras().getString("firsthint");
            secondhint = getIntent().getExtras().getString("secondhint");
            firstHintPoint = getIntent().getExtras().getInt("firstHintPoint");
            secondHintPoint = getIntent().getExtras().getInt("secondHintPoint");
            logo_name = getIntent().getExtras().getString("logo_name");
            similarcharacter = getIntent().getExtras().getString("similarcharacter");
            intentLevelName = getIntent().getExtras().getString("intentLevelName");
            intentlevelgroupname = getIntent().getExtras().getString(BaseClass.intentGroupLevelName);
            Log.i("logoname", logo_name);
        } catch (Exception e) {
            firstHintPoint = 0;
            secondHintPoint = 0;
        }


        // Home replaces this screen through BaseClass.callAndFinishActivity and passes no extras.
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("home", "home");
                baseclass.callAndFinishActivity(PlayScreen.this, MainScreen.class, null);
            }
        });

        // Back starts Logo again for the same level and group with the stored extras; this
        // activity is not finished here.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(PlayScreen.this, Logo.class);
                i.putExtra(BaseClass.intentlevel_id, levelid);
                i.putExtra("intentLevelGroupID", intentLevelGroupID);
                i.putExtra("intentLevelName", intentLevelName);
                i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                startActivity(i);
            }
        });

        // A solved logo is shown filled in and read-only. The lifeline and change-mode controls
        // are disabled so they cannot be spent again. This runs before the TextWatcher below is
        // attached, so this setText does not re-run the solve logic.
        if (is_solved == 1) {
            edt_logo_name.setText(logo_name);
            edt_logo_name.setFocusable(false);
            img_changeplaymode.setClickable(false);
            img_changeplaymode.setEnabled(false);
            layout_changemode.setClickable(false);
            layout_lifeline.setEnabled(false);
            layout_changemode.setEnabled(false);
            layout_lifeline.setClickable(false);
            txFBLifeLine.setClickable(false);
        }

        // Only unsolved logos get the delayed header shake that points at the helper controls.
        if (is_solved == 0)
            ShakeHeaderImage();


        // The label shows the stored change-mode count when the screen opens.
        TotalPlayChnageMode_v = tbl_master.TotalSelection_F();
        txtselection.setText("" + TotalPlayChnageMode_v);

        layout_changemode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options already shown for this logo are not paid for again.
                if (llsimilarchar.getVisibility() == View.VISIBLE) {
                    return;
                }

                // Using any helper cancels the pending header shakes.
                StopAnimationHeader();

                llhint.setVisibility(View.GONE);
                txt_hint.setVisibility(View.GONE);
                // The banner appears only when switching modes and ads have not been turned off.
                if (ISDisplayAd_v == 0) {
                    adView.loadAd(adRequest);
                    adView.setVisibility(View.VISIBLE);
                } else {
                    rladview.setVisibility(View.GONE);
                    adView.destroy();
                    adView.setVisibility(View.GONE);
                }
                // A selection is spent only when at least one remains. For a stored count of 2,
                // the store becomes 1, the label shows 1 and the options appear. A count of 0
                // offers a purchase, and a negative count does nothing.
                if (TotalPlayChnageMode_v > 0) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    tbl_master.TotalSelectionDecrement1_f(TotalPlayChnageMode_v);

                    TotalPlayChnageMode_v = tbl_master.TotalSelection_F();

                    txtselection.setText("" + TotalPlayChnageMode_v);

                    // The logo is recorded as switched to multiple choice before its options are
                    // displayed.
                    tbl_logo.SolvedAnsMCQPlayChangeMode(logo_id);

                    // The lifeline label stops taking clicks once the options are shown.
                    txFBLifeLine.setClickable(false);

                    lledt.setVisibility(View.GONE);

                    llsimilarchar.setVisibility(View.VISIBLE);

                    // similarcharacter is expected to hold four names separated by commas, such as
                    // "A,B,C,D". Only the first four entries are used, in stored order, one per
                    // row.
                    String[] option = similarcharacter.split(",");

                    String option1 = option[0];
                    String option2 = option[1];
                    String option3 = option[2];
                    String option4 = option[3];

                    Log.i("o1", option1);
                    Log.i("o2", option2);
                    Log.i("o3", option3);
                    Log.i("o4 ", option4);

                    txt_option1.setText(option1);
                    txt_option2.setText(option2);
                    txt_option3.setText(option3);
                    txt_option4.setText(option4);
                } else if (TotalPlayChnageMode_v == 0) {
                    RedirectToINappPurchase();
                }
            }
        });

        // Options respond only while the logo is unsolved. Each listener sets its own flag, so a
        // wrong pick can mark that option's background in comparePlaymodeLogoName.
        llo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_solved == 0) {
                    String stro1 = txt_option1.getText().toString();
                    WhichSelectInMCQ1 = true;
                    comparePlaymodeLogoName(stro1);
                }
            }
        });

        llo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_solved == 0) {
                    String stro2 = txt_option2.getText().toString();
                    WhichSelectInMCQ2 = true;
                    comparePlaymodeLogoName(stro2);
                }
            }
        });

        llo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_solved == 0) {
                    String stro3 = txt_option3.getText().toString();
                    WhichSelectInMCQ3 = true;
                    comparePlaymodeLogoName(stro3);
                }
            }
        });

        llo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_solved == 0) {

                    String stro4 = txt_option4.getText().toString();
                    WhichSelectInMCQ4 = true;
                    comparePlaymodeLogoName(stro4);
                }
            }
        });

        // Each tap shows the first hint with a zoom on the hint box and the logo. The hint is
        // recorded against the logo only on its first use, so later taps show it again without
        // another record.
        img_hint1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                StopAnimationHeader();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                llhint.setVisibility(View.VISIBLE);
                txt_hint.setVisibility(View.VISIBLE);
                txt_hint.setText(firsthint);

                Animation zoomin = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.zoomin);
                llhint.startAnimation(zoomin);
                Animation zoomout = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.zoomout);
                img_logo.startAnimation(zoomout);

                Boolean IsfhpUsed = tbl_logo.Isfhp_used(logo_id);
                if (!IsfhpUsed)
                    tbl_logo.useFirsthint(logo_id);
            }
        });

        // Works like the first-hint listener but shows secondhint and records the second hint's
        // use, again only once per logo.
        img_hint2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StopAnimationHeader();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                txt_hint.setVisibility(View.VISIBLE);
                llhint.setVisibility(View.VISIBLE);
                txt_hint.setText(secondhint);

                Animation zoomin = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.zoomin);
                llhint.startAnimation(zoomin);
                Animation zoomout = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.zoomout);
                img_logo.startAnimation(zoomout);

                Boolean IsShpUsed = tbl_logo.Isshp_used(logo_id);
                if (!IsShpUsed)
                    tbl_logo.useSecondhint(logo_id);

            }
        });

        // The lifeline label is filled from the store once, when the screen opens.
        Totallifeline_v = tbl_master.TotalLifeLine_F();

        txFBLifeLine.setText("" + Totallifeline_v);

        // The lifeline returns the screen to typing mode and hides the options. A lifeline is
        // spent only when this logo has not used one: for a stored count of 3, the count drops to
        // 2, the logo is marked and the answer is written into the input. A count of 0 offers a
        // purchase, and a later tap on a logo that already used its lifeline only shows the input
        // again.
        layout_lifeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAnimationHeader();
                lledt.setVisibility(View.VISIBLE);
                llsimilarchar.setVisibility(View.GONE);
                Integer.parseInt(txFBLifeLine.getText().toString());
                Boolean IsFbused = tbl_logo.IsFBll_used(logo_id);
                if (!IsFbused) {
                    if (Totallifeline_v > 0) {
                        tbl_master.LifeLineDecBy1_f(Totallifeline_v);
                        Totallifeline_v = tbl_master.TotalLifeLine_F();
                        txFBLifeLine.setText("" + Totallifeline_v);
                        tbl_logo.useFBlifeline(logo_id);
                        // The LengthFilter set below also applies to setText, and logo_name fits
                        // it exactly.
                        edt_logo_name.setText(logo_name);
                    } else if (Totallifeline_v == 0) {
                        RedirectToINappPurchase();
                    } else {
                        txFBLifeLine.setText("" + Totallifeline_v);
                    }
                }
            }
        });

        // The image is looked up by name among the app's drawables; a name with no match gives
        // resource id 0.
        img_logo.setImageResource(getResources().getIdentifier(logo_image, "drawable", getPackageName()));
        int logoname_length = logo_name.length();
        Log.i("logoname_length", "" + logoname_length);
        // The input's minimum width in ems equals the answer's character count, so "Big Ben"
        // reserves 7 ems.
        edt_logo_name.setMinEms(logoname_length);
        InputFilter[] FilterArray = new InputFilter[1];
        // Input is capped at the answer's length, spaces included. For "Big Ben" that is 7
        // characters, so the player cannot type past the length the TextWatcher below checks.
        FilterArray[0] = new InputFilter.LengthFilter(logoname_length);
        edt_logo_name.setFilters(FilterArray);
        // Every text change is checked against logo_name. That includes the setText from the
        // lifeline above, so using a lifeline solves the logo through this same path.
        edt_logo_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are dropped before any test.
                String edt_logoname = s.toString().trim();
                Log.i("edt_logoname", "" + edt_logoname);

                String logo_name_space = logo_name.replaceAll("\\s+", "");
                String edt_logoname_space = edt_logoname.replaceAll("\\s+", "");

                // The match ignores all whitespace and case. With logo_name "Big Ben", both
                // "bigben" and "BIG BEN" match.
                if (edt_logoname.replaceAll("\\s+", "").equalsIgnoreCase(logo_name.replaceAll("\\s+", ""))) {
                    if (edt_logoname.length() == logo_name.length() || edt_logoname_space.length() == logo_name_space.length()) {

                        // The third argument is false on this typed path; comparePlaymodeLogoName
                        // passes true. The returned Boolean chooses between the unlock dialog and
                        // okDialog.
                        final Boolean ISunloNextLevel = tbl_logo.SolvedAns_UNlocknextLevel(logo_id,levelid, false, intentLevelGroupID);
                        if(Issound)
                        {
                            playMusic_right();
                        }
                        // After 500 ms the keyboard is toggled, back is made unclickable and
                        // CorrectAnsDialog runs, which makes back clickable again straight away.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                img_back.setClickable(false);
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                                CorrectAnsDialog(ISunloNextLevel);

                            }
                        }, 500);
                    }
                } else {
                    // A mismatch is signalled only once the trimmed input reaches the answer's
                    // full length. For "Big Ben", typing "Big Bon" shakes the logo and plays the
                    // wrong sound, while "Big B" stays silent.
                    if (edt_logoname.length() == logo_name.length()) {
                        if(Issound)
                        {
                            playMusic_wrong();
                        }
                        animation_Shake(img_logo);
                    }
                }
            }
        });
    }

    /**
     * The back key is consumed with no action, so the player leaves this screen through img_back,
     * img_home, the purchase prompt or the result dialogs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tbl_logo helper opened in onCreate is closed as the activity is destroyed.
        tbl_logo.close();
        System.gc();
    }

    /**
     * Offers ten free lives for sharing. Share stores today and 10 in preferences, reads 10 back
     * into count, opens BaseClass's share intent and shows that count on the lifeline label.
     * Cancel stores 0 and leaves the label unchanged. The label then shows this preference value,
     * not the tbl_master lifeline count.
     */
    public void FBDialog(final String today) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PlayScreen.this);
        builder.setMessage("Get 10 Lives FREE on sharing with Friends & Family!");
        builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareToday, today);
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareFBlifeLine, 10);
                count = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareFBlifeLine, 10);
                BaseClass.share_intent(PlayScreen.this, getResources().getString(R.string.share_msg));
                txFBLifeLine.setText("" + count);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareFBlifeLine, 0);
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Handles a tap on an option. A match records the solve with the multiple-choice flag set to
     * true, replaces the options with the read-only answer and opens CorrectAnsDialog without the
     * 500 ms delay the typed path uses. A mismatch records a wrong answer in tbl_logo, marks every
     * flagged option and shakes the logo.
     */
    public void comparePlaymodeLogoName(String optionSelected) {

        // Options are compared ignoring case but not ignoring whitespace, unlike the typed answer
        // in the TextWatcher of onCreate.
        if (optionSelected.equalsIgnoreCase(logo_name)) {

            Boolean ISunloNextLevel = tbl_logo.SolvedAns_UNlocknextLevel(logo_id,levelid, true, intentLevelGroupID);
            llsimilarchar.setVisibility(View.GONE);
            lledt.setVisibility(View.GONE);
            lledt_option_name.setVisibility(View.VISIBLE);
            edt_option_name.setClickable(false);
            edt_option_name.setText(logo_name);
            if(Issound)
            {
                playMusic_right();
            }
            CorrectAnsDialog(ISunloNextLevel);

        } else {
            if(Issound) {
                playMusic_wrong();
            }
            tbl_logo.SolvesAnsMCQWrong(logo_id);
            // Because the flags are never cleared, a second wrong pick marks the earlier wrong row
            // again along with the new one.
            if (WhichSelectInMCQ1 == true)
                llo1.setBackgroundResource(R.drawable.wrong_mcq_ans);

            if (WhichSelectInMCQ2 == true)
                llo2.setBackgroundResource(R.drawable.wrong_mcq_ans);

            if (WhichSelectInMCQ3 == true)
                llo3.setBackgroundResource(R.drawable.wrong_mcq_ans);

            if (WhichSelectInMCQ4 == true)
                llo4.setBackgroundResource(R.drawable.wrong_mcq_ans);

            animation_Shake(img_logo);

        }

    }

    /**
     * Plays the wrong-answer clip only when the ringer is in normal mode. Each call creates a new
     * MediaPlayer, which releaseOnCompletion frees when it finishes.
     */
    public void playMusic_wrong() {
        IsSystemSoundOFF=GetSoundStatus();
        if (IsSystemSoundOFF == false) {
            MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
            mPlayer.setOnCompletionListener(releaseOnCompletion);
            mPlayer.start();
        }
    }

    /**
     * Same as playMusic_wrong but with the right-answer clip.
     */
    public void playMusic_right() {
        IsSystemSoundOFF=GetSoundStatus();
        if (IsSystemSoundOFF == false) {
            MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.right);
            mPlayer.setOnCompletionListener(releaseOnCompletion);
            mPlayer.start();
        }
    }

    // Each sound's player is released once it has played.
    final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Loads a new shake animation on each call and runs it on the given image.
     */
    public void animation_Shake(ImageView imglogo) {
        Animation shake = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.shake);
        imglogo.startAnimation(shake);
    }

    /**
     * Builds an AdMob request with one test-device entry and loads it into mInterstitialAd.
     * onCreate calls it, and so does the ad's close listener.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Loads the Facebook interstitial with the placement id from resources; its events come back
     * to this activity.
     */
    private void loadInterstitialAd() {
        FBinterstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_PLACEMENT_ID_Intertatial));
        FBinterstitialAd.setAdListener(this);
        FBinterstitialAd.loadAd();

    }

    private void loadAppLovinAd() {
        AppLovinInterstitialAd.isAdReadyToDisplay(this);

    }

    /**
     * Picks the result screen from ISunloNextLevel and first makes back clickable again. When
     * true, it shows a non-cancelable dialog with the score tier and, after 3 s, opens Logo. When
     * false, it decrements the stored answer counter and shows okDialog.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void CorrectAnsDialog(final Boolean ISunloNextLevel) {
        img_back.setClickable(true);
        if (ISunloNextLevel) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            View f = LayoutInflater.from(this).inflate(R.layout.dialog_ans, null);
            builder.setView(f);
            final android.app.AlertDialog alert = builder.show();
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);

            LinearLayout ll_lifelinedialog = (LinearLayout) f.findViewById(R.id.ll_lifelinedialog);
            LinearLayout ll_selection = (LinearLayout) f.findViewById(R.id.ll_selection);
            ImageView img_star_ans = (ImageView) f.findViewById(R.id.img_star_ans);
            TextView txt_ansReview = (TextView) f.findViewById(R.id.txt_ansReview);
            TextView txt_Points = (TextView) f.findViewById(R.id.txt_Points);

            ll_lifelinedialog.setVisibility(View.VISIBLE);
            ll_selection.setVisibility(View.VISIBLE);

            // The tiers match exact point totals only. For a total of 350, none of the five
            // branches runs, and the dialog keeps the content from its layout.
            int pointReceived = tbl_logo.TotalPointReceivedLogo(logo_id);

            if (pointReceived == 500) {
                txt_Points.setText("500");
                img_star_ans.setImageResource(getResources().getIdentifier("starfive", "drawable", getPackageName()));
                txt_ansReview.setText("Excellent");

            }

            if (pointReceived == 400) {
                txt_Points.setText("400");
                img_star_ans.setImageResource(getResources().getIdentifier("starfour", "drawable", getPackageName()));
                txt_ansReview.setText("Awesome");

            }

            if (pointReceived == 300) {
                txt_Points.setText("300");
                img_star_ans.setImageResource(getResources().getIdentifier("starthree", "drawable", getPackageName()));
                txt_ansReview.setText("Good");

            }

            if (pointReceived == 200) {
                txt_Points.setText("200");
                img_star_ans.setImageResource(getResources().getIdentifier("startwo", "drawable", getPackageName()));
                txt_ansReview.setText("Correct");
            }

            if (pointReceived == 100) {
                txt_Points.setText("100");
                img_star_ans.setImageResource(getResources().getIdentifier("starone", "drawable", getPackageName()));
                txt_ansReview.setText("Correct");
            }

            // This is set after the tier branches, so in this dialog txt_ansReview always ends
            // with the unlock message.
            txt_ansReview.setText("Congratulations, New level unlocked!");
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (alert.isShowing()) {
                        alert.dismiss();
                        Intent i = new Intent(PlayScreen.this, Logo.class);
                        i.putExtra(BaseClass.intentlevel_id, levelid);
                        i.putExtra("intent_logoid", logo_id);
                        i.putExtra("intentLevelGroupID", intentLevelGroupID);
                        i.putExtra("intentLevelName", intentLevelName);
                        i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                        startActivity(i);
                    }
                }
            };

            // Dismissing the dialog cancels the pending runnable. Touch and back cannot cancel it,
            // so the runnable's own dismiss is the normal way out.
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    handler.removeCallbacks(runnable);
                }
            });
            handler.postDelayed(runnable, 3000);
        } else {
            // The default of 6 applies when no value has been stored, so the first such solve
            // stores 5. The counter is only decremented here, and okDialog checks it for 0.
            AnswerCount = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareAnsCount, 6);
            AnswerCount--;
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareAnsCount, AnswerCount);
            okDialog();
            Log.i("Answercount", "" + AnswerCount);
        }
    }

    /**
     * Reuses the result layout with the lifeline and selection rows hidden, under the
     * slide-animation theme, and shows the points tier without an unlock message. After 1500 ms it
     * dismisses and opens Logo with the same level extras.
     */
    public void okDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(new ContextThemeWrapper(PlayScreen.this, R.style.DialogSlideAnim));
        View f = LayoutInflater.from(this).inflate(R.layout.dialog_ans, null);
        builder.setView(f);
        final android.app.AlertDialog alert = builder.show();
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);

        LinearLayout ll_lifelinedialog = (LinearLayout) f.findViewById(R.id.ll_lifelinedialog);
        LinearLayout ll_selection = (LinearLayout) f.findViewById(R.id.ll_selection);
        ImageView img_star_ans = (ImageView) f.findViewById(R.id.img_star_ans);
        TextView txt_ansReview = (TextView) f.findViewById(R.id.txt_ansReview);
        TextView txt_Points = (TextView) f.findViewById(R.id.txt_Points);

        ll_lifelinedialog.setVisibility(View.GONE);
        ll_selection.setVisibility(View.GONE);

        int pointReceived = tbl_logo.TotalPointReceivedLogo(logo_id);

        if (pointReceived == 500) {
            txt_Points.setText("500");
            img_star_ans.setImageResource(getResources().getIdentifier("starfive", "drawable", getPackageName()));
            txt_ansReview.setText("Excellent");

        }

        if (pointReceived == 400) {
            txt_Points.setText("400");
            img_star_ans.setImageResource(getResources().getIdentifier("starfour", "drawable", getPackageName()));
            txt_ansReview.setText("Awesome");

        }

        if (pointReceived == 300) {
            txt_Points.setText("300");
            img_star_ans.setImageResource(getResources().getIdentifier("starthree", "drawable", getPackageName()));
            txt_ansReview.setText("Good");

        }

        if (pointReceived == 200) {
            txt_Points.setText("200");
            img_star_ans.setImageResource(getResources().getIdentifier("startwo", "drawable", getPackageName()));
            txt_ansReview.setText("Correct");
        }

        if (pointReceived == 100) {
            txt_Points.setText("100");
            img_star_ans.setImageResource(getResources().getIdentifier("starone", "drawable", getPackageName()));
            txt_ansReview.setText("Correct");
        }
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Every branch ends by dismissing and starting Logo with the same extras. Only the
                // branch with a loaded interstitial and an AnswerCount of 0 skips the isShowing
                // check.
                if (mInterstitialAd.isLoaded()) {
                    // When the counter reaches 0 and an interstitial is loaded, this branch also
                    // dismisses the dialog and starts Logo, whose callAds shows the interstitial
                    // for a counter of 0.
                    if (AnswerCount == 0) {
                        alert.dismiss();
                        Intent i = new Intent(PlayScreen.this, Logo.class);
                        i.putExtra(BaseClass.intentlevel_id, levelid);
                        i.putExtra("intent_logoid", logo_id);
                        i.putExtra("intentLevelGroupID", intentLevelGroupID);
                        i.putExtra("intentLevelName", intentLevelName);
                        i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                        startActivity(i);
                    } else {
                        if (alert.isShowing()) {
                            alert.dismiss();
                            Intent i = new Intent(PlayScreen.this, Logo.class);
                            i.putExtra(BaseClass.intentlevel_id, levelid);
                            i.putExtra("intent_logoid", logo_id);
                            i.putExtra("intentLevelGroupID", intentLevelGroupID);
                            i.putExtra("intentLevelName", intentLevelName);
                            i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                            startActivity(i);
                        }
                    }
                } else {
                    if (alert.isShowing()) {
                        alert.dismiss();
                        Intent i = new Intent(PlayScreen.this, Logo.class);
                        i.putExtra(BaseClass.intentlevel_id, levelid);
                        i.putExtra("intent_logoid", logo_id);
                        i.putExtra("intentLevelGroupID", intentLevelGroupID);
                        i.putExtra("intentLevelName", intentLevelName);
                        i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                        startActivity(i);
                    }
                }

            }
        };
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });
        handler.postDelayed(runnable, 1500);

    }

    /**
     * Toggles the keyboard with both the implicit and forced flags, then asks whether to get more.
     * Yes replaces this screen with InAppPurchase; No only closes the dialog.
     */
    public void RedirectToINappPurchase() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PlayScreen.this);
        builder.setMessage("Would you like to get more?");
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                baseclass.callAndFinishActivity(PlayScreen.this, InAppPurchase.class, null);
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Silent and vibrate map to true and normal maps to false; any other mode leaves
     * IsSystemSoundOFF as it was. The result is both stored in the field and returned.
     */
    public Boolean GetSoundStatus() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audio.getRingerMode();
        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                Log.i("RingMode", "RINGER_MODE_SILENT");
                IsSystemSoundOFF = true;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                Log.i("RingMode", "RINGER_MODE_VIBRATE");
                IsSystemSoundOFF = true;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                IsSystemSoundOFF = false;
                Log.i("RingMode", "RINGER_MODE_NORMAL");
                break;
        }
        Log.i("IsSoundOFF", "" + IsSystemSoundOFF);
        return IsSystemSoundOFF;
    }

    /**
     * Builds a link share with a title, a description, an image URL made by appending logo_image
     * and ".jpg" to a fixed web path, and a fixed content link. Nothing is shown when the dialog
     * cannot show link content.
     */
    public void SharephotoToFB() {
        shareDialog = new ShareDialog(PlayScreen.this);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            Uri Imageuri = Uri.parse("http://www.puzzlestudio.example/KnowTheWorld/" + logo_image +".jpg");
            Log.i("path_fb", "http://www.puzzlestudio.example/KnowTheWorld/" + logo_image +".jpg");
            ShareLinkContent content = new ShareLinkContent.Builder().setContentTitle("Know The World")
                    .setContentDescription("I am playing this game.Please help me to solve this!")
                    .setImageUrl(Imageuri)
                    .setContentUrl(Uri.parse("http://www.puzzlestudio.example/mobilegames/detail/10078")).build();

            shareDialog.show(content);
        }
    }

    /**
     * handler1 and the four runnables form the header-shake chain. Only ShakeHeaderImage creates
     * them, so they stay null for a solved logo.
     */
    Handler handler1;

    Runnable runnable_playchange, runnablehint1, runnablehint2, runnablelifeline;

    /**
     * Each runnable shakes one control and then creates and posts the next. Measured from this
     * call, change mode shakes at 4000 ms, hint one at 4650 ms, hint two at 5450 ms and the
     * lifeline at 6450 ms.
     */
    public void ShakeHeaderImage() {
        handler1 = new Handler();

         runnable_playchange = new Runnable() {
            @Override
            public void run() {
                animation_ShakeHeader(layout_changemode, null);
                runnablehint1= new Runnable() {
                    @Override
                    public void run() {
                        animation_ShakeHeader(null,img_hint1);
                        runnablehint2=new Runnable() {
                            @Override
                            public void run() {
                                animation_ShakeHeader(null,img_hint2);

                                runnablelifeline=new Runnable() {
                                    @Override
                                    public void run() {
                                        animation_ShakeHeader(layout_lifeline,null);
                                    }
                                };
                                handler1.postDelayed(runnablelifeline,1000);
                            }
                        };
                        handler1.postDelayed(runnablehint2,800);
                    }
                };
                handler1.postDelayed(runnablehint1,650);
            }
        };
        handler1.postDelayed(runnable_playchange,4000);
    }

    /**
     * Either argument may be null. When both are given, they share one Animation instance.
     */
    public void animation_ShakeHeader(LinearLayout ll, ImageView img_shake) {
        Animation shake = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.shake_header);
        if (ll != null) {
            ll.startAnimation(shake);
        }
        if (img_shake != null) {
            img_shake.startAnimation(shake);
        }
    }

    /**
     * Removes whichever runnables are still pending; the ones not yet created are null. For a
     * solved logo handler1 was never set, and the empty catch absorbs the resulting exception.
     */
    public void StopAnimationHeader() {
        try {
            handler1.removeCallbacks(runnable_playchange);
            handler1.removeCallbacks(runnablehint1);
            handler1.removeCallbacks(runnablehint2);
            handler1.removeCallbacks(runnablelifeline);
        } catch (Exception e) {

        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Dismissing the Facebook interstitial replaces this screen with Logo but passes no
        // extras, unlike the other routes to Logo here.
        baseclass.callAndFinishActivity(PlayScreen.this, Logo.class,null);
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
