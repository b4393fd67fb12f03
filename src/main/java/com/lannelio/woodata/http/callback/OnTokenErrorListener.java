/*
 * Serializable callback with a single no-argument method for reporting a token error.
 */
package com.lannelio.woodata.http.callback;

import java.io.Serializable;

public interface OnTokenErrorListener extends Serializable {

    void onTokenError();
}
