package callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the outcome of a Play purchase flow from BillingManager.
 */
public interface PurchaseCallback {
    /**
     * Purchases arrive as a list, so one flow may report several.
     */
    void handlePurchases(List<Purchase> purchases);

    void onPurchaseError();
}
