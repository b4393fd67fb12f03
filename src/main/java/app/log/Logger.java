package app.log;

import android.text.TextUtils;
import android.util.Log;

/**
 *
 * 封装了Log
 *
 */

public final class Logger {


    /**
     * 是否打印日志
     */
    public boolean debugEnabled = false;


    public static final class InstanceHolder{
        public static Logger instance = new Logger();
    }

    /**
     *
     * @param tag TAG
     * @param msg 打印的消息
     */
    public static void debug(String tag, String msg) {
        // One shared flag gates debug, info and error alike; it starts false, so nothing is logged
        // until it is set.
        if (Logger.InstanceHolder.instance.debugEnabled) {
            // A null or empty message is logged as an empty string.
            Log.d(tag, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }


    /**
     * @param tag TAG
     * @param msg 打印的消息
     */
    public static void info(String tag, String msg) {
        if (Logger.InstanceHolder.instance.debugEnabled) {
            Log.i(tag, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }


    /**
     *
     * @param tag TAG
     * @param msg  打印的消息
     */
    public static void error(String tag, String msg) {
        if (Logger.InstanceHolder.instance.debugEnabled) {
            Log.e(tag, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }





}
