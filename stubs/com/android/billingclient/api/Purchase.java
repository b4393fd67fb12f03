// Stands in for Play Billing's Purchase: a purchase as Play's JSON describes it. c (the parsed
// JSON) and a() (account identifiers) are the shrunk names the app reads.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return c.optString("orderId");
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    /** The account identifiers set in the purchase flow, or null when none was set. */
    public AccountIdentifiers a() {
        String accountId = c.optString("obfuscatedAccountId", null);
        return accountId != null ? new AccountIdentifiers(accountId) : null;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return a();
    }
}
