/*
 * Logs an error to Logcat and, when both switches are on, appends a timestamped line to a per-day
 * text file in the app's external cache directory. The switches and context are static and shared,
 * and context must be set before the first file write.
 */
package app.log;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger {
    public static Boolean enabled = true;
    /**
     * timeFormat stamps each line, while dateFormat names the file, so all errors from one
     * calendar day go to one file.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static Context context;

   // 存入文件中
    public static Boolean writeToFile = true;

    public static void logErrorToFile(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
            if (writeToFile) {

                //配置信息
                String type = String.valueOf('e');
                Date time = new Date();
                String fileName = dateFormat.format(time);
                // Fields are split by four spaces, in the order time, the letter e, tag and
                // message.
                String log = timeFormat.format(time) +
                        "    " +
                        type +
                        "    " +
                        tag +
                        "    " +
                        message;

                //文件夹设置
                Environment.getExternalStorageDirectory();

                // This fails if context is unset or if getExternalCacheDir returns null because
                // storage is unavailable.
                String path = context.getExternalCacheDir().getPath();

                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                //写文件
                File file2 = new File(file.toString(), fileName + "Log.txt");
                if (!file2.exists()) {
                    try {
                        file2.createNewFile();
                    } catch (Exception e) {
                    }
                }

                try {
                    // The true flag opens the file for appending, so earlier lines of the day are
                    // kept.
                    Writer fw = new FileWriter(file2, true);
                    BufferedWriter bw = new BufferedWriter(fw);
                    bw.write(log);
                    bw.newLine();
                    bw.close();
                    fw.close();

                } catch (IOException e) {
                    // A write failure is printed, not rethrown.
                    e.printStackTrace();
                }
            }
        }
    }
}
