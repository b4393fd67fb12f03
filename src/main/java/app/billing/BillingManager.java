package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import app.billing.listener.ConnectionCallback;
import app.billing.listener.PurchaseFlowCallback;
import callback.PurchaseCallback;

/**
 * The app's one Play billing client, and the listeners of the GooglePayHelper created last (each
 * new helper replaces them). PaymentDialog builds the client when Play services are available.
 */
public final class BillingManager {
    public static final BillingManager instance = new BillingManager();
    /**
     * Static, so every BillingManager shares one client; it stays null until PaymentDialog builds
     * it.
     */
    public static BillingClient billingClient;
    public static BillingClient.Builder clientBuilder;
    public static PurchaseCallback purchaseListener;
    public static ConnectionCallback connectionCallback;
    public static PurchaseFlowCallback purchaseFlowCallback;

    /**
     * The goods ids whose product details are queried.
     */
    public ArrayList<String> productIds = new ArrayList<>();

    /**
     * True when the client is connected. Otherwise a connection is started and the products are
     * queried once it is set up.
     */
    public final boolean isReady() {
        BillingClient client = billingClient;
        if (client == null) {
            return false;
        }
        // A connected client answers at once without starting anything.
        if (client.isReady()) {
            return true;
        }
        // Each call made while not connected starts another connection attempt. Its outcome
        // arrives in this listener, not in the return value.
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup, and only when there are ids
                // to query.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productIds.isEmpty()) {
                    new QueryProductDetailsTask(productIds).run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Returns false even though a connection is now pending, so callers must ask again later.
        return false;
    }

    /**
     * Ends a query round; the connection stays open for the purchase.
     */
    public final void release() {
    }

    /**
     * Outcome of a purchase flow: bought purchases go to verification, anything else (cancelled,
     * failed) is a purchase error.
     */
    public static final class PurchasesListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Read once, so a helper created meanwhile does not receive half of this outcome.
            PurchaseCallback listener = purchaseListener;
            if (listener == null) {
                // With no helper listening, the outcome is dropped.
                return;
            }
            // An OK result with a null list is still treated as an error.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                listener.handlePurchases(purchases);
            } else {
                // A user cancel also arrives here, as does any other non-OK code.
                listener.onPurchaseError();
            }
        }
    }
}
