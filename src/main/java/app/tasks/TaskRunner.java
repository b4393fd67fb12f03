package app.tasks;

import android.app.Activity;

import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.luck.picture.lib.PicturePlayAudioActivity;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;

import app.chat.input.DeleteConfirmListener;
import app.chat.input.MsgBoxFragment;
import app.instrument.SortingComparator;
import chatbinding.VideoStrategyBinding;
import crashshield.CrashShield;
import fbutil.ViewUtils;
import handlers.CallbackHandler;
import kotlinsupport.Intrinsics;
import privacy.SensitiveData;
import tracking.SdkTracker;
import viewscan.ClickTracker;
import viewscan.ViewCrawler;
import viewscan.ViewScanner;

/**
 * Runnable that dispatches on {@code kind} to one of several deferred actions.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects which branch run() takes; each value expects a different concrete type in target, so
     * a mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case casts target to its own type and returns at once; any kind above 15 falls to
        // the default, which expects a DeleteConfirmListener.
        switch (kind) {
            case 0: ((android.os.HandlerThread) target).quitSafely(); return;
            case 1: {
                CameraSession session = (CameraSession) target;
                // Cleared before the camera check, so the pending recording reference is dropped
                // even when no camera is bound.
                session.recordingFuture = null;
                if (session.getCamera() != null) {
                    String camId = session.getCameraId();
                    session.getClass();
                    // Rebinds the same camera id with a null first argument, then tells every
                    // listener so they see the new state.
                    session.updateCamera(null, camId);
                    for (UseCase.StateListener listener : session.listeners) {
                        listener.onUpdated();
                    }
                }
                return;
            }
            case 2: ((android.view.Surface) target).release(); return;
            case 3: {
                SdkTracker tracker = (SdkTracker) target;
                SdkTracker.Holder holder = SdkTracker.holder;
                Class<SdkTracker> cls = SdkTracker.class;
                // Skipped entirely once CrashShield has flagged the class; otherwise any Throwable
                // is handed to CrashShield instead of escaping the runnable.
                if (!CrashShield.isObjectCrashing(cls)) {
                    try {
                        Intrinsics.checkNotNullParameter(tracker, "this$0");
                        tracker.track();
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(cls, e);
                    }
                }
                return;
            }
            case 4: {
                ViewCrawler crawler = (ViewCrawler) target;
                java.util.HashMap observers = ViewCrawler.observers;
                Class<ViewCrawler> cls = ViewCrawler.class;
                if (!CrashShield.isObjectCrashing(cls)) {
                    try {
                        Intrinsics.checkNotNullParameter(crawler, "this$0");
                        try {
                            int s = ViewUtils.state;
                            // The activity reference is read twice; either read may be null, and
                            // nothing is attached unless both the root view and the activity are
                            // present.
                            android.view.View rootView = ViewUtils.getRootView(crawler.activityRef.get());
                            Activity activity = crawler.activityRef.get();
                            if (rootView != null && activity != null) {
                                for (android.view.View child : ViewScanner.getClickableViews(rootView)) {
                                    // Views flagged as sensitive are never attached to.
                                    if (SensitiveData.isSensitive(child)) continue;
                                    String text = ViewScanner.getText(child);
                                    // Only views whose text is 1 to 300 characters long get a
                                    // click tracker.
                                    if (text.length() <= 0 || text.length() > 300) continue;
                                    java.util.HashSet attached = ClickTracker.attachedViews;
                                    String localClassName = activity.getLocalClassName();
                                    Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
                                    ClickTracker.Companion.attach(child, rootView, localClassName);
                                }
                            }
                        } catch (Exception e) {}
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(cls, e);
                    }
                }
                return;
            }
            case 5: {
                FetchedAppSettingsManager.a_2 callback = (FetchedAppSettingsManager.a_2) target;
                FetchedAppSettingsManager manager = FetchedAppSettingsManager.a;
                callback.a();
                return;
            }
            case 6: {
                int requestCode = CallbackHandler.requestCode;
                Intrinsics.checkNotNullParameter((CallbackHandler) target, "this$0");
                ((CallbackHandler) target).flush();
                return;
            }
            case 7: WorkInitializer.b((WorkInitializer) target); return;
            case 8: ((AdsLoader) target).stop(); return;
            case 9: DashMediaSource.b((DashMediaSource) target); return;
            case 10: SphericalGLSurfaceView.a((SphericalGLSurfaceView) target); return;
            case 11: PicturePlayAudioActivity.q((PicturePlayAudioActivity) target); return;
            case 12: com.netease.nimlib.p.d_2.c((com.netease.nimlib.p.d_2) target); return;
            case 13: ((RtcAudioCallActivity.CallEndListener) target).activity.finish(); return;
            case 14: ((RtcVideoCallActivity.CallEndListener) target).activity.finish(); return;
            case 15: {
                VideoStrategyActivity.CountdownTask task = (VideoStrategyActivity.CountdownTask) target;
                VideoStrategyBinding binding = (VideoStrategyBinding) task.activity.viewBinding;
                // Shows the activity's remaining seconds with an "S" suffix, e.g. 15 becomes
                // "15S".
                binding.remainingText.setText(task.activity.remainingSeconds + "S");
                // Formats runCount as mm:ss, e.g. 7 gives "00:07", 42 gives "00:42", 125 gives
                // "02:05"; 3600 or more leaves the text empty.
                int count = task.runCount;
                String ticker = "";
                if (count < 10) {
                    ticker = "00:0" + count;
                } else if (count < 60) {
                    ticker = "00:" + count;
                } else if (count < 3600) {
                    int minutes = count / 60;
                    int countInSeconds = count - (minutes * 60);
                    ticker = (minutes < 10 ? "0" + minutes : minutes + "")
                            + (countInSeconds < 10 ? ":0" + countInSeconds : ":" + countInSeconds);
                }
                binding.timerText.setText(ticker);
                return;
            }
            default: {
                MsgBoxFragment fragment = ((DeleteConfirmListener) target).fragment;
                SortingComparator sorter = MsgBoxFragment.sorter;
                fragment.refreshMsgBox(true);
                return;
            }
        }
    }
}
