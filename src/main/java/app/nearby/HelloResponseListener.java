/*
 * Carries a nearby row's position through a hello request, so that the result or error the view
 * model publishes can be matched back to that row.
 */
package app.nearby;

import com.lannelio.blisslive.ui.nearby.NearbyViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class HelloResponseListener extends HttpResponeListenerImpl {
    public final NearbyViewModel viewModel;
    public final int position;

    public HelloResponseListener(NearbyViewModel vm, int i) {
        viewModel = vm;
        position = i;
    }

    @Override
    public final void onFailure(String tag, int errorCode, Throwable e) {
        super.onFailure(tag, errorCode, e);
        // Failure is wrapped in ErrorData whose data slot holds the row position; the fragment's
        // error observer reads it back as an Integer.
        ErrorData helloRe = new ErrorData(errorCode, e.getMessage(), tag);
        helloRe.data = position;
        viewModel.helloError.postValue(helloRe);
    }

    @Override
    public final void onSuccess(String tag, Object t) {
        HelloRe response = (HelloRe) t;
        super.onSuccess(tag, response);
        // The position is written onto the response before posting. postValue lets this run on any
        // thread.
        response.position = position;
        viewModel.helloResult.postValue(response);
    }
}
