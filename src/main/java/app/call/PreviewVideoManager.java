/*
 * Downloads preview videos named by an id and tells registered listeners how each download ended.
 * downloadFile checks that the id stays inside the save directory and skips ids already saved or
 * in progress. It then marks the id as in progress and starts a Downloader job; on success the
 * temporary file is copied into the save directory under the id. notifyDownloadSuccess and
 * notifyDownloadFail update downloadStates and post a SuccessNotifier or FailureNotifier for that
 * id's listeners to the main thread. Listeners are kept per id and per owner object through
 * addListener and removeListener, and commandObserver feeds remote commands into downloadFile.
 */
package app.call;

import android.os.Handler;
import android.os.Looper;

import app.chat.data.Downloader;
import app.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class PreviewVideoManager {
    /**
     * Listener callbacks are posted through this main-looper handler, so they run on the main
     * thread whichever thread the download ends on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    // video id -> true when downloaded, false while downloading
    public HashMap downloadStates = new HashMap();
    // video id -> (owner -> listener)
    public HashMap listenersMap = new HashMap();
    public final CommandObserver commandObserver = new CommandObserver(this);

    public static final class InstanceHolder {
        public static PreviewVideoManager instance = new PreviewVideoManager();
    }

    public interface DownloadListener {
        void onFailure();

        void onSuccess();
    }

    /**
     * Removing the state, rather than storing false, lets a later downloadFile retry the id;
     * registered listeners stay in place.
     */
    public static void notifyDownloadFail(PreviewVideoManager previewVideoManager, String str) {
        Logger.error("PreviewVideoMsg", "notifyDownloadFail=" + str);
        previewVideoManager.downloadStates.remove(str);
        Map map = (Map) previewVideoManager.listenersMap.get(str);
        if (map != null) {
            previewVideoManager.handler.post(new FailureNotifier(map));
        }
    }

    /**
     * True marks the id as done, which isDownloading reports as not downloading; listeners are not
     * removed, so a later success for the same id calls them again.
     */
    public static void notifyDownloadSuccess(PreviewVideoManager previewVideoManager, String str) {
        Logger.error("PreviewVideoMsg", "notifyDownloadSuc=" + str);
        previewVideoManager.downloadStates.put(str, Boolean.TRUE);
        Map map = (Map) previewVideoManager.listenersMap.get(str);
        if (map != null) {
            previewVideoManager.handler.post(new SuccessNotifier(map));
        }
    }

    /**
     * The owner object is the inner key, so a second listener from the same owner replaces the
     * first.
     */
    public final void addListener(String str, Object obj, DownloadListener downloadListener) {
        Map map = (Map) this.listenersMap.get(str);
        if (map == null) {
            map = new HashMap();
            this.listenersMap.put(str, map);
        }
        map.put(obj, downloadListener);
    }

    /**
     * Compares canonical paths, so names with .. or symbolic links are judged by where they
     * resolve. Example: dir /d/v with name a.mp4 gives /d/v/a.mp4, which starts with /d/v/ and
     * passes; ../x gives /d/x and fails. A name that resolves to the directory itself lacks the
     * trailing separator and fails, and an IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String name) {
        try {
            String base = new File(dirPath, ".").getCanonicalPath();
            String path = new File(dirPath, name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public final void downloadFile(String str, String str2) {
        Logger.error("PreviewVideoMsg", "downloadFile=1=" + str + "@" + str2);
        // A null id, or one that resolves outside the save directory, is rejected before anything
        // else, and no listener is told.
        if (str2 == null || !isInsideDir(Downloader.getInstance().saveDirPath, str2)) {
            Logger.error("PreviewVideoMsg", "downloadFile=invalid id");
            return;
        }
        // An id whose file is already saved is skipped, and listeners are not notified.
        if (new File(Downloader.getInstance().saveDirPath, str2).exists()) {
            Logger.error("PreviewVideoMsg", "downloadFile=2");
            return;
        }
        // There are three cases. State true means an earlier download finished but the file is
        // gone, so the state is cleared and the video is fetched again. State false means a
        // download is running, so this call returns. No state means a first download.
        if (!this.downloadStates.containsKey(str2) || !((Boolean) this.downloadStates.get(str2)).booleanValue()) {
            if (this.downloadStates.containsKey(str2) && !((Boolean) this.downloadStates.get(str2)).booleanValue()) {
                Logger.error("PreviewVideoMsg", "downloadFile=22");
                return;
            }
        } else {
            this.downloadStates.remove(str2);
        }
        Logger.error("PreviewVideoMsg", "downloadFile=3");
        // The id is marked in progress before the job starts, so a repeated command for the same
        // id hits the false case above.
        this.downloadStates.put(str2, Boolean.FALSE);
        final String str3 = str2;
        // The job writes into downloadDirPath; the file is copied into saveDirPath under the id
        // only after success.
        Downloader.getInstance().download(str, Downloader.getInstance().downloadDirPath, new Downloader.DownloadListener() {
            @Override
            public final void onDownloadFailed() {
                Logger.error("PreviewVideoMsg", "downloadFile=onDownloadFailed");
                PreviewVideoManager.notifyDownloadFail(PreviewVideoManager.this, str3);
            }

            @Override
            public final void onDownloadSuccess(String str) {
                Logger.error("PreviewVideoMsg", "downloadFile=onDownloadSuccess");
                File file = new File(str);
                if (file.exists()) {
                    try {
                        String saveDir = Downloader.ensureDirectory(Downloader.getInstance().saveDirPath);
                        // The directory is checked again after ensureDirectory, because that path may
                        // differ from the one checked earlier.
                        if (!isInsideDir(saveDir, str3)) {
                            PreviewVideoManager.notifyDownloadFail(PreviewVideoManager.this, str3);
                            return;
                        }
                        File target = new File(saveDir, str3);
                        // Another download may have saved the id in the meantime; that counts as
                        // success.
                        if (target.exists()) {
                            PreviewVideoManager.notifyDownloadSuccess(PreviewVideoManager.this, str3);
                            return;
                        }
                        String absolutePath = target.getAbsolutePath();
                        // Copy the downloaded file into the save directory
                        boolean z = false;
                        InputStream fileInputStream = null;
                        OutputStream fileOutputStream = null;
                        try {
                            // If copying throws, the streams are closed and a partly written
                            // target is removed.
                            fileInputStream = new FileInputStream(str);
                            fileOutputStream = new FileOutputStream(absolutePath);
                            // Copies in 1 KB chunks; read returns -1 at end of stream, and a 0
                            // return also ends the loop.
                            byte[] bArr = new byte[1024];
                            while (true) {
                                int read = fileInputStream.read(bArr);
                                if (read <= 0) {
                                    break;
                                }
                                fileOutputStream.write(bArr, 0, read);
                            }
                            fileInputStream.close();
                            fileOutputStream.close();
                            z = true;
                        } catch (Exception unused) {
                            try {
                                if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                            } catch (IOException ignored) {
                            }
                            // The target is deleted only if its output stream was opened, since
                            // only then can a partial file exist.
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException ignored) {
                                }
                                target.delete();
                            }
                        }
                        if (z) {
                            // The temporary download is deleted only after a full copy, so a
                            // failed copy leaves it in place.
                            file.delete();
                            PreviewVideoManager.notifyDownloadSuccess(PreviewVideoManager.this, str3);
                            return;
                        }
                        PreviewVideoManager.notifyDownloadFail(PreviewVideoManager.this, str3);
                    } catch (IOException e) {
                        e.printStackTrace();
                        PreviewVideoManager.notifyDownloadFail(PreviewVideoManager.this, str3);
                    }
                } else {
                    PreviewVideoManager.notifyDownloadFail(PreviewVideoManager.this, str3);
                }
            }

            @Override
            public final void onProgress(int i) {
                Logger.error("PreviewVideoMsg", "downloadFile=onDownloading=" + i);
            }
        });
    }

    /**
     * True only while the id is stored as false; a finished, failed or unknown id gives false.
     */
    public final boolean isDownloading(String str) {
        return this.downloadStates.containsKey(str) && !((Boolean) this.downloadStates.get(str)).booleanValue();
    }

    /**
     * Only the owner's entry is removed; an inner map left empty stays under its id.
     */
    public final void removeListener(Object obj, String str) {
        Map map = (Map) this.listenersMap.get(str);
        if (map != null) {
            map.remove(obj);
        }
    }
}
