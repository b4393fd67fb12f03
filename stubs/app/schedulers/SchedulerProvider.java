// Stands in for RxAndroid's AndroidSchedulers.mainThread() (not on the class path): a Scheduler
// that runs its tasks on the main looper.
package app.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerProvider {
    static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    public static Scheduler scheduler() {
        return MAIN;
    }
}
