package state;

/**
 * Call state notifications to the screen that holds the call.
 */
public final class StateNotifier {
    /**
     * Declares no methods, so implementers only mark themselves as receivers.
     */
    public interface Listener {
    }
}
