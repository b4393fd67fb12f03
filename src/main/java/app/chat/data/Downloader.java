/*
 * Starts file downloads over one shared OkHttpClient and supplies helpers that prepare
 * directories. download builds a GET request and hands the response to a DownloadCallback, which
 * writes the file and adds a DownloadRecord keyed by url. getDownloadDir and ensureDirectory
 * resolve and create target folders.
 */
package app.chat.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import util.ViewFinder;

public final class Downloader {
    public static Downloader instance;
    public final OkHttpClient httpClient = new OkHttpClient();

    /**
     * DownloadCallback fills this after each completed download, keyed by url. The record itself
     * holds no data.
     */
    public HashMap<String, DownloadRecord> downloadRecords;
    public String downloadDirPath;
    public String saveDirPath;
    public String cacheDirPath;
    public Context context;

    public final class DownloadRecord {
    }


    public Downloader() {
        downloadRecords = new HashMap<>();
    }

    public static Downloader getInstance() {
        if (instance == null)
            instance = new Downloader();
        return instance;
    }

    /**
     * 保证路径存在
     */
    public static String ensureDirectory(String localFilePath) throws IOException {
        File file = new File(localFilePath);
        String absolutePath;
        // mkdirs returns false when it created nothing, for example when the directory already
        // exists. createNewFile then returns false for an existing path instead of throwing, and
        // the absolute path is returned either way.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        absolutePath = file.getAbsolutePath();
        Log.w("DowwloadManager", "下载目录：" + absolutePath);
        return absolutePath;
    }

    /*
      获取缓存路径
     */
    public static File getDownloadDir(Context context) {
        String cachePath = "";
        // With external storage mounted, the app's Android/data cache folder under the external
        // root is used; otherwise the internal cache dir is used. The chosen folder is created if
        // missing.
        if ("mounted".equals(Environment.getExternalStorageState())) { //硬盘路径根据context得到
            cachePath = "/Android/data/" + context.getPackageName() + "/cache/";
            cachePath = new File(Environment.getExternalStorageDirectory().getPath() + cachePath).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * @param url      需要下载的地址
     * @param path     下载保存到本地的目录
     * @param listener 下载回调监听
     */
    @SuppressLint("WrongConstant")
    public void download(String url, String path, Downloader.DownloadListener listener) {
        // Both storage permissions must be granted, and context must be set beforehand because the
        // check uses it. Otherwise the request is never sent and the listener gets no callback,
        // only a log line.
        if (ViewFinder.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ViewFinder.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            httpClient.newCall(request).enqueue(new DownloadCallback(this, listener, path, url));
        } else {
            Log.e("Download", "no Permission");
        }
    }


    public interface DownloadListener {
        void onDownloadSuccess(String path);

        void onProgress(int progress);

        void onDownloadFailed();
    }
}
