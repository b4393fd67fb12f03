/*
 * Gathers many unrelated single-method callbacks into one class. The int mode given to the
 * constructor never changes and picks which branch each interface method runs. Most branches hand
 * off straight to a static library helper. The boolean callback a holds the real logic: it turns
 * on SDK features when called with true. Those feature branches skip work for classes that
 * CrashGuard reports as disabled and pass any Throwable to CrashGuard.handle instead of letting it
 * escape.
 */
package app.tasks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.InstrumentData;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.session.IMMessageImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import crash.UncaughtCrashHandler;
import events.EventTask;
import events.SettingsCallback;
import events.SettingsLoader;
import functions.Mapper;
import instrument.InstrumentFlags;
import logging.FeatureLogger;
import monitor.EventMonitor;
import reports.ReportFiles;
import sdk.ApiRequest;
import sdk.ApiRequestBatch;
import sdk.ApiRequestTask;
import sdk.InstrumentCallback;
import sdk.SdkSettings;
import sdk.SdkState;
import shield.CrashGuard;
import threads.ThreadChecker;
import util.Checks;
import util.ReportFileFilter;
import util.SdkUtils;
import watchdog.WatchdogManager;
import watchdog.WatchdogScheduler;

public final class DispatchAdapter
		implements Mapper, FeatureManager.a_2, Consumer,
		ExtractorsFactory, HlsPlaylistTracker.Factory,
		CacheKeyFactory, LibraryVersionComponent.VersionExtractor,
		PictureMediaScannerConnection.ScanListener,
		com.netease.nimlib.u.e_2.a_2 {

	/**
	 * Each method that switches on this matches only a few values and sends every other value to
	 * its default branch, so an unexpected mode takes the default path rather than failing.
	 */
	public final int mode;

	public DispatchAdapter(int mode) {
		this.mode = mode;
	}

	@Override
	public final String extract(Object o) {

		// Mode 23 uses FirebaseCommonRegistrar.c and any other mode uses
		// FirebaseCommonRegistrar.a. Both cast the argument to Context, so a non-Context argument
		// throws ClassCastException.
		switch (mode) {
			case 23:
				return FirebaseCommonRegistrar.c((Context) o);

			default:
				return FirebaseCommonRegistrar.a((Context) o);
		}
	}

	@Override
	public final Object apply(Object o) {

		// Modes 0 and 1 only cast the argument, which throws ClassCastException on a wrong type,
		// and then return null. Every other mode stores the CameraCore in the static provider
		// instance and returns that same shared object, so each call overwrites its b field.
		switch (mode) {
			case 0:
				{
					Boolean value = (Boolean) o;
					break;
				}

			case 1:
				{
					List values = (List) o;
					break;
				}

			default:
				{
					CameraCore core = (CameraCore) o;
					androidx.camera.lifecycle.b_2 processCameraProvider = androidx.camera.lifecycle.b_2.c;
					processCameraProvider.b = core;
					return processCameraProvider;
				}
		}

		int cameraState = androidx.camera.core.c_2.m;
		return null;
	}

	@Override
	public final void a(boolean z) {

		// Each mode handles one feature, and every branch acts only when z is true; a false value
		// returns with no effect.
		switch (mode) {
			case 3:
				{
					SdkState sdkState = SdkState.INSTANCE;
					if (z) {
						int loadState = SettingsLoader.loadState;
						if (!CrashGuard.isDisabled(SettingsLoader.class)) {
							// Adds a SettingsCallback to FetchedAppSettingsManager.f and then
							// calls FetchedAppSettingsManager.c(). A Throwable from either call is
							// handed to CrashGuard.handle for SettingsLoader.
							try {
								SettingsCallback callback = new SettingsCallback();
								FetchedAppSettingsManager.f.add(callback);
								FetchedAppSettingsManager.c();
							} catch (Throwable e) {
								CrashGuard.handle(SettingsLoader.class, e);
							}
						}
					}
					return;
				}

			case 4:
				// Only true writes the flag; false leaves SdkState.extraFeatureEnabled as it was,
				// so once set it stays set through this path.
				if (z) {
					SdkState.extraFeatureEnabled = true;
				} else {
					SdkState sdkState = SdkState.INSTANCE;
				}
				return;

			case 5:
				if (z) {
					EventMonitor monitor = EventMonitor.INSTANCE;
					if (!CrashGuard.isDisabled(EventMonitor.class)) {
						// The inner catch takes any Exception from getting the executor or
						// submitting the task. Only other Throwables, such as an Error, reach the
						// outer catch and CrashGuard.handle.
						try {
							try {
								SdkState.getExecutor().execute(new EventTask(2));
							} catch (Exception e) {
								// a rejected task is dropped
								SdkUtils utils = SdkUtils.INSTANCE;
								SdkState sdkState = SdkState.INSTANCE;
							}
						} catch (Throwable e) {
							CrashGuard.handle(EventMonitor.class, e);
						}
					}
				}
				return;

			case 6:
				if (z) {
					ModelManager modelManager = ModelManager.a;
					if (!CrashGuard.isDisabled(ModelManager.class)) {
						// Same pattern as mode 5 but with EventTask(6). The task is built before
						// the inner try, so a failure in its constructor goes to CrashGuard.handle
						// for ModelManager.
						try {
							EventTask task = new EventTask(6);
							SdkUtils utils = SdkUtils.INSTANCE;
							try {
								SdkState.getExecutor().execute(task);
							} catch (Exception e) {
								// a rejected task is dropped
							}
						} catch (Throwable e) {
							CrashGuard.handle(ModelManager.class, e);
						}
					}
				}
				return;

			case 7:
				if (z) {
					FeatureLogger logger = FeatureLogger.INSTANCE;
					if (!CrashGuard.isDisabled(FeatureLogger.class)) {
						try {
							FeatureLogger.enabled.set(true);
							FeatureLogger.start();
						} catch (Throwable e) {
							CrashGuard.handle(FeatureLogger.class, e);
						}
					}
				}
				return;

			case 8:
				if (z) {
					// Holding the lock makes the check of UncaughtCrashHandler.instance and its
					// assignment one step for callers using this lock, so a second call logs
					// "Already enabled!" instead of installing another handler.
					synchronized (UncaughtCrashHandler.lock) {
						SdkState sdkState = SdkState.INSTANCE;
						if (SdkSettings.isEnabled()) {
							UncaughtCrashHandler.Companion.sendReports();
						}
						if (UncaughtCrashHandler.instance != null) {
							Log.w(UncaughtCrashHandler.TAG, "Already enabled!");
						} else {
							Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
							Thread.setDefaultUncaughtExceptionHandler(UncaughtCrashHandler.instance = new UncaughtCrashHandler(defaultUncaughtExceptionHandler));
						}
					}
					FeatureManager featureManager = FeatureManager.a;
					if (FeatureManager.c(FeatureManager.Feature.CrashShield)) {
						InstrumentFlags.crashShieldEnabled = true;
						if (SdkSettings.isEnabled() && !SdkUtils.isRestricted()) {
							// A null directory, or a null result from listFiles (returned on an
							// I/O error or a non-directory), becomes an empty array, so the loop
							// runs zero times.
							File directory = ReportFiles.getReportDirectory();
							File[] files;
							if (directory == null) {
								files = new File[0];
							} else {
								files = directory.listFiles(new ReportFileFilter(2));
								if (files == null) {
									files = new File[0];
								}
							}
							ArrayList requests = new ArrayList<>();
							int length = files.length;
							int i = 0;
							// Builds one POST request per report whose InstrumentData.b() is true.
							// For app id 123 the path is "123/instruments" and the body is
							// {"crash_shield": data.toString()}.
							while (i < length) {
								File reportFile = files[i];
								i++;
								InstrumentData data = new InstrumentData(reportFile);
								if (data.b()) {
									JSONObject object = new JSONObject();
									try {
										object.put("crash_shield", data.toString());
										String tag = ApiRequest.TAG;
										String path = String.format("%s/instruments",
												Arrays.copyOf(new Object[]{SdkState.getAppId()}, 1));
										requests.add(ApiRequest.Companion.newPostRequest(null, path, object, new InstrumentCallback(data, 2)));
									} catch (JSONException e) {
										// a report that cannot be serialized is skipped
									}
								}
							}
							// An empty list sends nothing. Otherwise all requests go into one
							// batch, which is checked by Checks.verify and run asynchronously on
							// the SDK executor.
							if (!requests.isEmpty()) {
								ApiRequestBatch batch = new ApiRequestBatch(requests);
								String tag = ApiRequest.TAG;
								Checks.verify(batch);
								new ApiRequestTask(batch).executeOnExecutor(SdkState.getExecutor(), new Void[0]);
							}
						}
						CrashGuard.enabled = true;
					}
					FeatureManager threadFeatureManager = FeatureManager.a;
					if (FeatureManager.c(FeatureManager.Feature.ThreadCheck)) {
						int checkState = ThreadChecker.checkState;
					}
				}
				return;

			default:
				if (z) {
					AtomicBoolean started = WatchdogManager.started;
					Class<WatchdogManager> managerClass = WatchdogManager.class;
					// The class lock plus getAndSet(true) means only the first enabling call sends
					// reports and schedules the check; later calls find started already true and
					// do nothing.
					synchronized (managerClass) {
						if (!CrashGuard.isDisabled(managerClass)) {
							try {
								if (!WatchdogManager.started.getAndSet(true)) {
									SdkState sdkState = SdkState.INSTANCE;
									if (SdkSettings.isEnabled()) {
										WatchdogManager.sendReports();
									}
									int scheduleState = WatchdogScheduler.scheduleState;
									if (!CrashGuard.isDisabled(WatchdogScheduler.class)) {
										// With zero initial delay the first check runs at once. A
										// Throwable here goes to CrashGuard.handle, but started
										// stays true, so no later call retries the scheduling.
										try {
											// runs the check every 500 ms
											WatchdogScheduler.executor.scheduleAtFixedRate(WatchdogScheduler.checkTask, 0L, 500, TimeUnit.MILLISECONDS);
										} catch (Throwable e) {
											CrashGuard.handle(WatchdogScheduler.class, e);
										}
									}
								}
							} catch (Throwable e) {
								CrashGuard.handle(managerClass, e);
							}
						}
					}
				}
				return;
		}
	}

	@Override
	public final void accept(Object obj) {
		// Mode 10 reports a DRM session acquired, 11 reports keys loaded, and any other mode
		// reports keys restored, each on the EventDispatcher passed in.
		switch (mode) {
			case 10:
				((DrmSessionEventListener.EventDispatcher) obj).drmSessionAcquired();
				return;

			case 11:
				((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
				return;

			default:
				((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
				return;
		}
	}

	@Override
	public final String buildCacheKey(DataSpec dataSpec) {
		// Delegates to a static helper and ignores mode.
		return com.google.android.exoplayer2.upstream.cache.a_2.a(dataSpec);
	}

	@Override
	public final Object transform(Object object) {
		// Modes 26, 27 and 28 pass a c_2 packet object to MsgDeleteSelfOption's constructor,
		// SessionMsgDeleteOption.fromProperty and h_2.d respectively. Any other mode casts to
		// IMMessageImpl, so the argument's type must match the mode.
		switch (mode) {
			case 26:
				return new MsgDeleteSelfOption((com.netease.nimlib.push.packet.b.c_2) object);
			case 27:
				return SessionMsgDeleteOption.fromProperty((com.netease.nimlib.push.packet.b.c_2) object);
			case 28:
				return com.netease.nimlib.d.c.i.h_2.d((com.netease.nimlib.push.packet.b.c_2) object);
			default:
				return com.netease.nimlib.d.c.j.e_2.j((IMMessageImpl) object);
		}

	}

	@Override
	public final Extractor[] createExtractors() {

		Extractor[] extractorArr;
		// Modes 14 to 19 return their format's extractors and 13 returns b_2.b(). Every other mode
		// returns the WAV extractors.
		switch (mode) {
			case 13:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.b();
				break;

			case 14:
				extractorArr = FlvExtractor.a();
				break;

			case 15:
				extractorArr = Mp3Extractor.a();
				break;

			case 16:
				extractorArr = Mp4Extractor.b();
				break;

			case 17:
				extractorArr = OggExtractor.a();
				break;

			case 18:
				extractorArr = Ac4Extractor.a();
				break;

			case 19:
				extractorArr = PsExtractor.a();
				break;

			default:
				extractorArr = WavExtractor.a();
		}

		return extractorArr;
	}

	@Override
	public final Extractor[] createExtractors(Uri uri, Map map) {

		Extractor[] extractorArr;
		// All branches make the same call with this adapter, uri and map, so which case matches
		// makes no difference here.
		switch (mode) {
			case 13:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
				break;

			case 14:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
				break;

			case 15:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
				break;

			case 16:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
				break;

			case 17:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
				break;

			case 18:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
				break;

			case 19:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
				break;

			default:
				extractorArr = com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
		}

		return extractorArr;
	}

	@Override
	public final HlsPlaylistTracker createTracker(HlsDataSourceFactory hlsDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory) {
		// Builds a new tracker on every call from the three given collaborators, whatever the
		// mode.
		return new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory);
	}

	@Override
	public final void onScanFinish() {
		// Ignores mode and calls the static PictureExternalPreviewActivity.q() when a media scan
		// finishes.
		PictureExternalPreviewActivity.q();
	}

}
