/*
 * Wraps PictureSelector for picking one image and turns its LocalMedia results into Files.
 * selectPhoto sets up the gallery with images only, single choice, a camera tile and Glide-drawn
 * thumbnails, and hands the choice to a PictureResultListener that wraps the caller's listener.
 * getMediaPath then maps each picked item through toFile, keeping order and size, so file i always
 * belongs to item i. getInstance returns a holder-based singleton created on first use.
 */
package app.chat.data;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one picture from the gallery with PictureSelector and turns the picked media into files.
 */
public final class PictureSelectHelper {

    public interface OnResultListener {
        void onResult(List<LocalMedia> result);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static final class InstanceHolder {
        public static final PictureSelectHelper instance = new PictureSelectHelper();
    }

    public static PictureSelectHelper getInstance() {
        return InstanceHolder.instance;
    }

    /** Opens the gallery for a single image; the choice reaches listener through PictureResultListener. */
    public static void selectPhoto(Activity activity, OnResultListener listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(true)
                .forResult(new PictureResultListener(listener));
    }

    /**
     * One file per picked item, null where an item could not be read. A content:// item is copied
     * into a temporary file through resolver.
     */
    public static ArrayList<File> getMediaPath(List<LocalMedia> result, ContentResolver resolver) {
        ArrayList<File> files = new ArrayList<>();
        for (LocalMedia media : result) {
            // Null items stay null in the output, so indices still line up.
            files.add(media == null ? null : toFile(media, resolver));
        }
        return files;
    }

    private static File toFile(LocalMedia media, ContentResolver resolver) {
        // A compressed copy is preferred over the real path, and either one is used only if the
        // file exists on disk.
        String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return new File(path);
        }
        path = media.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // A path that does not start with the content scheme is treated as a plain file path and
        // is returned only if that file exists.
        if (!path.startsWith(ContentResolver.SCHEME_CONTENT)) {
            File file = new File(path);
            return file.exists() ? file : null;
        }
        // try-with-resources closes the stream on every exit. openInputStream can return null, and
        // any IOException, including a failure to create the temp file, gives null instead of
        // propagating.
        try (InputStream in = resolver.openInputStream(Uri.parse(path))) {
            if (in == null) {
                return null;
            }
            // The temp file goes to the default temp directory with a .jpg suffix whatever the
            // image type is, and it is not deleted here.
            File file = File.createTempFile("picked", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1; for example, a 20,000-byte stream
                // takes reads of 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** PictureSelector draws its thumbnails and previews through Glide. */
    static final class GlideImageEngine implements ImageEngine {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * The long-image view and the completion callback are not used; the picture goes to the
         * plain ImageView.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
