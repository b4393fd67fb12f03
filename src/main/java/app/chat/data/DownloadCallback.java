/*
 * Streams an OkHttp response body into a file under the given directory and reports progress and
 * the outcome to a Downloader.DownloadListener. On success it also records the url in the
 * Downloader's downloadRecords. OkHttp calls these methods from its own worker thread, so every
 * listener call arrives off the thread that started the download.
 */
package app.chat.data;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DownloadCallback implements Callback {
    /**
     * 保存文件的目录路径
     */
    public final String dirPath;
    /**
     * 文件名
     */
    public final String fileName;
    public final Downloader.DownloadListener listener;
    public final String url;
    public final Downloader downloader;

    public DownloadCallback(Downloader downloader, Downloader.DownloadListener listener, String path, String url) {
        this.downloader = downloader;
        this.listener = listener;
        this.dirPath = path;
        // fileName is always null here, so onResponse names each file with a random UUID.
        this.fileName = null;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onDownloadFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        // This call runs outside the try, so an IOException from ensureDirectory leaves onResponse
        // without calling the listener at all.
        String dirPath = Downloader.ensureDirectory(this.dirPath);
        Log.w("下载页面", "存储下载目录：" + dirPath);

        try {
            // A non-2xx response closes its body and reports failure. The finally block still runs
            // but has nothing to close.
            if (!response.isSuccessful()) {
                response.body().close();
                listener.onDownloadFailed();
                return;
            }
            is = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;
            File file;
            if (!TextUtils.isEmpty(fileName)) {
                file = new File(dirPath, fileName);
            } else {
                // Dashes are removed, giving a 32-character hex name, so each download lands in a
                // new file.
                file = new File(dirPath, UUID.randomUUID().toString().replaceAll("-", ""));
            }
            if (file.exists()) {
                file.delete();
            }
            Log.w("下载页面", "最终路径：" + file);
            fos = new FileOutputStream(file);

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Progress is the truncated percentage of bytes so far: after 512 of 2048 bytes,
                // 512 / 2048 * 100 gives 25.
                int progress = (int) (sum * 1.0f / total * 100);
                //下载中,数值回调
                listener.onProgress(progress);
            }
            fos.flush();
//          下载完成,文件存储在本地，回调保存下载信息
            downloader.downloadRecords.put(url, downloader.new DownloadRecord());
            // The record is stored before the success callback, so the listener already finds this
            // url in downloadRecords.
            listener.onDownloadSuccess(file.getAbsolutePath());
        } catch (Exception e) {
            listener.onDownloadFailed();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException ignored) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException ignored) {
            }
        }

    }
}
