package com.app.common.status;

/**
 * The outcome of the last payment for a call minute, handed to the screen waiting for it (if any):
 * resultCode -1 is a failed payment.
 */
public final class PayResultManager {
    public interface Listener {
        void onPayResult(int resultCode, String orderId, String message);
    }

    public int resultCode;
    public Listener listener;

    public static final class Holder {
        public static final PayResultManager INSTANCE = new PayResultManager();
    }

    /**
     * Does nothing without a listener; resultCode is whatever was last stored and is not reset
     * after notifying.
     */
    public void notifyResult(String orderId, String message) {
        if (listener != null) {
            listener.onPayResult(resultCode, orderId, message);
        }
    }
}
