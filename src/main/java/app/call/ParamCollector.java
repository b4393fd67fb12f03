/*
 * Builds a list of key=value strings for ClickTracker, URL-encoding each value as UTF-8 while keys
 * are used as given. Example: addParam("q", "a b") appends "q=a+b".
 */
package app.call;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import app.click.ClickTracker;

/**
 * 收集 URL 编码后的 key=value 参数.
 */
public final class ParamCollector implements ClickTracker.ParamListener {
    public static ParamCollector instance = null;

    public ArrayList params;
    /** What is registered while a chat list is shown (see MessageListPresenter.registerObservers). */
    public final ArrayList<Object> listeners = new ArrayList<>();


    public ParamCollector() {
        params = new ArrayList<String>();
    }

    @Override
    public void addParam(String key, String value) {
        try {
            // Locale.US keeps the formatting independent of the device locale.
            String pair = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"));
            params.add(pair);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not expected to
            // run; sneakyThrow rethrows the checked exception unchanged.
            throw sneakyThrow(e);
        }
    }

    /**
     * Keeps the caller's list itself, so later addParam calls append to it.
     */
    public ParamCollector(ArrayList list) {
        params = list;
    }

    // 以非受检方式重新抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
