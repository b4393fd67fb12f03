/*
 * Relays the nearby-list request lifecycle to the view model: start, data and failure each map to
 * one of its post methods.
 */
package app.nearby;

import com.lannelio.blisslive.ui.nearby.NearbyViewModel;
import com.lannelio.woodata.entities.NearbyBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

public final class NearbyListListener extends HttpResponeListenerImpl {
    public final NearbyViewModel viewModel;

    public NearbyListListener(NearbyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String tag, int errorCode, Throwable e) {
        // Only the throwable's message is kept, together with the code and tag.
        viewModel.postError(errorCode, e.getMessage(), tag);
    }

    @Override
    public final void onStart(String tag) {
        viewModel.postStart(tag);
    }

    @Override
    public final void onSuccess(String tag, Object t) {
        // The result is cast unchecked to List<NearbyBean>, and a null result is passed on as
        // null.
        List<NearbyBean> list = (List<NearbyBean>) t;
        viewModel.postData(list);
    }
}
