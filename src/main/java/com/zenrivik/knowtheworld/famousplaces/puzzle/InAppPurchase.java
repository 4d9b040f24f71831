/*
 * Lets the player buy point packs and an ad-removal item through the Play Store in-app billing
 * service, and spend points on lifelines and selections. onCreate binds the billing service, and
 * once it is connected every owned in-app item is consumed and, on a zero consume response,
 * credited to the Tbl_Master database. Tapping a buy button calls ONClickInAppCall, which starts
 * the purchase flow under request codes 1001 to 1004. onActivityResult then consumes and credits
 * the result under the same code. Points, lifelines, selections and the ad-removal flag live in
 * the database, and the int fields and TextViews only hold refreshed copies of them.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.zenrivik.knowtheworld.famousplaces.puzzle.controller.DialogBox;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchase extends Activity {

    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected.
     * ONClickInAppCall, onActivityResult and onDestroy all depend on it, so buying only works
     * while the service is bound.
     */
    IInAppBillingService mService;
    ServiceConnection mServiceConn;

    TextView txt_totalgrandpoints, txtlifeline, txtselection;
    Tbl_Master tbl_master;


    // your in app products
    String InappIDRemoveAD_s = "com.zenrivik.knowtheworld.famousplaces.puzzle.removeads";

    /**
     * Product ids of the three point packs. onServiceConnected matches them case-insensitively
     * against owned purchases, and ONClickInAppCall matches them exactly against the productId in
     * the details list.
     */
    String InappID100000points_v = "com.zenrivik.knowtheworld.famousplaces.puzzle.100000points";
    String InappID1000000points_v = "com.zenrivik.knowtheworld.famousplaces.puzzle.1000000points";
    String InappID500000points_v = "com.zenrivik.knowtheworld.famousplaces.puzzle.500000points";

    /**
     * Display copies of database totals. Each is reread from tbl_master just before its TextView
     * is set, so the database stays the only source of the values.
     */
    int GrandTotal;
    int TotalLifeline;
    int TotalSeletion;

    CoordinatorLayout coordinatorLayout;

    ImageView img_get100000, img_get500000, img_get1000000, img_removead, img_back, img_home;
    ImageView lives20, lives50, lives100, selection20, selection50, selection100;

    /**
     * Used here for its screen-switching helper; snackbar is called statically on the class.
     */
    BaseClass baseclass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_purchase_activity);
        baseclass = new BaseClass();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        txtselection = (TextView) findViewById(R.id.txtselection);
        txtlifeline = (TextView) findViewById(R.id.txtlifeline);

        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);
        img_removead = (ImageView) findViewById(R.id.img_removead);
        txt_totalgrandpoints = (TextView) findViewById(R.id.txt_totalgrandpoints);
        lives20 = (ImageView) findViewById(R.id.lives20);
        lives50 = (ImageView) findViewById(R.id.lives50);
        lives100 = (ImageView) findViewById(R.id.lives100);
        selection20 = (ImageView) findViewById(R.id.selection20);
        selection50 = (ImageView) findViewById(R.id.selection50);
        selection100 = (ImageView) findViewById(R.id.selection100);


        img_get100000 = (ImageView) findViewById(R.id.img_get100000);
        img_get500000 = (ImageView) findViewById(R.id.img_get500000);
        img_get1000000 = (ImageView) findViewById(R.id.img_get1000000);

        // Single access point for every read and write on this screen: grand total, lifelines,
        // selections, point credit and debit, and the ad-removal flag.
        tbl_master = new Tbl_Master(getApplicationContext(), "worldfamouslogo.db", null, 6);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        BaseClass.snackbar(coordinatorLayout, "Get more points and stay on TOP of the Leaderboard!");
        // Connection callback for the billing service bound below. The TextView updates inside it
        // are allowed because service connection callbacks are delivered on the main thread.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                Log.d("TEST", "mService ready to go!");

                Bundle ownedItems = null;
                try {
                    // API version 3 query for owned, unconsumed one-time items. A purchase whose
                    // consume did not finish earlier still appears here, so connecting again
                    // completes and credits it.
                    ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                int response = ownedItems.getInt("RESPONSE_CODE");
                if (response != 0) {
                    try {
                        throw new Exception("Error");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ArrayList<String> ownedSkus =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                for (String purchaseData : ownedSkus) {
                    try {
                        JSONObject o = new JSONObject(purchaseData);
                        // Accepts either key spelling: the token is read from "token" with
                        // "purchaseToken" as fallback, and the product id from "sku" with
                        // "productId" as fallback.
                        String purchaseToken = o.optString("token", o.optString("purchaseToken"));
                        String sku = o.optString("sku", o.optString("productId"));
                        Log.i("sku", sku);
                        //*********************************************Consume Add Free********************************************************************************************
                        if (sku.equalsIgnoreCase(InappIDRemoveAD_s)) {

                            // Consume comes before credit, and the database changes only when
                            // consumePurchase returns 0. A failed consume leaves the item owned,
                            // so it is processed again on a later connection rather than credited
                            // twice. The ad-removal item is consumed too, so its effect is kept
                            // only by PurchaseRemoveAdd.
                            int responseConsume = mService.consumePurchase(3, getPackageName(),
                                    purchaseToken);
                            Log.i("responseconsumeonstart", "" + responseConsume);
                            if (responseConsume == 0) {
                                Log.i("responseconsumeonstart", "" + responseConsume);
                                tbl_master.PurchaseRemoveAdd();
                            }
                        }
                        //*********************************************100000 points ********************************************************************************************
                        else if (sku.equalsIgnoreCase(InappID100000points_v)) {
                            int responseConsume = mService.consumePurchase(3, getPackageName(),
                                    purchaseToken);
                            if (responseConsume == 0) {
                                Log.i("responseconsume", "" + responseConsume);
                                // Credit call: the amount goes in the first argument. Spending
                                // passes the cost in the second argument instead, as in
                                // DecrementEverydayPointsIncrement_LL_selection.
                                tbl_master.IncrementOrDecrementEverdayPoints_F(100000, 0);
                                // Reread after the write so the label shows the stored total,
                                // including any earlier balance.
                                GrandTotal = tbl_master.Grand_Total();
                                txt_totalgrandpoints.setText("" + GrandTotal);
                            }
                        }
                        //*********************************************1000000 points ********************************************************************************************
                        else if (sku.equalsIgnoreCase(InappID1000000points_v)) {
                            int responseConsume = mService.consumePurchase(3, getPackageName(),
                                    purchaseToken);
                            if (responseConsume == 0) {
                                Log.i("responseconsume", "" + responseConsume);
                                tbl_master.IncrementOrDecrementEverdayPoints_F(1000000, 0);
                                GrandTotal = tbl_master.Grand_Total();
                                txt_totalgrandpoints.setText("" + GrandTotal);
                            }
                        }
                        //*********************************************500000 points ********************************************************************************************
                        else if (sku.equalsIgnoreCase(InappID500000points_v)) {
                            int responseConsume = mService.consumePurchase(3, getPackageName(),
                                    purchaseToken);
                            if (responseConsume == 0) {
                                tbl_master.IncrementOrDecrementEverdayPoints_F(500000, 0);
                                GrandTotal = tbl_master.Grand_Total();
                                txt_totalgrandpoints.setText("" + GrandTotal);
                            }
                        }
                    } catch (JSONException e) {
                        // The catches sit inside the loop. A malformed entry or a failed consume
                        // for one item does not stop the remaining owned items from being handled.
                        e.printStackTrace();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The explicit package makes the bind target only the Play Store billing service, and
        // BIND_AUTO_CREATE starts it if needed. Binding is asynchronous, so mService is still null
        // when onCreate returns.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);


        // Back and home both finish this screen and open MainScreen. They are the only way out,
        // because onBackPressed ignores the hardware key.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseclass.callAndFinishActivity(InAppPurchase.this, com.zenrivik.knowtheworld.famousplaces.puzzle.MainScreen.class, null);
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseclass.callAndFinishActivity(InAppPurchase.this, com.zenrivik.knowtheworld.famousplaces.puzzle.MainScreen.class, null);
            }
        });

        //   Lives or Selection   //

        GrandTotal = tbl_master.Grand_Total();
        // Initial labels come straight from the database, before any purchase callback has run.
        txt_totalgrandpoints.setText("" + GrandTotal);
        TotalLifeline = tbl_master.TotalLifeLine();
        txtlifeline.setText("" + TotalLifeline);
        TotalSeletion = tbl_master.TotalSelection();
        txtselection.setText("" + TotalSeletion);

        // Spending table shared by lifelines and selections: 100000 points buy 20, 200000 buy 50
        // and 500000 buy 100.
        lives20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecrementEverydayPointsIncrement_LL_selection(100000, "Lifeline", 20);
            }
        });

        lives50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecrementEverydayPointsIncrement_LL_selection(200000, "Lifeline", 50);
            }
        });
        lives100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecrementEverydayPointsIncrement_LL_selection(500000, "Lifeline", 100);
            }
        });

        selection20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecrementEverydayPointsIncrement_LL_selection(100000, "Selection", 20);
            }
        });

        selection50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecrementEverydayPointsIncrement_LL_selection(200000, "Selection", 50);
            }
        });
        selection100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecrementEverydayPointsIncrement_LL_selection(500000, "Selection", 100);
            }
        });

        // Buy buttons and their request codes: 1001 for ad removal, 1002 for 100000 points, 1003
        // for 1000000 points and 1004 for 500000 points. onActivityResult picks what to credit by
        // the same code.
        img_get500000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ONClickInAppCall(InappID500000points_v, 1004);
            }
        });

        img_get1000000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("Inapp1000000", "yes");
                ONClickInAppCall(InappID1000000points_v, 1003);
            }
        });

        img_get100000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ONClickInAppCall(InappID100000points_v, 1002);
            }
        });

        img_removead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ONClickInAppCall(InappIDRemoveAD_s, 1001);
            }
        });
    }

    /**
     * The empty body swallows the back key, so the screen is left only through img_back or
     * img_home.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Only the grand total is refreshed on return to this screen; the lifeline and selection
     * labels keep their last shown values.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        GrandTotal = tbl_master.Grand_Total();
        txt_totalgrandpoints.setText("" + GrandTotal);

    }

    /**
     * Checks the stored total against the cost before asking. For example, with 150000 points,
     * tapping lives50 (cost 200000) shows the not-enough-points dialog. Tapping lives20 (cost
     * 100000) asks for confirmation, and on Yes leaves 50000 points and 20 more lifelines. On No
     * nothing is written.
     */
    public void DecrementEverydayPointsIncrement_LL_selection(final int PointsToDecrement, final String LifelineORselection, final int HowmanyLifelineOrSelection) {
        GrandTotal = tbl_master.Grand_Total();
        if (GrandTotal >= PointsToDecrement) {
            AlertDialog.Builder builder = new
                    AlertDialog.Builder(InAppPurchase.this);
            builder.setMessage(PointsToDecrement + " points will be deducted! Are you fine with that?");
            builder.setNegativeButton("No", new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                        }
                    });
            builder.setPositiveButton("Yes", new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // The cost is deducted first, then the item is granted. The type
                            // string is compared case-insensitively with "Lifeline" and
                            // "Selection", the only two values the click handlers pass.
                            tbl_master.IncrementOrDecrementEverdayPoints_F(0, PointsToDecrement);
                            if (LifelineORselection.equalsIgnoreCase("Lifeline")) {
                                IncrementLifeline(HowmanyLifelineOrSelection);
                            } else if (LifelineORselection.equalsIgnoreCase("Selection")) {
                                IncrementSelection(HowmanyLifelineOrSelection);
                            }
                            // Rereads all three totals after both writes, so the labels match the
                            // database once the trade is done.
                            GrandTotal = tbl_master.Grand_Total();
                            txt_totalgrandpoints.setText("" + GrandTotal);

                            TotalLifeline = tbl_master.TotalLifeLine();
                            txtlifeline.setText("" + TotalLifeline);
                            TotalSeletion = tbl_master.TotalSelection();
                            txtselection.setText("" + TotalSeletion);
                        }
                    });
            builder.create();
            builder.show();
        } else {
            DialogBox.dialog(InAppPurchase.this, "Sorry, you don’t have enough points!");
        }

        // show() does not block, so this refresh runs before the user answers and shows the values
        // from before the choice. The Yes handler refreshes them again after changing them.
        GrandTotal = tbl_master.Grand_Total();
        txt_totalgrandpoints.setText("" + GrandTotal);

        TotalLifeline = tbl_master.TotalLifeLine();
        txtlifeline.setText("" + TotalLifeline);
        TotalSeletion = tbl_master.TotalSelection();
        txtselection.setText("" + TotalSeletion);
    }

    /**
     * Passes the count straight to Tbl_Master; the database does the increment.
     */
    public void IncrementLifeline(int HowManyLivesToIncrement) {
        tbl_master.LifeLineToIncrement(HowManyLivesToIncrement);
    }

    public void IncrementSelection(int HowManySelectionToIncrement) {
        tbl_master.SelectionToIncrement(HowManySelectionToIncrement);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch reads INAPP_PURCHASE_DATA from the result intent. Only for RESULT_OK does
        // it parse the purchaseToken, consume it and, on a zero response, credit the product tied
        // to that request code. A canceled flow writes nothing.
        Log.i("requestCode", "" + requestCode);
        // 1001 is the ad-removal item, recorded through PurchaseRemoveAdd after a successful
        // consume.
        if (requestCode == 1001) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String PurchaseTockenConsume = "";
            if (resultCode == RESULT_OK) {
                Log.i("resultCode", "" + resultCode);
                JSONObject jo = null;
                try {
                    jo = new JSONObject(purchaseData);
                    // Unlike the optString fallbacks in onServiceConnected, getString throws
                    // JSONException when the key is absent. Control then goes to the catch below
                    // and nothing is credited.
                    PurchaseTockenConsume = jo.getString("purchaseToken");

                    int responseConsume = mService.consumePurchase(3, getPackageName(),
                            PurchaseTockenConsume);
                    if (responseConsume == 0) {
                        Log.i("responseconsume", "" + responseConsume);
                        tbl_master.PurchaseRemoveAdd();
                    }

                    Log.i("PurchaseTockenConsume", "" + PurchaseTockenConsume);
                    Log.i("responseconsume", "" + responseConsume);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    Log.i("fail to purchase", "fail to purchase");
                    e.printStackTrace();
                }
            }
        }


        // 1002 credits 100000 points after a successful consume.
        if (requestCode == 1002) {
            Log.i("resultCode", "" + resultCode);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            data.getStringExtra("");
            String PurchaseTockenConsume = "";
            if (resultCode == RESULT_OK) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(purchaseData);

                    PurchaseTockenConsume = jo.getString("purchaseToken");
                    int responseConsume = mService.consumePurchase(3, getPackageName(),
                            PurchaseTockenConsume);
                    if (responseConsume == 0) {
                        Log.i("responseconsume", "" + responseConsume);
                        tbl_master.IncrementOrDecrementEverdayPoints_F(100000, 0);
                        GrandTotal = tbl_master.Grand_Total();
                        txt_totalgrandpoints.setText("" + GrandTotal);
                    }

                    Log.i("PurchaseTockenConsume", "" + PurchaseTockenConsume);
                    Log.i("responseconsume", "" + responseConsume);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    Log.i("fail to purchase", "fail to purchase");
                    e.printStackTrace();
                }
            }
        }


        // 1003 credits 1000000 points, with the same consume-then-credit steps.
        if (requestCode == 1003) {
            Log.i("resultCode", "" + resultCode);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String PurchaseTockenConsume = "";
            if (resultCode == RESULT_OK) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(purchaseData);
                    PurchaseTockenConsume = jo.getString("purchaseToken");
                    int responseConsume = mService.consumePurchase(3, getPackageName(),
                            PurchaseTockenConsume);
                    if (responseConsume == 0) {
                        Log.i("responseconsume", "" + responseConsume);
                        tbl_master.IncrementOrDecrementEverdayPoints_F(1000000, 0);
                        GrandTotal = tbl_master.Grand_Total();
                        txt_totalgrandpoints.setText("" + GrandTotal);
                    }

                    Log.i("PurchaseTockenConsume", "" + PurchaseTockenConsume);
                    Log.i("responseconsume", "" + responseConsume);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    Log.i("fail to purchase", "fail to purchase");
                    e.printStackTrace();
                }
            }
        }

        // 1004 credits 500000 points. If consume returns non-zero, the item stays owned and the
        // next connection credits it in onServiceConnected.
        if (requestCode == 1004) {
            Log.i("resultCode", "" + resultCode);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String PurchaseTockenConsume = "";
            if (resultCode == RESULT_OK) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(purchaseData);
                    PurchaseTockenConsume = jo.getString("purchaseToken");
                    int responseConsume = mService.consumePurchase(3, getPackageName(),
                            PurchaseTockenConsume);
                    if (responseConsume == 0) {
                        tbl_master.IncrementOrDecrementEverdayPoints_F(500000, 0);
                        GrandTotal = tbl_master.Grand_Total();
                        txt_totalgrandpoints.setText("" + GrandTotal);
                    }
                    Log.i("PurchaseTockenConsume", "" + PurchaseTockenConsume);
                    Log.i("responseconsume", "" + responseConsume);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    Log.i("fail to purchase", "fail to purchase");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only while mService is set. After onServiceDisconnected it is null and the
        // unbind is skipped.
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Looks up the requested id with getSkuDetails. Only when the service returns 0 and lists a
     * detail whose productId equals InAppID does it request a buy intent and launch it with
     * PendingIntentID as the request code, so the result comes back to onActivityResult under that
     * code. If the id is not listed, no purchase screen opens.
     */
    public void ONClickInAppCall(String InAppID, int PendingIntentID) {
        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add(InAppID);
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        Bundle skuDetails = null;
        try {
            // Version 3 details query of type inapp for a list holding just the one id.
            skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            Log.i("response", "" + response);
            if (response == 0) {
                Log.i("response", "" + response);
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");


                for (String thisResponse : responseList) {

                    JSONObject object = new JSONObject(thisResponse);
                    String sku = object.getString("productId");
                    String price = object.getString("price");
                    Log.i("price", price);
                    Log.i("sku", sku);

                    if (sku.equals(InAppID)) {
                        mService.getPurchases
                                (3, getPackageName(), "inapp", null);


                        // The last argument is the developer payload sent along with this purchase
                        // request.
                        Bundle buyIntentBundle = mService.getBuyIntent
                                (3, getPackageName(), sku, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");


                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");


                        // The three zeros are the flagsMask, flagsValues and extraFlags arguments,
                        // and the empty Intent adds no fill-in data to the sender.
                        startIntentSenderForResult(pendingIntent.getIntentSender(),
                                PendingIntentID, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                Integer.valueOf(0));
                    }


                }
            }
        } catch (RemoteException e) {
            // Any of these failures is only logged. The purchase screen does not open and no
            // database value changes.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }


}
