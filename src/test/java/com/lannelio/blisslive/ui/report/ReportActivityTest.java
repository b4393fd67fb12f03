/*
 * Robolectric tests of the report screen reached from the video feed. reportFromVideo signs in,
 * gives Ananya one video and launches the app. It then opens the more panel on the feed and taps
 * report, returning the started ReportActivity. One test picks a reason, types a description and
 * attaches a generated red picture, then checks the JSON report and the stored file on ApiServer.
 * The other shows that submitting with no reason sends nothing.
 */
package com.lannelio.blisslive.ui.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.VideoFragment;
import com.lannelio.woodata.entities.response.OtherVideoRe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

/** Reporting a user from the video feed, with a reason, a description and a proof picture. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * Set by reportFromVideo; it is the user being reported.
     */
    ApiServer.Account ananya;

    /** Ananya has a video in the feed; the user opens its menu and taps report. */
    ReportActivity reportFromVideo() throws Exception {
        // The video is added after signIn and before launch, so the feed loads it when the app
        // starts.
        LoggedIn.signIn(0, false);
        ananya = LoggedIn.anchor("Ananya");
        OtherVideoRe video = new OtherVideoRe();
        video.videoId = 1;
        video.videoUrl = ApiServer.baseUrl + "/files/v1.mp4";
        ananya.videos.add(video);
        MainActivity main = LoggedIn.launch();
        View feed = LoggedIn.tab(main, R.id.menu_video, VideoFragment.class);
        // iv_more opens the panel on the only page. Start.settle lets the panel appear before
        // report is tapped.
        feed.findViewById(R.id.iv_more).performClick();
        Start.settle();
        return (ReportActivity) LoggedIn.open(main, feed, R.id.iv_report);
    }

    @Test
    public void reportWithAPhotoReachesTheServer() throws Exception {
        ReportActivity report = reportFromVideo();
        // The Fraud reason is sent as type "2".
        LoggedIn.clickRow(report.findViewById(R.id.rv_report_reasons), "Fraud");
        ((EditText) report.findViewById(R.id.et_report_content)).setText("Asked me for money");
        File proof = LoggedIn.picture(0xff0000);
        report.findViewById(R.id.iv_report_photo).performClick();
        // Picks the generated red file as the proof picture after tapping the photo button.
        LoggedIn.pick(report, proof);
        report.findViewById(R.id.tv_report_submit).performClick();
        Start.settle();

        assertEquals(1, ApiServer.reports.size());
        // ApiServer.reports holds the JSON body of each received report.
        JsonObject sent = ApiServer.reports.get(0);
        assertEquals(ananya.user.userStringId, sent.get("userStringId").getAsString());
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("Asked me for money", sent.get("content").getAsString());
        assertEquals(LoggedIn.me.user.userStringId, sent.get("reporter").getAsString());
        String file = sent.get("file").getAsString();
        // The file field is a URL. Its last segment is the key in ApiServer.files, and the bytes
        // stored there must equal the picked file.
        assertArrayEquals(Files.readAllBytes(proof.toPath()), ApiServer.files.get(file.substring(file.lastIndexOf('/') + 1)));
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void aReasonIsNeeded() throws Exception {
        ReportActivity report = reportFromVideo();
        // No reason was chosen, so submit only shows a toast and the report list stays empty.
        report.findViewById(R.id.tv_report_submit).performClick();
        Start.settle();
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.reports.isEmpty());
    }
}
