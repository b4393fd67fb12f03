package storage;

import java.io.File;

import device.DeviceIds;

/**
 * Where the app keeps its media files: the app's private files directory.
 */
public final class StorageHelper {
    public static StorageHelper instance;

    public final String rootPath;

    public StorageHelper() {
        // DeviceIds.appContext must be set before this constructor runs.
        File dir = DeviceIds.appContext.getFilesDir();
        rootPath = dir.getAbsolutePath();
    }
}
