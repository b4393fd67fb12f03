/*
 * Returns the cache directory of the Context read from s_2.j, wrapped as a Callable for deferred
 * execution.
 */
package app.click;

import android.content.Context;

import java.util.concurrent.Callable;

import app.click.s_2;

public final class CacheDirProvider implements Callable {
    @Override
    public final Object call() {
        Context context = s_2.j;
        return context.getCacheDir();
    }
}
