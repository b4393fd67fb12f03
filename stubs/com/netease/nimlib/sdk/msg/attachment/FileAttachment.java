// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.attachment.FileAttachment (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.StubServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A file sent with a message: the sender's local copy (path) and its address for others (url). */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    /** Takes a local file; its url is the file's own URI, since the stand-in uploads nowhere. */
    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.md5 = StubServer.md5(file);
        this.url = android.net.Uri.fromFile(file).toString();
        this.displayName = displayName != null ? displayName : file.getName();
        int dot = file.getName().lastIndexOf('.');
        this.extension = dot >= 0 ? file.getName().substring(dot + 1) : null;
    }

    /** The local file when it is there, else null (not yet downloaded). */
    public String getPath() {
        String p = getPathForSave();
        return p != null && new File(p).exists() ? p : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Where the local copy is, or where a download would be written. */
    public String getPathForSave() {
        if (path != null) {
            return path;
        }
        return md5 == null ? null : new File(StubServer.storageDir(getClass().getSimpleName()), md5 + (extension == null ? "" : "." + extension)).getAbsolutePath();
    }

    public String getThumbPathForSave() {
        return md5 == null ? null : new File(StubServer.storageDir("thumb"), md5).getAbsolutePath();
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    protected void save(JSONObject json) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("size", size);
            json.put("md5", md5);
            json.put("url", url);
            json.put("name", displayName);
            json.put("ext", extension);
            save(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
