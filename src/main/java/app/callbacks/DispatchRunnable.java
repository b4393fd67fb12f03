package app.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.login.LoginClient;
import com.luck.picture.lib.compress.InputStreamProvider;
import com.luck.picture.lib.compress.Luban;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

import java.io.IOException;

/**
 * Runs one of several unrelated actions chosen by kind; first, second and third are cast per kind,
 * so the caller must pass objects of the types that kind's branch expects or run throws
 * ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 :
                RefreshTask refreshTask = (RefreshTask) this.first;
                LoginClient.d_2 request = (LoginClient.d_2) this.second;
                Bundle bundle = (Bundle) this.third;
                try {
                    // Extras are processed before completion so that a FacebookException raised
                    // here reports the failure with no bundle instead of a success.
                    refreshTask.processExtras(bundle, request);
                    refreshTask.complete(request, bundle, null);
                } catch (FacebookException facebookException) {
                    refreshTask.complete(request, null, facebookException);
                }
                return;
            case 1 :
                Luban.a((Luban) this.first, (InputStreamProvider) this.second, (Context) this.third);
                return;
            case 2 :
                com.netease.nimlib.push.a_2.a((com.netease.nimlib.push.a_2) this.first, (LoginInfo) this.second, (com.netease.nimlib.push.a.c.b_2) this.third);
                return;
            // Any kind other than 0, 1 or 2 lands here, so an unknown kind is treated as an HTTP
            // failure.
            default:
                HttpResponeListenerImpl2 listener = (HttpResponeListenerImpl2) this.first;
                String url = (String) this.second;
                IOException e = (IOException) this.third;
                // A null listener makes this a no-op; onFinished always follows onFailure, with -1
                // as the code for an I/O failure.
                if (listener != null) {
                    listener.onFailure(url, -1, e);
                    listener.onFinished();
                }
                return;
        }
    }
}
