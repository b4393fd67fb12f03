package app.error;

import com.lannelio.woodata.http.callback.OnTokenErrorListener;
import com.lannelio.woodata.http.parser.BaseReParseException;

/**
 * Manage the token error listener, and resolve error code
 */

final public class ErrorCodeResolver{


    public final static class InstanceHolder{
        public static ErrorCodeResolver resolver = new ErrorCodeResolver();
    }




    public OnTokenErrorListener tokenErrorListener;


    /**
     * Return error code, if it was token error, and error listener registered,
     * {@link OnTokenErrorListener#onTokenError()} will be invoked.
     */
    public static int resolveErrorCode(Throwable throwable){
        ErrorCodeResolver resolver  = ErrorCodeResolver.InstanceHolder.resolver;
        int errorCode= -1;
        if (throwable instanceof BaseReParseException) {
            errorCode = ((BaseReParseException)throwable).getErrorCode();
            // Code 1 is treated as a token error; the listener is called only when one is set, and
            // the code is still returned either way.
            if (errorCode == 1) {
                OnTokenErrorListener listener = resolver.tokenErrorListener;
                if (listener != null) {
                    listener.onTokenError();
                }
            }
        }
        return errorCode;
    }



}
