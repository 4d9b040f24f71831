/*
 * Drives the InAppPurchase screen over seeded game data, with a billing service registered through
 * GameFixture.playStore. The tests check the three totals shown, that point packs sell only when
 * the points cover them, and that purchases the store holds before the screen opens are consumed
 * and applied when it connects. They also check that back and home lead to MainScreen.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;
import com.zenrivik.knowtheworld.famousplaces.puzzle.database.Tbl_Master;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseTest {
    /**
     * A new store is made and registered before each test, so held purchases never carry over
     * between tests.
     */
    private PlayStoreStandIn store;

    @Before
    public void seed() throws Exception {
        GameFixture.seed();
        store = GameFixture.playStore();
    }

    private static InAppPurchase shop() {
        return GameFixture.open(InAppPurchase.class, null);
    }

    /**
     * Fresh seeded data shows 2000 points, 25 lifelines and 50 selections.
     */
    private static void assertShows(InAppPurchase shop, String points, String lifelines, String selections) {
        assertEquals(points, shop.txt_totalgrandpoints.getText().toString());
        assertEquals(lifelines, shop.txtlifeline.getText().toString());
        assertEquals(selections, shop.txtselection.getText().toString());
    }

    /**
     * dialogSaying searches shown dialogs from the newest. Dismissing this one means the next call
     * only passes if a new refusal dialog was shown.
     */
    private static void assertTooFewPoints() {
        AlertDialog sorry = GameFixture.dialogSaying("Sorry, you don\u2019t have enough points!");
        assertTrue(sorry.isShowing());
        sorry.dismiss();
    }

    @Test
    public void unpaidShopShowsTheTotalsAndSellsNothing() throws Exception {
        InAppPurchase shop = shop();
        assertShows(shop, "2000", "25", "50");
        // The snackbar's view is expected to be the last child added to coordinatorLayout.
        TextView bar = (TextView) shop.coordinatorLayout.getChildAt(shop.coordinatorLayout.getChildCount() - 1);
        assertEquals("Get more points and stay on TOP of the Leaderboard!", bar.getText().toString());

        // In this setup neither button starts an activity for result, and neither changes the ad
        // flag or the totals.
        shop.img_removead.performClick();
        shop.img_get1000000.performClick();
        assertNull(shadowOf(shop).getNextStartedActivityForResult());
        assertEquals(0, GameFixture.master().GetRemoveAdStatus_f());
        assertShows(shop, "2000", "25", "50");
    }

    @Test
    public void pointsBuyLifelineAndSelectionPacksOnlyWhenThereAreEnough() {
        // Adding 300000 gives 302000 points. The lives pack leaves 302000 - 200000 = 102000 and
        // lifelines 25 + 50 = 75. The selection pack then leaves 2000 and selections 50 + 20 = 70.
        GameFixture.master().IncrementOrDecrementEverdayPoints_F(300000, 0);
        InAppPurchase shop = shop();
        shop.lives50.performClick();
        GameFixture.answer(GameFixture.dialogSaying("200000 points will be deducted! Are you fine with that?"), AlertDialog.BUTTON_POSITIVE);
        assertShows(shop, "102000", "75", "50");
        shop.selection20.performClick();
        GameFixture.answer(GameFixture.dialogSaying("100000 points will be deducted! Are you fine with that?"), AlertDialog.BUTTON_POSITIVE);
        assertShows(shop, "2000", "75", "70");

        // With 2000 points left, both lives20 and selection100 are refused and all three totals
        // stay the same.
        shop.lives20.performClick();
        assertTooFewPoints();
        shop.selection100.performClick();
        assertTooFewPoints();
        assertShows(shop, "2000", "75", "70");
    }

    @Test
    public void aHeldRemoveAdsPurchaseIsConsumedAndAppliedOnConnect() throws Exception {
        // The purchase is held before the screen opens, so opening the screen alone must consume
        // it.
        store.holdPurchase("com.zenrivik.knowtheworld.famousplaces.puzzle.removeads");
        shop();

        assertEquals(1, GameFixture.master().GetRemoveAdStatus_f());
        // An empty purchase list for API version 3 and type "inapp" shows that the store consumed
        // the item.
        assertTrue(store.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
    }

    @Test
    public void aHeldPointsPurchaseIsConsumedAndAppliedOnConnect() throws Exception {
        // The screen shows 2000 + 100000 = 102000 points, while the ad flag must stay at 0.
        store.holdPurchase("com.zenrivik.knowtheworld.famousplaces.puzzle.100000points");
        InAppPurchase shop = shop();

        assertShows(shop, "102000", "25", "50");
        Tbl_Master master = GameFixture.master();
        assertEquals(101000, master.TotalEverydayPoints());
        assertEquals(0, master.GetRemoveAdStatus_f());
    }

    @Test
    public void backAndHomeReturnToMainScreen() {
        // Back starts MainScreen. Home, tried on a second shop, must also finish the screen.
        InAppPurchase shop = shop();
        shop.img_back.performClick();
        GameFixture.next(shop, MainScreen.class);

        shop = shop();
        shop.img_home.performClick();
        assertTrue(shop.isFinishing());
        GameFixture.next(shop, MainScreen.class);
    }
}
