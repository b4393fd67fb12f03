/*
 * Reads three ROM properties once, in the static initializer, into miuiVersion, displayId and
 * emuiVersion. Below API 26 the system build.prop file is loaded first. Any key missing there is
 * then requested from android.os.SystemProperties via reflection, and the values are stored
 * lowercased.
 */
package app.chat.data;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

@SuppressLint("PrivateApi")
public final class RomProperties {
    public static String miuiVersion;
    public static String displayId;
    public static String emuiVersion;
    //设备型号标识
    public static final String[] brandCodes = new String[]{"m9", "M9", "mx", "MX"};


    static {
        Build.BRAND.toLowerCase();
        Properties prop = new Properties();
        //使用 InputStream 后需要调用 close() 释放资源
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream fileInputStream = null;
            try {
                // Read failures are swallowed and leave prop empty.
                fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(fileInputStream);

            } catch (Exception ignore) {
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // If the reflective lookup fails, readProperty is never called and all three fields stay
        // null, even for keys already loaded from build.prop.
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Method m = cl.getDeclaredMethod("get", String.class);

            miuiVersion = readProperty(prop, m, "ro.miui.ui.version.name");
            displayId = readProperty(prop, m, "ro.build.display.id");
            emuiVersion = readProperty(prop, m, "ro.build.version.emui");

        } catch (Exception ignore) {
        }
    }

    public static String readProperty(Properties prop, Method m, String key) {
        String value = prop.getProperty(key);
        if (value == null) {
            try {
                value = (String) m.invoke(null, key);
            } catch (Exception ignore) {
            }
        }
        // Returns null when neither source has the key. On API 26 and up prop is empty, so only
        // the reflection result counts.
        return value != null ? value.toLowerCase() : value;
    }
}
