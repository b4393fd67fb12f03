package app.billing.listener;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Receives the product details Play billing found for the queried ids.
 */
public interface ConnectionCallback {
    /**
     * Called only for an OK query; productType is the type that was queried.
     */
    void onQuerySuccess(String productType, List<ProductDetails> list);
}
