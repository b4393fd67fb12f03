/*
 * Runnable that holds four untyped arguments and an integer selector; run casts the arguments to
 * the types its branch needs and performs one deferred action. Kind 0 releases a Surface and
 * clears state on a TextureViewImpl. Kind 1 runs an app-event model prediction over view JSON and
 * button text. Any other kind passes all four arguments to DefaultScheduler.a. If kind and
 * argument types don't match, run fails with ClassCastException.
 */
package androidx.camera.view

import android.util.Log
import android.view.Surface
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.common.util.concurrent.ListenableFuture
import org.json.JSONObject
import java.util.Locale

/**
 * Nothing checks the field types at construction; only the casts in run enforce the types each
 * kind needs.
 */
class ScheduledTask(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val fourth: Any,
    @JvmField val kind: Int,
) : Runnable {
    // kind selects which of the three deferred actions runs on the stored arguments
    override fun run() {
        when (kind) {
            0 -> {
                val textureViewImpl = first as TextureViewImpl
                val surface = second as Surface
                val future = third as ListenableFuture<*>
                val request = fourth as t.v0_2
                Log.d(t.i0_2.a("TextureViewImpl"), "Safe to release surface.", null)
                // The listener is called and then cleared, so this path does not call it again
                // unless k is set anew.
                val listener: i_2.a_2? = textureViewImpl.k
                if (listener != null) {
                    (listener as h_2).a()
                    textureViewImpl.k = null
                }
                // The surface is released whether or not a listener was present.
                surface.release()
                // Each field is cleared only when it still holds this exact instance (identity
                // check), so a different value stored later is kept.
                if (textureViewImpl.f === future) {
                    textureViewImpl.f = null
                }
                if (textureViewImpl.g === request) {
                    textureViewImpl.g = null
                }
                return
            }

            1 -> {
                val viewData = first as JSONObject
                val buttonText = second as String
                val handler = third as a5.f_2
                val pathID = fourth as String
                if (i5.a_2.b(a5.f_2::class.java)) {
                    return
                }
                try {
                    try {
                        // The cast throws if the value is not a String, and the inner catch then
                        // swallows it; lowercasing uses the device default locale.
                        val appName = (d5.j0_2.m(n4.s_2.a()) as String).lowercase(Locale.getDefault())
                        val dense = a5.a_2.a(viewData, appName)
                        val textFeature = a5.a_2.c(buttonText, handler.d, appName)
                        // With no dense feature, no prediction runs and nothing is recorded.
                        if (dense != null) {
                            val predictions = ModelManager.f(
                                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                arrayOf(dense),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                // Only the first prediction is used; it is recorded under pathID
                                // and passed on with the button text only when it is not "other".
                                val prediction = predictions[0]
                                a5.b_2.a(pathID, prediction)
                                if (prediction != "other") {
                                    a5.f_2.a_2.c(prediction, buttonText, dense)
                                }
                            }
                        }
                        return
                    } catch (e: Exception) {
                        return
                    }
                } catch (throwable: Throwable) {
                    i5.a_2.a(a5.f_2::class.java, throwable)
                }
            }

            else -> {
                // Any kind other than 0 or 1 lands here, including negative values.
                val defaultScheduler = first as DefaultScheduler
                val transportContext = second as TransportContext
                val transportScheduleCallback = third as TransportScheduleCallback
                val eventInternal = fourth as EventInternal
                DefaultScheduler.a(
                    defaultScheduler,
                    transportContext,
                    transportScheduleCallback,
                    eventInternal
                )
                return
            }
        }
    }
}
