/*
 * Holds one callback class whose constructor argument `mode` fixes, for the life of each instance,
 * which branch of every interface method runs. The class stands in for several unrelated library
 * callback interfaces at once, and each override switches on `mode` independently. Some branches
 * start monitors, toggle flags, fetch settings or upload stored error reports; others only forward
 * to media-extractor, ID3, platform-info or messaging helpers. Any `mode` not named in a method's
 * `when` falls to that method's `else` branch, so every instance returns a result from every
 * method.
 */
package app.click

import android.content.Context
import android.net.Uri

import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.extractor.flac.FlacExtractor
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.util.Consumer
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.netease.nimlib.sdk.msg.model.RecentContact

import app.bridge.CloudBridgeSettings
import app.bridge.SettingsCallback
import app.guard.CrashGuard
import app.instrument.SortingComparator
import app.monitor.Monitor
import app.records.ReportRecord
import app.reports.ReportStore
import app.support.DebugLog
import app.support.MineObserver
import app.support.NameFilter
import app.tasks.DispatchAdapter
import app.text.ErrorText
import app.toggle.ToggleState
import app.watch.Watcher

import java.io.File
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException

/**
 * Passing a `mode` value picks a branch in each method separately. For example, an instance built
 * with 8 runs the report upload in `a`, calls `drmSessionReleased` in `accept` and returns
 * `TsExtractor.a()` from `createExtractors`, because 8 is unlisted in all three.
 */
class MultiActionCallback(val mode: Int) : FeatureManager.a_2, Consumer<DrmSessionEventListener.EventDispatcher>,
    ExtractorsFactory, Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor<Context>,
    com.netease.nimlib.u.e_2.a_2<Any, Any> {
    /**
     * When `z` is false, only mode 7 does anything, by clearing `ToggleState.enabled`; every other
     * branch is guarded by `if (z)`. Mode 3 and any value not listed here reach the `else`
     * report-upload branch.
     */
    override fun a(z: Boolean) {
        when (mode) {
            // Registration needs both `z` and reporting to be enabled. The middle callback is
            // built with mode 8, so when it is invoked it runs this method's `else` branch.
            0 -> if (z && UserSettings.isReportingEnabled()) {
                FeatureManager.a(DispatchAdapter(8), FeatureManager.Feature.CrashReport)
                FeatureManager.a(MultiActionCallback(8), FeatureManager.Feature.ErrorReport)
                FeatureManager.a(DispatchAdapter(9), FeatureManager.Feature.AnrReport)
            }
            1 -> if (z) {
                SdkState.primaryFeatureOn = true
            }
            2 -> if (z) {
                SdkState.secondaryFeatureOn = true
            }
            4 -> if (z) {
                // If `CrashGuard` has already marked `Monitor`, the start is skipped. Any
                // throwable from enabling or starting goes to `CrashGuard` instead of the caller.
                // `enabled` is set before `start()`, so it stays true if `start()` throws.
                if (!CrashGuard.isCrashing(Monitor::class.java)) {
                    try {
                        Monitor.enabled = true
                        Monitor.start()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(Monitor::class.java, e)
                    }
                }
            }
            5 -> if (z) {
                // Same guarded start as mode 4, applied to `Watcher`.
                if (!CrashGuard.isCrashing(Watcher::class.java)) {
                    try {
                        Watcher.enabled = true
                        Watcher.start()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(Watcher::class.java, e)
                    }
                }
            }
            6 -> if (z) {
                // Only `JSONException` is caught here, and it is logged rather than rethrown. Any
                // other exception from building or sending the request propagates out of `a`.
                try {
                    // The path is the application id followed by the fixed settings segment.
                    val request = ApiRequest(
                        null,
                        "/" + SdkState.applicationId() + "/cloudbridge_settings",
                        null,
                        HttpMethod.GET,
                        SettingsCallback()
                    )
                    DebugLog.log(
                        LoggingBehavior.APP_EVENTS,
                        CloudBridgeSettings.tag as String,
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request
                    )
                    // The call is asynchronous, so `a` returns before any response arrives.
                    // `SettingsCallback` receives the result.
                    request.executeAsync()
                } catch (e: JSONException) {
                    DebugLog.log(
                        LoggingBehavior.APP_EVENTS,
                        CloudBridgeSettings.tag as String,
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        ErrorText.describe(e)
                    )
                }
            }
            // Mode 7 copies `z` into `ToggleState.enabled` in both directions. Each write is
            // skipped while `CrashGuard` reports `ToggleState` as crashing.
            7 -> if (z) {
                if (!CrashGuard.isCrashing(ToggleState::class.java)) {
                    try {
                        ToggleState.enabled.set(true)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ToggleState::class.java, e)
                    }
                }
            } else {
                if (!CrashGuard.isCrashing(ToggleState::class.java)) {
                    try {
                        ToggleState.enabled.set(false)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ToggleState::class.java, e)
                    }
                }
            }
            else -> if (z) {
                // Nothing is read or sent unless reporting is enabled and `MineObserver` reports
                // no restriction.
                if (UserSettings.isReportingEnabled() && !MineObserver.isRestricted()) {
                    val file = ReportStore.reportDir()
                    // When there is no report directory, the loop and the cap see an empty array.
                    // `sendReports` is still called, with an empty `JSONArray`.
                    val files: Array<File> = if (file == null) {
                        arrayOf()
                    } else {
                        file.listFiles(NameFilter(3))
                    }
                    val list = ArrayList<ReportRecord>()
                    for (reportFile in files) {
                        // Each matching file is wrapped in a `ReportRecord`. Records missing
                        // either `message` or `timestamp` are dropped before sorting.
                        val record = ReportRecord(reportFile)
                        // Only reports with both fields present are sent
                        if (record.message != null && record.timestamp != null) {
                            list.add(record)
                        }
                    }
                    // The list is sorted before truncation, so the records kept are the first ones
                    // in `SortingComparator(2)` order. With 1200 complete records, indices 0–999
                    // go into `array`, but the full 1200-element list is passed to
                    // `BatchCallback`.
                    list.sortWith(SortingComparator(2))
                    val array = JSONArray()
                    var i = 0
                    while (i < list.size && i < 1000) {
                        array.put(list[i])
                        i++
                    }
                    // The kept records are sent under the `"error_reports"` key. The whole list
                    // and the mode value 1 go to `BatchCallback`.
                    ReportStore.sendReports("error_reports", array, BatchCallback(list, 1))
                }
            }
        }
    }

    /**
     * Mode 9 signals keys removed to the dispatcher; every other mode signals session released.
     */
    override fun accept(o: DrmSessionEventListener.EventDispatcher) {
        when (mode) {
            9 -> {
                o.drmKeysRemoved()
            }
            else -> {
                o.drmSessionReleased()
            }
        }
    }

    /**
     * Each listed mode returns one extractor family's factory result. Every other mode, including
     * 14, returns the `TsExtractor` set.
     */
    override fun createExtractors(): Array<Extractor> {
        when (mode) {
            11 -> {
                return AmrExtractor.a()
            }
            12 -> {
                return FlacExtractor.a()
            }
            13 -> {
                return MatroskaExtractor.a()
            }
            15 -> {
                return FragmentedMp4Extractor.a()
            }
            16 -> {
                return Ac3Extractor.a()
            }
            17 -> {
                return AdtsExtractor.a()
            }
            else -> {
                return TsExtractor.a()
            }
        }
    }

    /**
     * All seven branches make the same call with `this`, `uri` and `map`. Any difference between
     * modes can only come through `this`, whose no-argument `createExtractors` does depend on
     * `mode`.
     */
    override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
        when (mode) {
            11 -> {
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map)
            }
            12 -> {
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map)
            }
            13 -> {
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map)
            }
            15 -> {
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map)
            }
            16 -> {
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map)
            }
            17 -> {
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map)
            }
            else -> {
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map)
            }
        }
    }

    /**
     * The five integers are forwarded unchanged, and the Boolean result comes straight from the
     * chosen helper. Mode 14 uses `Mp3Extractor`; all other modes use `Id3Decoder`.
     */
    override fun evaluate(i: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean {
        when (mode) {
            14 -> {
                return Mp3Extractor.b(i, i2, i3, i4, i5)
            }
            else -> {
                return Id3Decoder.a(i, i2, i3, i4, i5)
            }
        }
    }

    /**
     * The context is passed through unchanged. Mode 20 selects `FirebaseCommonRegistrar.b`; any
     * other mode selects `d`.
     */
    override fun extract(o: Context): String {
        when (mode) {
            20 -> {
                return FirebaseCommonRegistrar.b(o)
            }
            else -> {
                return FirebaseCommonRegistrar.d(o)
            }
        }
    }

    /**
     * Each branch casts `o` to the type its helper takes, so passing the wrong type for the
     * instance's mode throws `ClassCastException`. The `else` branch expects a `RecentContact`.
     */
    override fun transform(o: Any): Any {
        when (mode) {
            22 -> {
                // Unlike the other branches, mode 22 builds a `MsgDeleteSelfOption` directly from
                // the packet object rather than calling a helper.
                return MsgDeleteSelfOption(o as com.netease.nimlib.push.packet.b.c_2)
            }
            23 -> {
                return com.netease.nimlib.d.c.i.i_2.d(o as com.netease.nimlib.push.packet.b.c_2)
            }
            24 -> {
                return com.netease.nimlib.session.w_2.a(o as com.netease.nimlib.push.packet.b.c_2)
            }
            25 -> {
                return com.netease.nimlib.d.c.i.k_2.e(o as com.netease.nimlib.push.packet.b.c_2)
            }
            26 -> {
                return com.netease.nimlib.d.c.j.e_2.k(o as IMMessage)
            }
            27 -> {
                return com.netease.nimlib.s.d_2.a(o as com.netease.nimlib.push.packet.b.c_2)
            }
            28 -> {
                return com.netease.nimlib.d.d.h.l_2.d(o as MsgTypeEnum)
            }
            else -> {
                return com.netease.nimlib.d.f.f_2.c(o as RecentContact)
            }
        }
    }
}
