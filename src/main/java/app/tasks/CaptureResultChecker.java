/*
 * Lets a future adapter hand its completer to a processor. attachCompleter wraps the completer,
 * together with the Boolean stored at construction, in a g_2 object and appends it to the
 * processor's list a.
 */
package app.tasks;

import futures.FutureAdapter;

public final class CaptureResultChecker implements FutureAdapter.Resolver {

    public final androidx.camera.core.c_2.e_2 processor;

    public final Object callback;

    public CaptureResultChecker(androidx.camera.core.c_2.e_2 processor, androidx.camera.core.c_2.e_2.a_2 callback, long checkInterval, long timeout, Boolean defaultValue) {

        this.processor = processor;
        this.callback = defaultValue;

    }

    @Override
    public final String attachCompleter(FutureAdapter.Completer completer) {
        androidx.camera.core.c_2.e_2 processor = this.processor;
        Object callback = this.callback;
        androidx.camera.core.g_2 checker = new androidx.camera.core.g_2(completer, callback);
        // The list is changed only while holding that list's own monitor.
        synchronized (processor.a) {
            processor.a.add(checker);
        }
        return "checkCaptureResult";
    }

}
