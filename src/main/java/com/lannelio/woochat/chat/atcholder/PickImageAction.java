/*
 * Base menu action for picking an image. A click opens PictureSelectHelper's picker on the
 * action's activity. When a result arrives, the selected media is turned into files and only the
 * first file is handed to the subclass's onPicked. onPicked is not called when the selection
 * yields no files or a null first file.
 */
package com.lannelio.woochat.chat.atcholder;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

import app.chat.data.PictureSelectHelper;

public abstract class PickImageAction extends BaseAction {

    private boolean multiSelect;

    public PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    private void showSelector (int id, int req, boolean mul) {
        PictureSelectHelper.selectPhoto(getActivity(), new PictureSelectHelper.OnResultListener() {
            @Override
            public void onResult(List<LocalMedia> selectList) {

                // Paths are resolved through the activity's ContentResolver. Only the first entry
                // is used, and any further selected files are dropped.
                ArrayList<File> files = PictureSelectHelper.getMediaPath(selectList, getActivity().getContentResolver());


                if (files.size() > 0 && files.get(0) != null) {
                    Logger.error("PickImageAction", "---" + files.get(0).getPath());
                    onPicked(files.get(0));
                }

            }
        });
    }


    @Override
    public void onClick() {
        int requestCode = makeRequestCode(4);
        showSelector(getTitleId(), requestCode, multiSelect);
}

    /**
     * Receives a single non-null file per pick.
     */
    public abstract void onPicked(File file);
}
