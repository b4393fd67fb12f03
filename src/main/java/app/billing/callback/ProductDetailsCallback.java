package app.billing.callback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import app.billing.listener.ConnectionCallback;

/**
 * Hands the product details of a query to the current GooglePayHelper's listener; a failed query
 * hands nothing, so the earlier details stay.
 */
public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final int kind;
    public final ConnectionCallback listener;
    public final String productType;

    /**
     * The listener is fixed when the query starts; a helper created later does not receive this
     * answer.
     */
    public ProductDetailsCallback(int kind, ConnectionCallback listener, String productType) {
        this.kind = kind;
        this.listener = listener;
        this.productType = productType;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // The listener is null when no GooglePayHelper was created since the query started.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && listener != null) {
            // productType goes back with the list so the listener knows which query answered. An
            // OK answer with an empty list is passed on as well.
            listener.onQuerySuccess(productType, list);
        }
    }
}
