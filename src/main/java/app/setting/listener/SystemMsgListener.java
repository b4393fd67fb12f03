/*
 * Feeds a system message request into SystemMsgViewModel's LiveData: onStart posts a UrlData for
 * the url, success unwraps SystemMsgRe and posts only its data to msgList, and failure posts an
 * ErrorData of code, url and message to errorData; onFinished does nothing.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.SystemMsgViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.SystemMsgRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

/**
 * Publishes system message results, errors and request starts.
 */

public final class SystemMsgListener implements HttpResponeListener {

    public final SystemMsgViewModel viewModel;

    public SystemMsgListener(SystemMsgViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object response) {
        // The response must be a SystemMsgRe or the cast throws; observers see only getData(),
        // never the wrapper.
        SystemMsgRe re = (SystemMsgRe) response;
        viewModel.msgList.postValue(re.getData());
    }

    @Override
    public void onFailure(String url, int errCode, Throwable exception) {
        ErrorData errorData = new ErrorData(errCode,url,exception.getMessage());
        viewModel.errorData.postValue(errorData);
    }

    @Override
    public void onStart(String url) {
        viewModel.urlData.postValue(new UrlData(url));
    }

    @Override
    public void onFinished() {
    }
}
