// Stands in for Agora RTC 3.x's RtcEngine. There is no media device or Agora server here: joining
// and leaving a channel succeed and are reported on the main looper; no audio or video flows, and
// renderer views are plain SurfaceViews. Remote users exist only when a test calls remoteUserJoined
// or remoteUserOffline.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class RtcEngine {
    private static RtcEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int localUid;
    private long joinedAt;
    private final Set<Integer> remoteUsers = new LinkedHashSet<>();

    public boolean videoEnabled;
    public boolean localAudioMuted;
    public boolean speakerphoneByDefault;
    public int recordingSignalVolume = 100;
    public boolean frontCamera = true;
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("invalid appId");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        // Only the reference is dropped: no engine resources are released, as the SDK's destroy
        // does, and the next create makes an instance with the handler it is given.
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Joins at once; uid 0 means the engine picks one. Returns 0. */
    public synchronized int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        // The token and channel name are not checked and nothing can fail, so this always returns
        // 0; a call made while already in a channel replaces that channel without any leave
        // callback.
        channel = channelName;
        localUid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        joinedAt = SystemClock.elapsedRealtime();
        final int uid = localUid;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
                handler.onJoinChannelSuccess(channelName, uid, 0);
            }
        });
        return 0;
    }

    /** Leaves the current channel, if any. Returns 0. */
    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = remoteUsers.size() + 1;
        channel = null;
        remoteUsers.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(stats);
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            }
        });
        return 0;
    }

    /** The joined channel, or null. */
    public synchronized String getChannel() {
        return channel;
    }

    /** Test hook: a remote user joins the current channel. */
    public synchronized void remoteUserJoined(final int uid) {
        if (channel == null || !remoteUsers.add(uid)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onUserJoined(uid, 0);
            }
        });
    }

    /** Test hook: a remote user leaves the current channel. */
    public synchronized void remoteUserOffline(final int uid) {
        if (!remoteUsers.remove(uid)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onUserOffline(uid, Constants.USER_OFFLINE_QUIT);
            }
        });
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphoneByDefault = defaultToSpeaker;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -2;
        }
        recordingSignalVolume = volume;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }
}
