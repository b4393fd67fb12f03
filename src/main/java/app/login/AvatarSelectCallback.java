/*
 * Handles the avatar picker result. It stores the paths of all picked media on the activity, then
 * previews the first pick in the avatar image through Glide.
 */
package app.login;

import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lannelio.blisslive.ui.login.SetAvatarActivity;

import java.util.List;

import app.chat.data.PictureSelectHelper;
import image.ImageLoader;
import app.ui.binding.AvatarTextBinding;

public final class AvatarSelectCallback implements PictureSelectHelper.OnResultListener {
  public final SetAvatarActivity activity;

  public AvatarSelectCallback(SetAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(List<LocalMedia> result) {
    activity.selectedFiles = PictureSelectHelper.getMediaPath(result, activity.getContentResolver());
    // Only the first item is previewed, and result must be non-empty because get(0) is read
    // without a size check.
    if (result.get(0) != null) {
      final String picturePath = result.get(0).getPath();

      ImageView avatarImage = ((AvatarTextBinding) activity.viewBinding).avatarImage;
      ImageLoader.load(com.bumptech.glide.Glide.with(activity)
          .load(picturePath)
          , avatarImage, 0, 0,
          -1, -1);
    }
  }
}
