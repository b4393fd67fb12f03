/*
 * Runs a wrapped callable, stores its return value in the LatchHolder's result field and then
 * counts down the holder's latch, so a thread waiting on that latch can read the result.
 */
package app.login.dialog;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.concurrent.LatchHolder;
import app.click.CacheDirProvider;
import kotlin.jvm.internal.Intrinsics;

public final class LatchedCallable implements Callable {
    public final LatchHolder owner;
    public final Callable callable;

    public LatchedCallable(LatchHolder latchHolder, CacheDirProvider cacheDirProvider) {
        this.owner = latchHolder;
        this.callable = cacheDirProvider;
    }

    @Override
    public final Object call() throws Exception {
        LatchHolder latchHolder = this.owner;
        Callable callable2 = this.callable;
        Intrinsics.checkNotNullParameter(latchHolder, "this$0");
        Intrinsics.checkNotNullParameter(callable2, "$callable");
        try {
            latchHolder.result = callable2.call();
            // call itself always returns null; callers read the value from the holder.
            return null;
        } finally {
            // Runs in finally, so waiters are released even when the callable throws; result is
            // then left unset. A null latch skips the count-down.
            CountDownLatch countDownLatch = (CountDownLatch) latchHolder.latch;
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }
}
