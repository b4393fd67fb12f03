/*
 * Delivers the blocked-user list request to SettingBlocksModel: success posts the list to
 * blockList, failure goes to onRequestFailed, and onStart does nothing, so no start is reported.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.SettingBlocksModel;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

/**
 * Publishes the loaded list of blocked users.
 */

public final class BlockListListener extends HttpResponeListenerImpl {

    public final SettingBlocksModel model;

    public BlockListListener(SettingBlocksModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(String url, Object data) {
        // Unchecked cast: data must be a List, and element types are only checked when read.
        List<BlockUserInfoBeanRe> blocks  = (List<BlockUserInfoBeanRe>) data;
        model.blockList.postValue(blocks);
    }

    @Override
    public void onFailure(String url, int errCode, Throwable exception) {
        model.onRequestFailed(errCode, exception.getMessage(), url);
    }

    @Override
    public void onStart(String url) {
    }
}
