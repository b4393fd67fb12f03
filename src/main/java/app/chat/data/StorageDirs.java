package app.chat.data;

import java.io.File;

import device.DeviceIds;

/**
 * Directories of downloaded media, under the app's files directory.
 */
public final class StorageDirs {
    private static StorageDirs instance;

    /** Preview videos of strategy calls, named by video id. */
    public final File videoDir;

    private StorageDirs() {
        videoDir = new File(DeviceIds.appContext.getFilesDir(), "video");
        videoDir.mkdirs();
    }

    /**
     * Synchronized so that concurrent first calls build one instance and run the directory
     * creation once.
     */
    public static synchronized StorageDirs getInstance() {
        if (instance == null) {
            instance = new StorageDirs();
        }
        return instance;
    }
}
