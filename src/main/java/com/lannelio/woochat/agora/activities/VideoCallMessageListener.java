/*
 * Feeds incoming IM messages into the video-call chat list. Only text messages whose session id
 * equals activity.peerAccount are kept, and only once remoteUser has been set. Each one is
 * appended to the adapter's list, the list is re-sorted with MESSAGE_COMPARATOR, and the adapter
 * is refreshed and scrolled to the newest entry.
 */
package com.lannelio.woochat.agora.activities;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;

import observer.MessageObserver;

public final class VideoCallMessageListener implements MessageObserver.Listener {
    public final RtcVideoCallActivity activity;

    public VideoCallMessageListener(RtcVideoCallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onIMMessage(IMMessage message) {
        RtcVideoCallActivity videoCallActivity = activity;
        // handle incoming message(s)
        if (message != null) {
            // Messages that arrive before remoteUser is set, or that are not text, are dropped,
            // not queued.
            if (videoCallActivity.remoteUser != null &&
                    message.getMsgType().getValue() == MsgTypeEnum.text.getValue()) {

                // A null session id fails the match, so equals() is never called on null.
                boolean sessionMatches = videoCallActivity.remoteUser != null &&
                        message.getSessionId() != null &&
                        message.getSessionId().equals(videoCallActivity.peerAccount);

                if (sessionMatches) {
                    // The whole list is re-sorted after each append, so the displayed order
                    // follows the comparator rather than arrival order.
                    videoCallActivity.messageAdapter.messages.add(message);

                    if (videoCallActivity.messageAdapter.messages.size() != 0)
                        Collections.sort(videoCallActivity.messageAdapter.messages, RtcVideoCallActivity.MESSAGE_COMPARATOR);

                    // A full refresh is used because the sort may have moved items anywhere in the
                    // list.
                    videoCallActivity.messageAdapter.notifyDataSetChanged();
                    videoCallActivity.scrollToLatestMessage();
                }
            }
        }
    }
}
