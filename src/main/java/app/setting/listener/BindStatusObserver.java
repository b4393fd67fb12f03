/*
 * Renders the server's linked-account list onto the Facebook and Google labels of the user
 * information screen. Each entry named exactly "facebook" or "google" switches that label between
 * a linked look (unlink text, color_B4B4B4, normal, 14sp) and an unlinked look (link text,
 * color_ff580e, bold, 15sp); other names are ignored. The label text written here is what
 * UserInfoClickListener later reads back to choose a Google action.
 */
package app.setting.listener;

import android.graphics.Typeface;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.setting.UserInformationActivity;
import com.lannelio.woodata.entities.response.BindRe;

import app.ui.binding.UserInfoBinding;

import java.util.List;

/**
 * Shows the linked state of the Facebook and Google accounts.
 */

public final class BindStatusObserver implements Observer<List<BindRe>> {
    public final UserInformationActivity activity;

    public BindStatusObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<BindRe> list) {
        // An empty list leaves both labels untouched, and the list and each entry's name must be
        // non-null. If a name appears twice, the later entry wins. Example: facebook bind=true and
        // google bind=false leave Facebook showing unlink at 14sp and Google showing link in bold
        // at 15sp.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equals("facebook")) {

                if (list.get(i).bind) {
                    ((UserInfoBinding) activity.binding).tvFacebookBind.setText(activity.getResources().getString(R.string.unlink));
                    ((UserInfoBinding) activity.binding).tvFacebookBind.setTextColor(activity.getResources().getColor(R.color.color_B4B4B4));
                    ((UserInfoBinding) activity.binding).tvFacebookBind.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((UserInfoBinding) activity.binding).tvFacebookBind.setTextSize(14);
                } else {
                    ((UserInfoBinding) activity.binding).tvFacebookBind.setText(activity.getResources().getString(R.string.link));
                    ((UserInfoBinding) activity.binding).tvFacebookBind.setTextColor(activity.getResources().getColor(R.color.color_ff580e));
                    ((UserInfoBinding) activity.binding).tvFacebookBind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((UserInfoBinding) activity.binding).tvFacebookBind.setTextSize(15);
                }
            }
            // A separate if rather than else-if, so each entry is tested against both names,
            // though an entry can match only one.
            if (list.get(i).name.equals("google")) {
                if (list.get(i).bind) {
                    ((UserInfoBinding) activity.binding).tvGoogleBind.setText(activity.getResources().getString(R.string.unlink));
                    ((UserInfoBinding) activity.binding).tvGoogleBind.setTextColor(activity.getResources().getColor(R.color.color_B4B4B4));
                    ((UserInfoBinding) activity.binding).tvGoogleBind.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((UserInfoBinding) activity.binding).tvGoogleBind.setTextSize(14);
                } else {
                    ((UserInfoBinding) activity.binding).tvGoogleBind.setText(activity.getResources().getString(R.string.link));
                    ((UserInfoBinding) activity.binding).tvGoogleBind.setTextColor(activity.getResources().getColor(R.color.color_ff580e));
                    ((UserInfoBinding) activity.binding).tvGoogleBind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((UserInfoBinding) activity.binding).tvGoogleBind.setTextSize(15);
                }
            }
        }
    }
}
