/*
 * Holds a SwCallHelper so callers can hand it to sendCallMessage.
 */
package call.signalling;

/**
 * 持有SwCallHelper的引用，用于发送通话状态消息
 */
public final class CallHelperRef {
    public final SwCallHelper helper;

    public CallHelperRef(SwCallHelper helper) {
        this.helper = helper;
    }
}
