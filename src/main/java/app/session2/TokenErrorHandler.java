package app.session2;

import com.lannelio.blisslive.app.WooApplication;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.http.callback.OnTokenErrorListener;

import ad.b_2;

import java.io.Serializable;

/**
 * Serves as the token-error listener and turns the callback into a TokenErrorEvent handed to
 * b_2.b().e().
 */
public final class TokenErrorHandler implements OnTokenErrorListener, Serializable {

    @Override
    public void onTokenError() {
        WooApplication application = WooApplication.instance;

        b_2.b().e(new TokenErrorEvent());
    }
}
