/*
 * Reacts to a completed Facebook unlink by closing the loading indicator, showing a short
 * unbind_success toast and restyling the Facebook label to the unlinked look BindStatusObserver
 * uses: link text, color_ff580e, bold weight and 15sp.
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
 * Marks the Facebook account as unlinked.
 */

public final class UnbindFacebookObserver implements Observer<Object> {
    public final UserInformationActivity activity;

    public UnbindFacebookObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        // The payload is never read, so any value emitted to this observer is treated as a
        // successful unlink.
        activity.dismissLoading();
        Context applicationContext = activity.getApplicationContext();
        String message = activity.getResources().getString(R.string.unbind_success);
        Toast toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();

        ((UserInfoBinding) activity.binding).tvFacebookBind.setText(activity.getResources().getString(R.string.link));
        ((UserInfoBinding) activity.binding).tvFacebookBind.setTextColor(activity.getResources().getColor(R.color.color_ff580e));
        ((UserInfoBinding) activity.binding).tvFacebookBind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ((UserInfoBinding) activity.binding).tvFacebookBind.setTextSize(15);
    }


}
