package app.billing;

import app.billing.callback.ProductDetailsCallback;
import app.billing.core.BillingResponseCode;
import app.billing.core.ClientTask;
import app.billing.core.PlayBillingClient;
import app.billing.core.ProductQueryParams;
import app.billing.core.TimeoutTask;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * 内购查询所有的商品
 */
public final class QueryProductDetailsTask implements Runnable {
  public final ArrayList productIds;
  public final String productType;

  /**
   * The product type is fixed to "inapp", so the mixed-type check below can never fail for this
   * task.
   */
  public QueryProductDetailsTask(ArrayList productIds) {
    this.productIds = productIds;
    this.productType = "inapp";
  }

  @Override
  public void run() {
    // With no client yet, the query is silently skipped and the listener is never called.
    if (BillingManager.client == null) {
      return;
    }
    ArrayList<ProductQueryParams.Product> productList = new ArrayList<>();
    boolean hasInapp = false;
    // Every id must be non-null. A null entry aborts the whole run with an exception, before any
    // callback fires.
    for (int i = 0; i < this.productIds.size(); i++) {
      final ProductQueryParams.Product.Builder
              productBuilder = new ProductQueryParams.Product.Builder();
      String productId = productBuilder.productId = (String) this.productIds.get(i);
      String type = productBuilder.productType = this.productType;
      if (productId == null) {
        throw new IllegalArgumentException("Product id must be provided.");
      }
      if (type == null) {
        throw new IllegalArgumentException("Product type must be provided.");
      }
      productList.add(new ProductQueryParams.Product(productBuilder));
    }
    List<ProductQueryParams.Product> products = ImmutableList.copyOf(productList);
    final ProductQueryParams.Builder
            productParamsBuilder = new ProductQueryParams.Builder();
    // An empty id list ends in an exception, not in an empty result.
    if (products == null || products.isEmpty()) {
      throw new IllegalArgumentException("Product list cannot be empty.");
    }
    boolean hasSubs = false;
    for (ProductQueryParams.Product product : products) {
      hasInapp |= product.productType.equals("inapp");
      hasSubs |= product.productType.equals("subs");
    }
    // A single query may not mix "inapp" and "subs" products.
    if (hasInapp && hasSubs) {
      throw new IllegalArgumentException("All products should be of the same product type.");
    }
    productParamsBuilder.productList = zzu.zzk(products);
    final ProductQueryParams productParams = new ProductQueryParams(productParamsBuilder);
    final PlayBillingClient client = BillingManager.client;
    final ProductDetailsCallback listener =
            new ProductDetailsCallback(6, BillingManager.connectionCallback, this.productType);
    // When the client is not ready or the feature is unsupported, the listener still gets exactly
    // one result, with an empty list.
    if (!client.isReady()) {
      listener.onResult(BillingResponseCode.NOT_READY, new ArrayList());
      return;
    }
    if (!client.productDetailsSupported) {
      zzb.zzo("BillingClient", "Querying product details is not supported.");
      listener.onResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, new ArrayList());
      return;
    }
    // The task times out after 30 seconds through TimeoutTask. A null return means it was not
    // scheduled, and the connection result is reported instead.
    if (client.executeAsync(new ClientTask(client, productParams, listener, 2), 30000L,
            new TimeoutTask(listener, 1), client.callbackHandler()) == null) {
      listener.onResult(client.connectionResult(), new ArrayList());
    }
  }
}
