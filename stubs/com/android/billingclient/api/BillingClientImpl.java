// Stands in for Play Billing's BillingClientImpl: the client BillingClient.newBuilder builds. It
// answers on the main looper, from the products and purchase a test set on BillingClient.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BillingClientImpl extends BillingClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Set<String> ownedTokens = new HashSet<>();
    private boolean ready;

    BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    /**
     * Play Billing binds to the Play Store's billing service, so setup can finish with an error
     * code and onBillingServiceDisconnected can be called later. This stub instead marks the
     * client ready at once, always reports OK, and never calls onBillingServiceDisconnected.
     */
    @Override
    public void startConnection(final BillingClientStateListener listener) {
        synchronized (this) {
            ready = true;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    @Override
    public synchronized void endConnection() {
        ready = false;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(listener, result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<ProductDetails>());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                for (ProductDetails details : testProducts) {
                    if (details.getProductId().equals(product.getProductId())
                            && details.getProductType().equals(product.getProductType())) {
                        found.add(details);
                    }
                }
            }
        }
        post(listener, result(BillingResponseCode.OK, ""), found);
    }

    private void post(final ProductDetailsResponseListener listener, final BillingResult billingResult, final List<ProductDetails> list) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(billingResult, list);
            }
        });
    }

    /** Starts the flow; its outcome goes to the PurchasesUpdatedListener. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = nextPurchase;
            nextPurchase = null;
        }
        // Play sets a purchase's account identifiers from the account id passed in the flow
        // params. This stub copies that id into the test purchase only when the purchase has none,
        // so an id the test already set takes precedence.
        if (purchase != null && params.getObfuscatedAccountId() != null && !purchase.c.has("obfuscatedAccountId")) {
            try {
                purchase.c.put("obfuscatedAccountId", params.getObfuscatedAccountId());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (purchase != null) {
            synchronized (this) {
                ownedTokens.add(purchase.getPurchaseToken());
            }
            outcome = result(BillingResponseCode.OK, "");
            purchases = Collections.singletonList(purchase);
        } else {
            outcome = result(BillingResponseCode.USER_CANCELED, "User canceled.");
            purchases = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    /** Consumes a purchase this client handed out; any other token is not owned. */
    @Override
    public void consumeAsync(final ConsumeParams consumeParams, final ConsumeResponseListener listener) {
        final BillingResult outcome;
        synchronized (this) {
            if (!ready) {
                outcome = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
            } else if (ownedTokens.remove(consumeParams.getPurchaseToken())) {
                outcome = result(BillingResponseCode.OK, "");
            } else {
                outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(outcome, consumeParams.getPurchaseToken());
            }
        });
    }
}
