/*
 * Takes the pictures chosen in the picker, keeps the first file's path on the report screen and
 * loads it into its photo view.
 */
package app.report;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.report.ReportActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import app.chat.data.PictureSelectHelper;
import image.ImageLoader;

/**
 * Keeps the first picked picture as the report's proof and shows it.
 */
public final class ReportPhotoCallback implements PictureSelectHelper.OnResultListener {
    public final ReportActivity activity;

    public ReportPhotoCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        List<File> files = PictureSelectHelper.getMediaPath(result, activity.getContentResolver());
        // An empty result or a null first file leaves the previous photo path and view unchanged.
        if (!files.isEmpty() && files.get(0) != null) {
            activity.photoPath = files.get(0).getPath();
            // The same add-photo drawable fills both of the last two arguments.
            ImageLoader.load(activity, activity.photoPath, activity.photoView, 0, 0, R.drawable.ic_profile_add_photo, R.drawable.ic_profile_add_photo);
        }
    }
}
