/*
 * Shows toasts through a shared Application held in a singleton, and application must be set
 * before either method is called.
 */
package app.log;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

final public class ToastUtil {

    public Application application;


    public static final class InstanceHolder {
        public static ToastUtil instance = new ToastUtil();
    }


    /**
     * @param resId    字符串ID
     * @param duration 持续时间 见{@link Toast}
     */
    public static void showToastResource(int resId, int duration) {
        // The resource is resolved first so the same text goes to both makeText and setText.
        Context context = InstanceHolder.instance.application;
        String text = context.getString(resId);
        Toast toast = Toast.makeText(context, text, duration);
        toast.setText(text);
        toast.show();
    }

    /**
     * @param text 文本
     */
    public static void showToast(String text) {
        // This always uses the short duration.
        Toast toast = Toast.makeText(InstanceHolder.instance.application, text, Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }




}
