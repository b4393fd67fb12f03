/*
 * Routes one observer callback to one of three handlers, chosen by the type given at construction.
 * Type 0 forwards an incoming message to the MessageListPresenter target. Type 1 applies session
 * history deletions to that presenter's session. Any other type parses a custom notification's
 * JSON content and passes its id and data to CustomNotificationHandler. The target is cast to
 * MessageListPresenter only for types 0 and 1, and the event object must match the chosen type.
 */
package app.chat.input;

import app.chat.adapter.MessageListAdapter;
import app.notification.CustomNotificationHandler;
import util.ViewFinder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

public final class ObserverDispatcher
implements Observer, Serializable {
    public final int type;
    public final Object target;

    public ObserverDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onEvent(Object json) {
        switch (this.type) {
            default: {
                CustomNotification notification = (CustomNotification)json;
                String content = notification.getContent();
                try {
                    JSONObject object = new JSONObject(content);
                    // Content must be a JSON object with an int "id" and an object "data", e.g.
                    // {"id":3,"data":{}}; a parse failure or a missing key is caught and the
                    // notification is dropped.
                    CustomNotificationHandler.handleNotification(object.getInt("id"), object.getJSONObject("data"));
                } catch (Exception e) {
                }
                break;
            }
            case 0: {
                ((MessageListPresenter)this.target).onMessageEvent((IMMessage)json, false);
                break;
            }
            case 1: {
                MessageListPresenter panel = (MessageListPresenter)this.target;
                List<SessionMsgDeleteOption> options = (List<SessionMsgDeleteOption>)json;
                for (SessionMsgDeleteOption option : options) {
                    String sessionId = option.getSessionId();
                    SessionTypeEnum sessionType = option.getSessionType();
                    long time = option.getTime();
                    // Only options for the presenter's own session, with the same id and the same
                    // type, take effect; all others are skipped.
                    if (panel.sessionInfo.sessionId.equals(sessionId) && panel.sessionInfo.sessionType == sessionType) {
                        NIMClient.getService(MsgService.class).deleteRangeHistory(sessionId, sessionType, 0L, time);
                        MessageListAdapter adapter = panel.adapter;

                        // drop shown messages older than the deletion time
                        if (time > 0L && 0L < time) {
                            List<IMMessage> data = adapter.getData();
                            if (ViewFinder.isEmpty(data)) {
                                continue;
                            }
                            // Walking backward from the end lets iterator.remove drop an item
                            // without shifting the indexes still to be visited, so previousIndex
                            // stays the correct adapter position for notifyItemRemoved.
                            ListIterator<IMMessage> iterator = data.listIterator(data.size());
                            while (iterator.hasPrevious()) {
                                try {
                                    int previousIndex = iterator.previousIndex();
                                    long messageTime = iterator.previous().getTime();
                                    // Messages with a time of 0 or less are kept; e.g. with a
                                    // deletion time of 1000, a message at 999 is removed and one
                                    // at 1000 stays.
                                    if (messageTime < time && messageTime > 0L) {
                                        iterator.remove();
                                        adapter.notifyItemRemoved(previousIndex);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
