package app.session2;

import com.lannelio.blisslive.app.WooApplication;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.http.callback.OnTokenErrorListener;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * Serves as the token-error listener and turns the callback into a TokenErrorEvent posted on the
 * default EventBus.
 */
public final class TokenErrorHandler implements OnTokenErrorListener, Serializable {

    @Override
    public void onTokenError() {
        WooApplication application = WooApplication.instance;

        EventBus.getDefault().post(new TokenErrorEvent());
    }
}
