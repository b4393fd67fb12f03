/*
 * Holds the helper, channel name and token type for one token request. targetId is always an empty
 * string.
 */
package call.signalling;

import token.SwTokenListener;

public final class SwTokenCallback implements SwTokenListener {

    public final SwCallHelper swCallHelper;
    public final String channelName;
    public final String targetId;
    public final int type;

    public SwTokenCallback(SwCallHelper swCallHelper, String channelName, int type) {
        this.swCallHelper = swCallHelper;
        this.channelName = channelName;
        this.targetId = "";
        this.type = type;
    }

}
