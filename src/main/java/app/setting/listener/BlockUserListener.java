/*
 * Carries one user's BlockUserInfoBeanRe through a block request, so that on success
 * onBlockUserSuccess receives the entry that was acted on and the response data is ignored. Start
 * and failure go to the model's shared onRequestStart and onRequestFailed.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.SettingBlocksModel;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * Forwards the result of a block request for a single user to the model.
 */

public final class BlockUserListener extends HttpResponeListenerImpl<Object> {

    public final SettingBlocksModel model;
    public final BlockUserInfoBeanRe blockInfo;

    public BlockUserListener(SettingBlocksModel model,BlockUserInfoBeanRe blockInfo) {
        this.model = model;
        this.blockInfo = blockInfo;
    }

    @Override
    public void onSuccess(String url, Object data) {
        // The stored blockInfo, not the server data, tells the model which user to update.
        model.onBlockUserSuccess(blockInfo);
    }

    @Override
    public void onFailure(String url, int errCode, Throwable exception) {
        model.onRequestFailed(errCode, exception.getMessage(), url);
    }

    @Override
    public void onStart(String url) {
        model.onRequestStart(url);
    }
}
