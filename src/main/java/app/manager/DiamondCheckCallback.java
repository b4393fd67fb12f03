/*
 * Finishes one diamond check: on either answer it removes the listener from the checker under
 * screenKey and listenerKey and tells it, or does nothing if the screen already cleared it.
 */
package app.manager;

import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * Hands the answer of one diamond check to the listener waiting under its keys, if its screen is
 * still there.
 */
public final class DiamondCheckCallback extends HttpResponeListenerImpl<Object> {
    public final DiamondChecker checker;
    public final String screenKey;
    public final Object listenerKey;

    public DiamondCheckCallback(DiamondChecker checker, String screenKey, Object listenerKey) {
        this.checker = checker;
        this.screenKey = screenKey;
        this.listenerKey = listenerKey;
    }

    @Override
    public void onSuccess(String url, Object data) {
        DiamondChecker.Listener listener = checker.remove(screenKey, listenerKey);
        if (listener != null) {
            // The response is cast to DiamondEnoughRe, so the request must deliver that type.
            listener.onChecked((DiamondEnoughRe) data);
        }
    }

    @Override
    public void onFailure(String url, int code, Throwable throwable) {
        DiamondChecker.Listener listener = checker.remove(screenKey, listenerKey);
        if (listener != null) {
            // A failure also removes the entry, so the listener is told at most once.
            listener.onCheckFailed();
        }
    }
}
