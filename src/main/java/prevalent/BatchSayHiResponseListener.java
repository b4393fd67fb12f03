/*
 * Relays the outcome of the batch greeting request to the view model. Both callbacks post the same
 * greeting text, success to batchSuccessLiveData and failure to batchFailLiveData, so observers
 * tell the outcome apart by the channel, not by the value.
 */
package prevalent;

import com.lannelio.blisslive.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class BatchSayHiResponseListener extends HttpResponeListenerImpl<Object> {
        public final PrevalentViewModel model;
        public final String message;

        public BatchSayHiResponseListener(PrevalentViewModel model, String message) {
            this.model = model;
            this.message = message;
        }

        @Override
        public final void onFailure(String url, int errorCode, Throwable error) {
            model.batchFailLiveData.postValue(message);
        }


        @Override
        public final void onSuccess(String url, Object data) {
            model.batchSuccessLiveData.postValue(message);
        }
    }
