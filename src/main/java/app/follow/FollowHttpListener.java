/*
 * Forwards the result of the relation-list request into the view model. A success posts the list
 * to userList, and a failure posts an ErrorData to errorData. postValue lets these callbacks run
 * off the main thread while observers are still notified on it.
 */
package app.follow;

import com.lannelio.blisslive.ui.follow.FollowViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class FollowHttpListener implements HttpResponeListener {
    public final FollowViewModel viewModel;

    public FollowHttpListener(FollowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String requestUrl) {

    }

    @Override
    public final void onFinished() {

    }

    @Override
    public final void onFailure(String requestUrl, int httpCode, Throwable error) {
        // The message is read from the throwable, so a null error here would throw before anything
        // is posted.
        viewModel.errorData.postValue(new ErrorData<>(httpCode, error.getMessage(), requestUrl));
    }

    @Override
    public final void onSuccess(String requestUrl, Object result) {
        List list = (List) result;
        viewModel.userList.postValue(list);
    }
}
