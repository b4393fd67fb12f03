/*
 * Mutable holder of the settings for one file upload: the file, a name, request headers, a tag, a
 * compression flag with its ratio, and an overwrite flag. Every field is public and stored as
 * given, without checks.
 */
package model;

import java.io.File;
import java.util.Map;

public final class UploadParams {

    public String name;

    public Map<String, String> headers;

    public boolean compress;

    public float ratio;

    public boolean overwrite;

    public File file;

    public String tag;

    public UploadParams(String name, Map<String, String> headers, boolean compress, float ratio, boolean overwrite, File file, String tag) {
        this.name = name;
        this.headers = headers;
        this.compress = compress;
        this.ratio = ratio;
        this.overwrite = overwrite;
        this.file = file;
        this.tag = tag;
    }
}
