/*
 * Reports whether a file operation succeeded, together with the file concerned.
 */
package app.video.player;

import java.io.File;

public interface FileResultListener {
    public void result(boolean success, File file);
}
