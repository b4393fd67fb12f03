package app.billing.listener;

/**
 * Listener of the purchase flow that BillingManager keeps for the current GooglePayHelper; the
 * flow's outcome itself goes to the PurchaseCallback.
 */
public interface PurchaseFlowCallback {
}
