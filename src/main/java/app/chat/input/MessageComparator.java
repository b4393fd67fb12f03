/*
 * Orders messages by getTime ascending. It returns the sign of the long difference rather than
 * casting it to int, so large gaps cannot wrap; for example, times 1000 and 1005 give -1.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Comparator;

public class MessageComparator implements Comparator<IMMessage> {
    @Override
    public int compare(IMMessage first, IMMessage second) {
        long diff = first.getTime() - second.getTime();
        if (diff == 0) {
            return 0;
        }
        return diff < 0 ? -1 : 1;
    }
}
