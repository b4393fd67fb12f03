package app.rate;

import android.view.View;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.rate.RateActivity;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.log.ToastUtil;
import app.ui.binding.RateBinding;

/**
 * Result of sending a rating: a success thanks the user and closes the screen, a failure only
 * hides the loading view.
 */
public final class RateResponseListener extends HttpResponeListenerImpl<Object> {
    public final RateActivity activity;

    public RateResponseListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Object result) {
        ((RateBinding) activity.viewBinding).loadingView.setVisibility(View.GONE);
        // A failure hides the loading view too, so it never stays spinning after an answer.
        ToastUtil.showToastResource(R.string.profile_rate_success, 0);
        // Only a success closes the screen. On failure the screen stays open with what was
        // entered.
        activity.finish();
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {
        ((RateBinding) activity.viewBinding).loadingView.setVisibility(View.GONE);
        // Every failure code is shown to the user as no network.
        ToastUtil.showToastResource(R.string.network_is_not_available, 0);
    }
}
