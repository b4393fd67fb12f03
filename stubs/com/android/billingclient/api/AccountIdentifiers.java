// Stands in for Play Billing's AccountIdentifiers; a is the obfuscated account id under the shrunk
// field name the app reads.
package com.android.billingclient.api;

public final class AccountIdentifiers {
    public final String a;

    AccountIdentifiers(String obfuscatedAccountId) {
        this.a = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return a;
    }
}
