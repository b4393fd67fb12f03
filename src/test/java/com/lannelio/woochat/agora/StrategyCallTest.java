package com.lannelio.woochat.agora;

import static com.lannelio.blisslive.LoggedIn.pass;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.chat.atcholder.CustomAttachParser;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import apiserver.ApiServer;
import app.chat.data.StorageDirs;
import call.signalling.SwCallHelper;
import state.ChattingState;

/**
 * The strategy calls an anchor's custom IM message starts: a video call rings once its video is
 * downloaded, an audio call opens the audio call screen, a preview video opens the preview screen
 * once downloaded, and a preview that arrives during a call waits until the call is over.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrategyCallTest {
    /**
     * Set by loggedIn and read by the helpers and tests.
     */
    static ApiServer.Account me;
    static ApiServer.Account anchor;
    static MainActivity main;

    /** I am logged in on the main screen; storage may be used; frames wait for the clock (the ring screens pulse for ever). */
    static void loggedIn() throws Exception {
        me = LoggedIn.seed();
        // The first seeded account plays the anchor who sends the messages.
        anchor = ApiServer.accounts.values().iterator().next();
        // No call of an earlier test is left over in the shared call helper.
        SwCallHelper.InstanceHolder.INSTANCE.leaveAll();
        // This flag is reset by hand because a calling flag left true makes a preview wait, as the
        // last preview test shows.
        ChattingState.Holder.INSTANCE.calling = false;
        ChattingState.Holder.INSTANCE.isOnVideoPosition = false;
        main = LoggedIn.start();
        // The downloaded videos are written to storage, so both storage permissions are granted
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // While paused, frames run only as the clock moves, one every 16 ms, about 62 per second
        // of pass. The endlessly pulsing ring animation then cannot run without bound.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The anchor sends me a custom message with this body ({"type":..,"data":{..}}). */
    static void anchorSends(String body) {
        // The same parser that reads incoming custom messages builds the attachment.
        MsgAttachment attachment = new CustomAttachParser().parse(body);
        // This is a P2P message from the anchor's IM account to mine.
        StubServer.receive(anchor.user.imId, MessageBuilder.createCustomMessage(me.user.imId, SessionTypeEnum.P2P, attachment));
    }

    /** A video the API stand-in serves under /files/, and its URL. */
    static String served(String name, byte[] bytes) {
        ApiServer.files.put(name, bytes);
        // The last test uses a name never put here, so that the download fails.
        return ApiServer.baseUrl + "/files/" + name;
    }

    static void assertStrategyIntent(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("strategy", false));
        assertEquals(anchor.user.imId, intent.getStringExtra("invent_fromAccountId"));
        // Strategy calls carry a request id ending in "custom_call".
        assertTrue(intent.getStringExtra("invent_requestId").endsWith("custom_call"));
    }

    @Test
    public void aVideoStrategyCallRingsWithTheDownloadedVideo() throws Exception {
        loggedIn();
        // Any bytes will do; they are compared byte for byte with the downloaded copy.
        byte[] video = {1, 2, 3, 4, 5, 6, 7, 8};
        String url = served("strategy-call.mp4", video);
        // Type 103 with callType 2 is a video strategy call. Duration 20 goes into the intent, and
        // contentDuration 15 drives the countdown.
        anchorSends("{\"type\":103,\"data\":{\"duration\":20,\"callType\":2,\"videoUrl\":\"" + url
                + "\",\"audioUrl\":\"\",\"contentDuration\":15}}");
        pass(1);

        // The video was downloaded first: the ring screen gets the local copy.
        Intent intent = LoggedIn.startedSoon(main);
        assertStrategyIntent(intent, VideoStrategyActivity.class);
        String path = intent.getStringExtra("intent_key_video_url");
        // The intent holds a local file path, not the URL.
        assertTrue(new File(path).isFile());
        assertArrayEquals(video, Files.readAllBytes(new File(path).toPath()));
        assertEquals(20, intent.getIntExtra("intent_key_video_duration", 0));
        assertEquals(anchor.user.nickname, ((UserBean) intent.getSerializableExtra("intent_key_user")).nickname);

        // The screen rings, shows the caller and counts down from at most 15 seconds.
        ActivityController<VideoStrategyActivity> controller = Robolectric.buildActivity(VideoStrategyActivity.class, intent).setup();
        VideoStrategyActivity ring = controller.get();
        pass(1);
        assertEquals(anchor.user.nickname, ring.viewBinding.tvCallUser.getText().toString());
        // The 15 comes from contentDuration, even though duration is 20.
        assertEquals("15S", ring.viewBinding.tvWaitTime.getText().toString());
        assertEquals(View.VISIBLE, ring.viewBinding.llWait.getVisibility());
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.RING, AVChatSoundPlayer.getInstance().playing);
        assertTrue(ChattingState.Holder.INSTANCE.calling);

        // Closed, it stops ringing and deletes its copy of the video.
        controller.pause().stop().destroy();
        assertNull(AVChatSoundPlayer.getInstance().playing);
        assertFalse(ChattingState.Holder.INSTANCE.calling);
        assertFalse(new File(path).exists());
    }

    @Test
    public void anAudioStrategyCallOpensTheAudioCallScreen() throws Exception {
        loggedIn();
        // callType 1 with no audio URL is an audio strategy call, with nothing to download.
        anchorSends("{\"type\":103,\"data\":{\"duration\":15,\"callType\":1,\"audioUrl\":\"\"}}");
        pass(1);

        Intent intent = LoggedIn.startedSoon(main);
        assertStrategyIntent(intent, RtcAudioCallActivity.class);
        ActivityController<RtcAudioCallActivity> controller = Robolectric.buildActivity(RtcAudioCallActivity.class, intent).setup();
        RtcAudioCallActivity call = controller.get();
        pass(1);
        // I am the one called: answer and refuse show, with the anchor's profile; no invite is behind it.
        assertTrue(call.strategy);
        assertEquals(View.VISIBLE, call.views.llyInvitedOperation.getVisibility());
        assertEquals(View.GONE, call.views.llyCancel.getVisibility());
        assertEquals(anchor.user.nickname, call.views.tvCallUser.getText().toString());
        assertEquals(call.getString(R.string.invite_you_chat_voice), call.views.tvCallComment.getText().toString());
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.RING, AVChatSoundPlayer.getInstance().playing);
        // No signalling invite is sent to me for a strategy call.
        assertNull(StubServer.invitationTo(me.user.imId));

        // Refusing a strategy call just closes the screen.
        call.views.ivReject.performClick();
        assertTrue(call.isFinishing());
        controller.pause().stop().destroy();
        assertNull(AVChatSoundPlayer.getInstance().playing);
        assertFalse(ChattingState.Holder.INSTANCE.calling);
    }

    @Test
    public void aPreviewStrategyMessageOpensThePreviewScreenWithTheDownloadedVideo() throws Exception {
        loggedIn();
        byte[] video = {9, 8, 7, 6, 5};
        String url = served("preview-source.mp4", video);
        // Type 111 is a preview. The file is kept under videoID, not under the source name in
        // videoUrl.
        anchorSends("{\"type\":111,\"data\":{\"duration\":10,\"videoUrl\":\"" + url + "\",\"videoID\":\"preview-call.mp4\"}}");
        pass(1);

        // The video is kept under its id in the app's video folder.
        Intent intent = LoggedIn.startedSoon(main);
        assertStrategyIntent(intent, PreviewVideoStrategyActivity.class);
        File kept = new File(StorageDirs.getInstance().videoDir, "preview-call.mp4");
        assertEquals(kept.getAbsolutePath(), intent.getStringExtra("intent_key_video_url"));
        assertArrayEquals(video, Files.readAllBytes(kept.toPath()));
        assertEquals(10, intent.getIntExtra("intent_key_video_duration", 0));

        ActivityController<PreviewVideoStrategyActivity> controller = Robolectric.buildActivity(PreviewVideoStrategyActivity.class, intent).setup();
        PreviewVideoStrategyActivity preview = controller.get();
        pass(1);
        assertEquals(anchor.user.nickname, preview.viewBinding.tvCallUser.getText().toString());
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.RING, AVChatSoundPlayer.getInstance().playing);
        assertTrue(ChattingState.Holder.INSTANCE.isOnVideoPosition);

        // Not answered, it hangs up after twice the video's length.
        pass(20);
        assertTrue(preview.isFinishing());
        assertNull(AVChatSoundPlayer.getInstance().playing);
        controller.pause().stop().destroy();
        // The video-position flag is cleared only once the screen is destroyed.
        assertFalse(ChattingState.Holder.INSTANCE.isOnVideoPosition);
    }

    @Test
    public void aPreviewArrivingDuringACallOpensOnceTheCallIsOver() throws Exception {
        loggedIn();
        anchorSends("{\"type\":103,\"data\":{\"duration\":15,\"callType\":1,\"audioUrl\":\"\"}}");
        pass(1);
        ActivityController<RtcAudioCallActivity> call = Robolectric.buildActivity(RtcAudioCallActivity.class, LoggedIn.startedSoon(main)).setup();
        pass(1);
        assertTrue(ChattingState.Holder.INSTANCE.calling);

        String url = served("preview-later-source.mp4", new byte[]{4, 4, 4});
        anchorSends("{\"type\":111,\"data\":{\"duration\":10,\"videoUrl\":\"" + url + "\",\"videoID\":\"preview-later.mp4\"}}");
        // Two seconds would be time enough for the preview to open if it were not held back.
        pass(2);
        // The call is left alone.
        assertNull(LoggedIn.started(main));
        // While the call lasts, the preview is not even downloaded.
        assertFalse(new File(StorageDirs.getInstance().videoDir, "preview-later.mp4").exists());

        // The call is refused; the preview is delivered again within a second and opens.
        call.get().views.ivReject.performClick();
        call.pause().stop().destroy();
        assertFalse(ChattingState.Holder.INSTANCE.calling);
        // Two seconds cover a redelivery within one second, with margin.
        pass(2);
        Intent intent = LoggedIn.startedSoon(main);
        assertStrategyIntent(intent, PreviewVideoStrategyActivity.class);
        assertEquals(new File(StorageDirs.getInstance().videoDir, "preview-later.mp4").getAbsolutePath(),
                intent.getStringExtra("intent_key_video_url"));
    }

    @Test
    public void aVideoStrategyCallWhoseVideoIsMissingRingsWithTheRemoteVideo() throws Exception {
        loggedIn();
        // missing.mp4 was never put in ApiServer.files, so the download fails and the remote URL
        // is passed on instead.
        String url = ApiServer.baseUrl + "/files/missing.mp4";
        anchorSends("{\"type\":103,\"data\":{\"duration\":20,\"callType\":2,\"videoUrl\":\"" + url
                + "\",\"audioUrl\":\"\",\"contentDuration\":15}}");
        pass(1);

        Intent intent = LoggedIn.startedSoon(main);
        assertStrategyIntent(intent, VideoStrategyActivity.class);
        assertEquals(url, intent.getStringExtra("intent_key_video_url"));
    }
}
