package app.chat.data;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Adapts the picture selector result to ResultAction; cancel is forwarded only if the callback
 * also implements CancelAction.
 */
public final class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
    public final PictureActions.ResultAction callback;

    public PictureResultListener(PictureActions.ResultAction callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        callback.onResult(result);
    }

    @Override
    public void onCancel() {
        if (callback instanceof PictureActions.CancelAction){
            ((PictureActions.CancelAction) callback).onCancel();
        }
    }
}
