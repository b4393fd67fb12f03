/*
 * Reacts to a completed Google link by closing the loading indicator, showing a short bind_success
 * toast and restyling the activity's Google label to the same linked look that BindStatusObserver
 * uses: unlink text, color_B4B4B4, normal weight and 14sp.
 */
package app.setting.listener;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.setting.UserInformationActivity;

import app.ui.binding.UserInfoBinding;

/**
 * Marks the Google account as linked.
 */

public final class BindGoogleObserver implements Observer<Object> {
    public final UserInformationActivity activity;

    public BindGoogleObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        // The payload is never read, so any value emitted to this observer is treated as a
        // successful link.
        activity.dismissLoading();
        Context applicationContext = activity.getApplicationContext();
        String message = activity.getResources().getString(R.string.bind_success);
        Toast toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();

        ((UserInfoBinding) activity.binding).tvGoogleBind.setText(activity.getResources().getString(R.string.unlink));
        ((UserInfoBinding) activity.binding).tvGoogleBind.setTextColor(activity.getResources().getColor(R.color.color_B4B4B4));
        ((UserInfoBinding) activity.binding).tvGoogleBind.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((UserInfoBinding) activity.binding).tvGoogleBind.setTextSize(14);
    }


}
