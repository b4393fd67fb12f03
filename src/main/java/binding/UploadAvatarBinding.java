/*
 * Inflates the avatar upload layout and keeps its LinearLayout root, the ImageView that shows the
 * avatar and the TextView used as the upload button.
 */
package binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.activity_upload_avatar.
 */
public final class UploadAvatarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView avatarView;
    public final TextView uploadButton;

    public UploadAvatarBinding(LinearLayout rootView, ImageView avatarView, TextView uploadButton) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.uploadButton = uploadButton;
    }

    public static UploadAvatarBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and left unattached, so the caller must attach
        // it. The cast needs a LinearLayout as the layout's top element, or it throws
        // ClassCastException.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_upload_avatar, null, false);
        // Neither lookup is checked: an id absent from the layout leaves avatarView or
        // uploadButton null instead of failing here.
        return new UploadAvatarBinding(root, root.findViewById(R.id.iv_upload_avatar), root.findViewById(R.id.tv_upload_avatar));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
