/*
 * Wraps a login RequestCallback so that a successful login first stores the account in DeviceIds,
 * signals IM readiness and queues a background user-data load, and only then tells the wrapped
 * callback. Failures and exceptions pass straight through unchanged.
 */
package app.im;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.call.ServiceHolder;
import app.loader.UserDataLoadTask;
import app.loader.UserDataLoader;
import device.DeviceIds;
import util.ViewFinder;

import java.util.concurrent.Executor;

public final class LoginCallbackWrapper implements RequestCallback {
    public final RequestCallback delegate;

    public LoginCallbackWrapper(RequestCallback requestCallback) {
        this.delegate = requestCallback;
    }

    @Override
    public final void onFailed(int code) {
        this.delegate.onFailed(code);
    }

    @Override
    public final void onSuccess(Object param) {
        LoginInfo loginInfo = (LoginInfo) param;
        // A success with no LoginInfo has no account to record, so it becomes onFailed(-1) and
        // none of the setup below runs.
        if (loginInfo == null) {
            this.delegate.onFailed(-1);
            return;
        }
        DeviceIds.account = loginInfo.getAccount();
        ViewFinder.onImReady();
        UserDataLoader loader = DeviceIds.userDataLoader;
        String str = DeviceIds.account;
        ServiceHolder holder;
        // Lazily create the shared holder of the background executor
        synchronized (ServiceHolder.class) {
            // The check runs under the class lock, so concurrent successes still create a single
            // holder.
            if (ServiceHolder.instance == null) {
                ServiceHolder.instance = new ServiceHolder(0);
            }
            holder = ServiceHolder.instance;
        }
        UserDataLoadTask task = new UserDataLoadTask(loader, str);
        Executor executor = (Executor) holder.second;
        // With no executor in the holder, the load task is dropped but the delegate still gets
        // success.
        if (executor != null) {
            executor.execute(task);
        }
        this.delegate.onSuccess(loginInfo);
    }

    @Override
    public final void onException(Throwable th) {
        this.delegate.onException(th);
    }
}
