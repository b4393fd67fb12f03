package callbacks;

import app.log.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs an error of a reactive call that has nothing else to do about it.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    /**
     * Holds no state, so one shared instance serves every subscriber.
     */
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        // String.valueOf keeps a null throwable from failing here; it is logged as null.
        Logger.error("ErrorHandler", String.valueOf(throwable));
    }
}
