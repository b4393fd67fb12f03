/*
 * Shares one Application instance so static code can resolve string resources.
 */
package app.log;

import android.app.Application;

final public class AppContext {

    public Application application;

    public static final class InstanceHolder{
        public static AppContext instance = new AppContext();
    }

    /**
     * application must be set beforehand.
     */
    public static String getString(int resId){
        return InstanceHolder.instance.application.getString(resId);
    }


}
