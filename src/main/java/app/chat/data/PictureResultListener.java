package app.chat.data;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Adapts the picture selector result to OnResultListener; cancel is forwarded only if the
 * callback also implements OnCancelListener.
 */
public final class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
    public final PictureSelectHelper.OnResultListener callback;

    public PictureResultListener(PictureSelectHelper.OnResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        callback.onResult(result);
    }

    @Override
    public void onCancel() {
        if (callback instanceof PictureSelectHelper.OnCancelListener){
            ((PictureSelectHelper.OnCancelListener) callback).onCancel();
        }
    }
}
