/*
 * Checks the in-app purchase bridge methods as Lua sees them, with BillingClient.markPaid deciding
 * which products get paid. Before each test, the cached billing client is cleared by reflection
 * and queryPurchaseState with id 60 connects a fresh one, so every test's Lua log begins with the
 * call and release for 60, and later answers start at index 2. owned asks the store through a
 * separate client, which shows whether a purchase was consumed.
 */
package org.norvanex.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In-app purchases through the billing stand-in, which answers unpaid unless a test marks a product paid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private AppActivity activity;

    @Before
    public void connect() throws Exception {
        activity = LuaHost.start(new Intent(Intent.ACTION_MAIN));
        // AppActivity keeps one billing client for the process; start each test as a new process does.
        Field client = AppActivity.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        client.set(null, null);
        // This query opens the connection, so its answer fills the first two log entries that each
        // test skips.
        LuaHost.onGLThread(() -> AppActivity.queryPurchaseState("gem", 60));
        LuaHost.settle();
    }

    /** What the store says this user owns, asked with a client of the test's own. */
    private List<Purchase> owned() throws Exception {
        List<Purchase> owned = new ArrayList<>();
        BillingClient store = BillingClient.newBuilder(activity).build();
        // The listener fills the list, and settle gives the asynchronous answer time to arrive
        // before the list is returned.
        store.queryPurchasesAsync("inapp", (result, purchases) -> owned.addAll(purchases));
        LuaHost.settle();
        return owned;
    }

    @Test
    public void queryPurchaseStateConnectsOnceAndSkuDetailsAnswer() throws Exception {
        LuaHost.onGLThread(() -> AppActivity.queryPurchaseState("gem", 61));
        LuaHost.onGLThread(() -> AppActivity.querySkuDetails("gem", 62));
        LuaHost.settle();

        // Once the client is connected, queryPurchaseState for 61 gets only a release and no call,
        // while the SKU details query answers true.
        assertEquals(List.of("call 60: true", "release 60", "release 61", "call 62: true", "release 62"),
                LuaHost.lua());
    }

    @Test
    public void paidPurchaseHandsItsTokenAndIsConsumed() throws Exception {
        BillingClient.markPaid("gem_paid");

        LuaHost.onGLThread(() -> AppActivity.setPendingPurchase("gem_paid", 63));
        LuaHost.settle();

        String answer = LuaHost.lua().get(2);
        assertTrue(answer.startsWith("call 63: "));
        // The answer is longer than a one-digit code, so a value other than a numeric result code
        // came back.
        assertTrue(answer.length() > "call 63: 2".length());
        // Nothing is left owned, so the purchase was consumed after its value was handed to Lua.
        assertTrue(owned().isEmpty());
    }

    @Test
    public void unpaidPurchaseAnswersOne() throws Exception {
        LuaHost.onGLThread(() -> AppActivity.setPendingPurchase("gem_unpaid", 64));
        LuaHost.settle();

        // Entries 2 and 3 follow the connection's two, and the unpaid product answers code 1.
        assertEquals(List.of("call 64: 1", "release 64"), LuaHost.lua().subList(2, 4));
    }

    @Test
    public void ownedPurchaseIsConsumedAndBoughtAgain() throws Exception {
        BillingClient.markPaid("gem_owned");
        BillingClient earlier = BillingClient.newBuilder(activity).setListener((result, purchases) -> { }).build();
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(List.of("gem_owned")).build();
        // Buys gem_owned outside the bridge and leaves it unconsumed, so the store still holds it
        // when Lua asks for it.
        earlier.querySkuDetailsAsync(params, (result, details) -> earlier.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build()));
        LuaHost.settle();
        String unconsumed = owned().get(0).dpnf();

        LuaHost.onGLThread(() -> AppActivity.setPendingPurchase("gem_owned", 65));
        LuaHost.settle();
        assertTrue(owned().isEmpty());
        String bought = LuaHost.lua().get(2);
        assertTrue(bought.startsWith("call 65: "));
        // The delivered value differs from what dpnf gave for the earlier purchase, so the bridge
        // consumed that purchase and bought the product again.
        assertNotEquals("call 65: " + unconsumed, bought);

        // Asked while the store still holds it (7): consumed first, then bought again.
        earlier.querySkuDetailsAsync(params, (result, details) -> earlier.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build()));
        LuaHost.settle();
        // launchPurchaseFlow is called directly rather than through setPendingPurchase, so
        // pendingSku is set by hand first.
        AppActivity.pendingSku = "gem_owned";
        LuaHost.onGLThread(() -> AppActivity.launchPurchaseFlow("gem_owned"));
        LuaHost.settle();

        assertTrue(owned().isEmpty());
        // Six entries: the connection's two, the first purchase's two, and two from this flow, the
        // first of which is another call to 65.
        assertEquals(6, LuaHost.lua().size());
        assertTrue(LuaHost.lua().get(4).startsWith("call 65: "));
    }
}
