/*
 * Reacts to a completed Facebook link by closing the loading indicator, showing a short
 * bind_success toast and restyling the activity's Facebook label to the same linked look that
 * BindStatusObserver uses: unlink text, color_B4B4B4, normal weight and 14sp.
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
 * Marks the Facebook account as linked.
 */

public final class BindFacebookObserver implements Observer<Object> {
    public final UserInformationActivity activity;

    public BindFacebookObserver(UserInformationActivity activity) {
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

        ((UserInfoBinding) activity.binding).tvFacebookBind.setText(activity.getResources().getString(R.string.unlink));
        ((UserInfoBinding) activity.binding).tvFacebookBind.setTextColor(activity.getResources().getColor(R.color.color_B4B4B4));
        ((UserInfoBinding) activity.binding).tvFacebookBind.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((UserInfoBinding) activity.binding).tvFacebookBind.setTextSize(14);
    }


}
