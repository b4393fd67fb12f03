/*
 * Builds a product-details query for the given ids and sends it on the shared billing client when
 * run. The listener it passes receives BillingManager.connectionCallback as read at run time, so
 * it gets whichever ConnectionCallback is installed at that moment, such as the one
 * GooglePayHelper sets.
 */
package app.billing;

import app.billing.callback.ProductDetailsCallback;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;

/**
 * 内购查询所有的商品
 */
public final class QueryProductDetailsTask implements Runnable {
  public final ArrayList productIds;
  public final String productType;

  /**
   * The product type is fixed to "inapp": the goods are one-time purchases.
   */
  public QueryProductDetailsTask(ArrayList productIds) {
    this.productIds = productIds;
    this.productType = "inapp";
  }

  @Override
  public void run() {
    // Without a billing client the run returns silently and nothing is queued for later.
    if (BillingManager.billingClient == null) {
      return;
    }
    ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
    // Every id gets the same product type; ids are cast to String, so the list must hold only
    // strings.
    for (int i = 0; i < this.productIds.size(); i++) {
      productList.add(QueryProductDetailsParams.Product.newBuilder()
              .setProductId((String) this.productIds.get(i))
              .setProductType(this.productType)
              .build());
    }
    final QueryProductDetailsParams productParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build();
    final ProductDetailsCallback listener =
            new ProductDetailsCallback(6, BillingManager.connectionCallback, this.productType);
    BillingManager.billingClient.queryProductDetailsAsync(productParams, listener);
  }
}
