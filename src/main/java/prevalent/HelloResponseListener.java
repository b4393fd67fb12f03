/*
 * Carries the result of a single greeting request back to the view model, tagged with the adapter
 * position of the greeted card so the fragment's observers can update that card. On success it
 * also records a say_hi page event for the user id. On failure it wraps the code, message and url
 * in ErrorData.
 */
package prevalent;

import com.lannelio.blisslive.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.analytics.Analytics;

public final class HelloResponseListener extends HttpResponeListenerImpl<HelloRe> {
        public final PrevalentViewModel model;
        public final long userId;
        public final int position;

        public HelloResponseListener(PrevalentViewModel model, long userId, int position) {
            this.model = model;
            this.userId = userId;
            this.position = position;
        }

        @Override
        public final void onFailure(String url, int errorCode, Throwable error) {
            super.onFailure(url, errorCode, error);
            ErrorData errorData = new ErrorData(errorCode, error.getMessage(), url);
            // The position rides in the untyped data slot; the sayHiErrorLiveData observer casts
            // it back to Integer for code 27.
            errorData.data = position;
            model.sayHiErrorLiveData.postValue(errorData);
        }

        @Override
        public final void onSuccess(String url, HelloRe data) {
            super.onSuccess(url, data);
            Analytics.Holder.instance.trackPage(0L, userId, "say_hi");
            data.position = position;
            model.helloLiveData.postValue(data);
        }
    }
