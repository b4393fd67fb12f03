/*
 * Forwards RTC engine callbacks to the shared SwCallHelper and its listener. A lost connection, an
 * error other than 18, or a remote user going offline resets the call state. A remote user joining
 * stops the connect timer and sets remoteJoined. Joining, leaving and user changes each report a
 * numbered stat with the current channel ids.
 */
package call.signalling;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;

import logs.LogUtils;
import stats.CallManager;
import app.tasks.TextFormatter;

/**
 * RTC引擎事件处理器，处理加入/离开频道、远端用户加入/离开等回调
 */
public final class RtcEventHandler extends IRtcEngineEventHandler {
    public final SwCallHelper helper;

    public RtcEventHandler(SwCallHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        if (state == Constants.CONNECTION_STATE_DISCONNECTED) {
            helper.resetState();
        }
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        // Error 18 is passed over: it neither resets state nor reaches the listener.
        if (err != 18) {
            helper.resetState();
            helper.listener.onFailed(err);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        helper.listener.onRemoteJoined(channel, uid, elapsed);
        StringBuilder builder = new StringBuilder();
        builder.append("swChannelId=");
        LogUtils.appendAll(builder, helper.swChannelId, ",channel=", channel, ",uid=");
        TextFormatter.appendAndReport(builder.append(uid).append(",imSignallingChannelId="),
                helper.imChannelId, 5039, "SwCallHelper", "ConsumeDiamond");
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        super.onLeaveChannel(stats);
        TextFormatter.appendAndReport(new StringBuilder().append("swChannelId=").append(helper.swChannelId)
                        .append(",imSignallingChannelId="),
                helper.imChannelId, 5037, "SwCallHelper", "ConsumeDiamond");
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        String swChannelId = helper.swChannelId;
        String imChannelId = helper.imChannelId;
        // acceptCall starts connectTimer. The remote user's arrival stops it and clears the field.
        if (helper.connectTimer != null) {
            helper.connectTimer.cancel();
            helper.connectTimer = null;
        }
        helper.remoteJoined = true;
        helper.listener.onMediaChanged(uid, elapsed);
        CallManager.report(5040, "SwCallHelper", "ConsumeDiamond", "swChannelId=" + swChannelId + ",uid=" + uid + ",imSignallingChannelId=" + imChannelId);
    }

    @Override
    public void onUserOffline(int uid, int elapsed) {
        // The ids are copied first because resetState sets both fields to null before the report
        // is built.
        String swChannelId = helper.swChannelId;
        String imChannelId = helper.imChannelId;
        helper.resetState();
        helper.listener.onNetworkChanged(uid, elapsed);
        CallManager.report(5041, "SwCallHelper", "ConsumeDiamond", "swChannelId=" + swChannelId + ",uid=" + uid + ",imSignallingChannelId=" + imChannelId);
    }
}
